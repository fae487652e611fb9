/*
 * Parcelable holder of a car number, rebuilt through CREATOR from a parcel that carries just that
 * one string.
 */
package com.teltebex.lili.bean.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 教练车辆审核信息
 */
public class CarInfo implements Parcelable {

    private String carNo;

    public String getCarNo() {
        return carNo;
    }

    /**
     * Creates an instance without a parcel; carNo stays null because there is no setter.
     */
    public CarInfo() {
    }

    protected CarInfo(Parcel in) {
        // Must read fields in the order writeToParcel writes them, here only carNo.
        carNo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(carNo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CarInfo> CREATOR = new Parcelable.Creator<CarInfo>() {
        @Override
        public CarInfo createFromParcel(Parcel source) {
            return new CarInfo(source);
        }

        @Override
        public CarInfo[] newArray(int size) {
            return new CarInfo[size];
        }
    };
}
