/*
 * Holds a coach's certification record, made up of a car list, two photo strings, a city, a review
 * state and a remark. It moves between components through an Android Parcel or through Java
 * serialization. writeToParcel and the Parcel constructor must handle fields in the same order,
 * because a Parcel carries no field names. clone gives an editable copy with its own list, and
 * isChanged is a flag that travels with the rest.
 */
package com.teltebex.lili.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltebex.lili.bean.data.CarInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckCoachInfoBean implements Parcelable, Serializable,Cloneable {
    private static final long serialVersionUID = -4221785742258508634L;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is list, coachId, drPhoto, drPhoto2, cityId, checkDrState, checkDrRemark,
        // isChanged; a new field must go in the same position in the Parcel constructor, or every
        // later read gets the wrong value.
        dest.writeTypedList(carCheckList);
        dest.writeInt(this.coachId);
        dest.writeString(this.drPhoto);
        dest.writeString(this.drPhoto2);
        dest.writeString(this.cityId);
        dest.writeInt(this.checkDrState);
        dest.writeString(this.checkDrRemark);
        // The flag goes out as byte 1 or 0.
        dest.writeByte(this.isChanged ? (byte) 1 : (byte) 0);
    }

    public CheckCoachInfoBean() {
    }

    protected CheckCoachInfoBean(Parcel in) {
        // Reads mirror writeToParcel's order exactly; the list comes first, and CarInfo.CREATOR
        // rebuilds each element.
        this.carCheckList = in.createTypedArrayList(CarInfo.CREATOR);
        this.coachId = in.readInt();
        this.drPhoto = in.readString();
        this.drPhoto2 = in.readString();
        this.cityId = in.readString();
        this.checkDrState = in.readInt();
        this.checkDrRemark = in.readString();
        // Any nonzero byte reads back as true.
        this.isChanged = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<CheckCoachInfoBean> CREATOR = new Parcelable.Creator<CheckCoachInfoBean>() {
        @Override
        public CheckCoachInfoBean createFromParcel(Parcel source) {
            return new CheckCoachInfoBean(source);
        }

        @Override
        public CheckCoachInfoBean[] newArray(int size) {
            return new CheckCoachInfoBean[size];
        }
    };

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public ArrayList<CarInfo> getCarCheckList() {
        return carCheckList;
    }

    public void setCarCheckList(ArrayList<CarInfo> carCheckList) {
        this.carCheckList = carCheckList;
    }

    public int getCoachId() {
        return coachId;
    }

    public void setCoachId(int coachId) {
        this.coachId = coachId;
    }

    public String getDrPhoto() {
        return drPhoto;
    }

    public void setDrPhoto(String drPhoto) {
        this.drPhoto = drPhoto;
    }

    public String getDrPhoto2() {
        return drPhoto2;
    }

    public void setDrPhoto2(String drPhoto2) {
        this.drPhoto2 = drPhoto2;
    }

    public int getCheckDrState() {
        return checkDrState;
    }

    public void setCheckDrState(int checkDrState) {
        this.checkDrState = checkDrState;
    }

    public String getCheckDrRemark() {
        return checkDrRemark;
    }

    public void setCheckDrRemark(String checkDrRemark) {
        this.checkDrRemark = checkDrRemark;
    }

    /**
     * Public, unlike the other fields, so it can be read or replaced without the getter.
     */
    public ArrayList<CarInfo> carCheckList;
    private int                coachId;
    private String             drPhoto;
    private String             drPhoto2;
    private String             cityId;

    private int                checkDrState;
    private String             checkDrRemark;
    /**
     * Included in both the Parcel and Java serialization, so the flag survives either transfer.
     */
    private  boolean isChanged;//自定义

    public boolean isChanged() {
        return isChanged;
    }

    public void setChanged(boolean changed) {
        isChanged = changed;
    }

    @Override
    public Object clone() {//浅克隆，车辆列表另行复制
        CheckCoachInfoBean bean = null;
        try {
            // Object.clone copies every field, so ints and String references carry over, and only
            // the list needs extra handling.
            bean = (CheckCoachInfoBean) super.clone();
            if (bean.carCheckList != null) {
                // ArrayList.clone gives a new list holding the same CarInfo objects: adding or
                // removing in the copy leaves the original alone, but editing a CarInfo inside
                // shows in both.
                bean.carCheckList = (ArrayList<CarInfo>) bean.carCheckList.clone();
            }
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone does not throw here; bean would stay
            // null only on this path.
            e.printStackTrace();
        }
        return bean;
    }

    public boolean isCheckPassed() {
        // 2 is the value CHECK_STATE.SUCCESS uses, so this agrees with
        // isRegisteredCoachCheckSuccess on checkDrState.
        return checkDrState == 2;
    }
}
