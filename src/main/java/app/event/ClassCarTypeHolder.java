package app.event;

import com.teltebex.lili.bean.enums.CarType;

/**
 * A car type picked for the screen sourceClass.
 */
public class ClassCarTypeHolder {
    public Class sourceClass;
    public CarType carType;

    public ClassCarTypeHolder(Class sourceClass, CarType carType) {
        this.sourceClass = sourceClass;
        this.carType = carType;
    }
}
