/*
 * Holds a student's profile, ID and licence details and exam-application state, and can travel
 * either by Java serialization or as an Android Parcelable. writeToParcel and the Parcel
 * constructor form one pair that must stay in step. The pair covers 25 values, 23 strings and two
 * ints, in a fixed order that departs from declaration order for the four application fields.
 * Nothing else has behavior, and all fields are public and set directly.
 */
package com.teltebex.lili.bean.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class StudentInfoData implements Parcelable, Serializable {

    /**
     * 用户id
     */
    public String studentId;

    /**
     * 身份证
     */
    public String idNumber;

    /**
     * 姓名
     */
    public String name;

    /**
     * 性别 ，1:男，2:女
     */
    public String sex;

    /**
     * 年龄
     */
    public String age;

    /**
     * 家乡
     */
    public String hometown;

    /**
     * 电话号码
     */
    public String phoneNum;

    /**
     * 邮箱
     */
    public String mailBox;

    /**
     * 头像缩略图
     */
    public String headIcon;

    public String eventDesc;

    public String checkIdState;

    public String drLicence;

    public String drPhoto;

    public String drPhoto2;

    public int drType;

    public String drExpires;

    public String agreement;

    public String applyexam;//0 未申请考试  1列练习表 2领取准考证 3报名成功

    public String pwstate;

    public String cityId;

    public String applyttid;//	报名所用的ttid值

    public String flowNo;//	本次报名流水号

    public String applyorder;//领了准考证的时候,文件携带的订单号

    public String applystate;

    public int classSum;

    /**
     * Fixes the Java serialization version; this path is independent of the Parcel order below.
     */
    private static final long serialVersionUID = 5544519190652430544L;

    /**
     * Declared explicitly because once the Parcel constructor exists, no implicit no-arg
     * constructor is generated.
     */
    public StudentInfoData() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(studentId);
        dest.writeString(idNumber);
        dest.writeString(name);
        dest.writeString(sex);
        dest.writeString(age);
        dest.writeString(hometown);
        dest.writeString(phoneNum);
        dest.writeString(mailBox);
        dest.writeString(headIcon);
        dest.writeString(eventDesc);
        dest.writeString(checkIdState);
        dest.writeString(drLicence);
        dest.writeString(drPhoto);
        dest.writeString(drPhoto2);
        // drType and classSum (last) are the ints here; each must be read with readInt at the same position.
        dest.writeInt(drType);
        dest.writeString(drExpires);
        dest.writeString(agreement);
        dest.writeString(applyexam);
        dest.writeString(pwstate);
        dest.writeString(cityId);
        // applystate, applyorder, applyttid and flowNo go out in this order, which differs from
        // their declaration order; the reader mirrors it.
        dest.writeString(applystate);
        dest.writeString(applyorder);
        dest.writeString(applyttid);
        dest.writeString(flowNo);
        dest.writeInt(classSum);
    }

    /**
     * Reached through CREATOR. Reading a field out of step, for example by swapping applyttid and
     * flowNo, would silently assign each other's value because both are strings.
     */
    protected StudentInfoData(Parcel in) {
        studentId = in.readString();
        idNumber = in.readString();
        name = in.readString();
        sex = in.readString();
        age = in.readString();
        hometown = in.readString();
        phoneNum = in.readString();
        mailBox = in.readString();
        headIcon = in.readString();
        eventDesc = in.readString();
        checkIdState = in.readString();
        drLicence = in.readString();
        drPhoto = in.readString();
        drPhoto2 = in.readString();
        drType = in.readInt();
        drExpires = in.readString();
        agreement = in.readString();
        applyexam = in.readString();
        pwstate = in.readString();
        cityId = in.readString();
        applystate = in.readString();
        applyorder = in.readString();
        applyttid = in.readString();
        flowNo = in.readString();
        classSum = in.readInt();
    }

    /**
     * Static field the Android framework looks up to rebuild instances and arrays of this type
     * from a Parcel.
     */
    public static final Creator<StudentInfoData> CREATOR = new Creator<StudentInfoData>() {
        @Override
        public StudentInfoData createFromParcel(Parcel in) {
            return new StudentInfoData(in);
        }

        @Override
        public StudentInfoData[] newArray(int size) {
            return new StudentInfoData[size];
        }
    };
}
