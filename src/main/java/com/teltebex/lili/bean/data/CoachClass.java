/*
 * Student record that can travel as a Parcelable between Android components or as a Java
 * Serializable; the parcel form writes and reads its four strings in one fixed order.
 */
package com.teltebex.lili.bean.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 班级中的学员
 */
public class CoachClass implements Parcelable, Serializable {

    /**
     * Changing this makes copies serialized earlier fail to load with an InvalidClassException.
     */
    private static final long serialVersionUID = 2817623457718261512L;

    public String stuName;
    public String stuImg;
    public String stuMobile;
    public String studentId;

    public CoachClass() {
    }

    /**
     * Reads stuName, stuImg, stuMobile and studentId in the order writeToParcel writes them, so
     * adding a field means changing both methods together.
     */
    protected CoachClass(Parcel in) {
        stuName = in.readString();
        stuImg = in.readString();
        stuMobile = in.readString();
        studentId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stuName);
        dest.writeString(stuImg);
        dest.writeString(stuMobile);
        dest.writeString(studentId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CoachClass> CREATOR = new Parcelable.Creator<CoachClass>() {
        @Override
        public CoachClass createFromParcel(Parcel source) {
            return new CoachClass(source);
        }

        @Override
        public CoachClass[] newArray(int size) {
            return new CoachClass[size];
        }
    };
}
