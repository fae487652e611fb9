package com.teltebex.lili.config;

import com.teltebex.lili.bean.enums.CarType;
import com.teltebex.lili.utils.DataConvert;

/**
 * Texts for a car's coded fields.
 */
public class CarConfig {

    /**
     * 1 C1, 2 C2; anything else gives DataConvert.DEF_STRING.
     */
    public static String getDriveType(byte driveType) {
        CarType carType = CarType.getByValue(driveType);
        return carType == null || carType == CarType.ALL ? DataConvert.DEF_STRING : carType.includeTypes;
    }

    /**
     * 0 is not yet certified, 1 to 5 the car's grade.
     */
    public static String getCarLevel(byte carLevel) {
        if (carLevel == 0) {
            return "未认证";
        }
        return carLevel > 0 && carLevel <= 5 ? carLevel + "档" : DataConvert.DEF_STRING;
    }
}
