/*
 * Checks three things: beans rebuilt from a Parcel through their CREATOR keep their fields, clone
 * keeps a null list null and gives a present list a new object, and ORDER_STATE labels states 1
 * and 3. Most beans are built from JSON with Gson, so their fields are set the way a JSON response
 * would set them.
 */
package com.teltebex.lili.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.teltebex.lili.bean.data.Car;
import com.teltebex.lili.bean.data.EPCarInfo;
import com.teltebex.lili.bean.data.EPOrder;
import com.teltebex.lili.bean.data.EPOrderDetail;
import com.teltebex.lili.bean.data.StudentInfoData;
import com.teltebex.lili.bean.enums.ORDER_STATE;
import com.teltebex.lili.bean.response.CheckCoachInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Beans passed between screens as a Parcel or copied with clone, and the labels the enums give.
 */
@RunWith(RobolectricTestRunner.class)
public class BeanRulesTest {

    /** The bean as the receiving screen rebuilds it from a Parcel. */
    private static <T extends Parcelable> T parcelled(T bean, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from the start of what was written; without
        // it, reading would begin past the end of the data.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static <T> T json(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    @Test
    public void parcelledBeansKeepEveryField() {
        Car car = parcelled(json("{\"carNo\":\"粤B12345\",\"type\":1,\"insuranceCo\":\"平安\"}", Car.class),
                Car.CREATOR);
        // The car with type 1 must still report isOrderCar false after the trip, and a later field
        // must survive as well.
        assertFalse(car.isOrderCar());
        assertEquals("平安", car.getInsuranceCo());

        // extra is given as a string holding JSON text, and orderId and favorType must come
        // through the parcel alongside it.
        EPOrder order = parcelled(json("{\"orderId\":\"7\",\"favorType\":2,\"extra\":\"{}\"}", EPOrder.class),
                EPOrder.CREATOR);
        assertEquals(2, order.getFavorType());
        assertEquals("7", order.getOrderId());

        EPOrderDetail detail = parcelled(json("{\"favorType\":1,\"code\":\"A1\"}", EPOrderDetail.class),
                EPOrderDetail.CREATOR);
        assertEquals(1, detail.getFavorType());
        assertEquals("A1", detail.getCode());

        // Built directly, not from JSON; classSum and flowNo are public fields, set and read
        // without accessors.
        StudentInfoData student = new StudentInfoData();
        student.classSum = 12;
        student.flowNo = "F9";
        student = parcelled(student, StudentInfoData.CREATOR);
        assertEquals(12, student.classSum);
        assertEquals("F9", student.flowNo);
    }

    @Test
    public void clonesWithoutAListAndWithOneOfTheirOwn() {
        // A list never set must clone as null, not as an empty list; both bean types are checked.
        assertNull(new EPCarInfo().clone().clss);
        assertNull(((CheckCoachInfoBean) new CheckCoachInfoBean().clone()).carCheckList);

        EPCarInfo car = new EPCarInfo();
        car.clss = new ArrayList<>();
        // One shared list would let a change to the clone's classes show up in the original.
        assertNotSame(car.clss, car.clone().clss);
    }

    @Test
    public void aPlacedOrderIsNotLabelledAsALessonInProgress() {
        // State 1 must carry the pending label, while the in-progress label belongs to state 3.
        assertEquals("待开课", ORDER_STATE.getName(1));
        assertEquals("上课中", ORDER_STATE.getName(3));
    }
}
