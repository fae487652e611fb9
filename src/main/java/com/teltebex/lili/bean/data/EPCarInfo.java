/*
 * Exam car entry carrying a list of ExamPlaceInfo slots, usable as both Parcelable and
 * Serializable. compareTo orders cars by how many slots have state 0, most first. clone gives a
 * copy with its own slot list.
 */
package com.teltebex.lili.bean.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 考试相关列表的车辆
 */

public class EPCarInfo implements Parcelable, Serializable, Cloneable, Comparable<EPCarInfo> {

	/**
	 * Counts state-0 slots on each side, and a null list counts as zero. For example, 3 open
	 * against 1 open returns -1, so this car sorts first. Equal counts return 0.
	 */
	@Override
	public int compareTo(@NonNull EPCarInfo epCarInfo) {
		int result = 0;
		int otherOpenSlots = 0;
		int openSlots = 0;
		if(this.clss!=null) {
			for (ExamPlaceInfo cls : this.clss) {
				if (cls.getState() == 0) {
					openSlots++;
				}
			}
		}
		if(epCarInfo.clss!=null){
			for (ExamPlaceInfo cls : epCarInfo.clss) {
				if (cls.getState() == 0) {
					otherOpenSlots++;
				}
			}
		}

		if(openSlots>otherOpenSlots){
			result = -1;
		}else if(openSlots==otherOpenSlots){
			result = 0;
		}else{
			result = 1;
		}
		return result;
	}

	/**
	 * The list copy is shallow: adding or removing slots on the copy leaves the original list
	 * alone, but the ExamPlaceInfo objects are shared. Returns null if cloning fails.
	 */
	@Override
	public EPCarInfo clone() {
		EPCarInfo copy = null;
		try {
			copy = (EPCarInfo) super.clone();
			if(copy.clss!=null){
				copy.clss = (ArrayList<ExamPlaceInfo>) copy.clss.clone();
			}
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return copy;
	}

	public boolean isCheck;

	public String carno;
	public ArrayList<ExamPlaceInfo> clss;

	public EPCarInfo() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order carno, clss, isCheck must match EPCarInfo(Parcel). isCheck is written as the byte
	 * 1 or 0.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.carno);
		dest.writeTypedList(this.clss);
		dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
	}

	protected EPCarInfo(Parcel in) {
		this.carno = in.readString();
		this.clss = in.createTypedArrayList(ExamPlaceInfo.CREATOR);
		this.isCheck = in.readByte() != 0;
	}

	public static final Parcelable.Creator<EPCarInfo> CREATOR = new Parcelable.Creator<EPCarInfo>() {
		@Override
		public EPCarInfo createFromParcel(Parcel source) {
			return new EPCarInfo(source);
		}

		@Override
		public EPCarInfo[] newArray(int size) {
			return new EPCarInfo[size];
		}
	};
}
