/*
 * Holds one scheduled class slot, with times, booking counts, course and place, plus a nested list
 * of CoachClass entries, and moves it as a Parcelable. writeToParcel and the Parcel constructor
 * pair up over 12 values in one fixed order. The list comes last, as a typed list rebuilt through
 * CoachClass.CREATOR. clone gives a copy whose fields match but whose list object is separate.
 */
package com.teltebex.lili.bean.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class WechatClass implements Parcelable, Cloneable {

	private int ccid;

	private long date;

	private long cstart;

	private long cend;

	private int timeNum;

	private String orderId;

	private int maxNum;

	private int bookNum;

	private String courseId;

	private String courseName;

	private String placeName;

	private ArrayList<CoachClass> plantClassList;

	public int getCcid() {
		return ccid;
	}

	public void setCcid(int ccid) {
		this.ccid = ccid;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public long getCstart() {
		return cstart;
	}

	public void setCstart(long cstart) {
		this.cstart = cstart;
	}

	public long getCend() {
		return cend;
	}

	public void setCend(long cend) {
		this.cend = cend;
	}

	public int getTimeNum() {
		return timeNum;
	}

	public void setTimeNum(int timeNum) {
		this.timeNum = timeNum;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getMaxNum() {
		return maxNum;
	}

	public void setMaxNum(int maxNum) {
		this.maxNum = maxNum;
	}

	public int getBookNum() {
		return bookNum;
	}

	public void setBookNum(int bookNum) {
		this.bookNum = bookNum;
	}

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getPlaceName() {
		return placeName;
	}

	public void setPlaceName(String placeName) {
		this.placeName = placeName;
	}

	public ArrayList<CoachClass> getPlantClassList() {
		return plantClassList;
	}

	public void setPlantClassList(ArrayList<CoachClass> plantClassList) {
		this.plantClassList = plantClassList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ccid);
		dest.writeLong(date);
		dest.writeLong(cstart);
		dest.writeLong(cend);
		dest.writeInt(timeNum);
		dest.writeString(orderId);
		dest.writeInt(maxNum);
		dest.writeInt(bookNum);
		dest.writeString(courseId);
		dest.writeString(courseName);
		dest.writeString(placeName);
		// A null list is written as a marker and comes back null from createTypedArrayList, so
		// null survives the round trip; an empty list comes back empty.
		dest.writeTypedList(plantClassList);
	}

	/**
	 * Public no-arg constructor leaves every field at its default, including a null list.
	 */
	public WechatClass() {
		super();
	}

	protected WechatClass(Parcel in) {
		ccid = in.readInt();
		date = in.readLong();
		cstart = in.readLong();
		cend = in.readLong();
		timeNum = in.readInt();
		orderId = in.readString();
		maxNum = in.readInt();
		bookNum = in.readInt();
		courseId = in.readString();
		courseName = in.readString();
		placeName = in.readString();
		// Needs CoachClass to be Parcelable with a CREATOR; each element is rebuilt as a new
		// CoachClass object.
		plantClassList = in.createTypedArrayList(CoachClass.CREATOR);
	}

	/**
	 * Static field the Android framework looks up to rebuild instances; createFromParcel delegates
	 * to the protected constructor.
	 */
	public static final Parcelable.Creator<WechatClass> CREATOR = new Parcelable.Creator<WechatClass>() {

		@Override
		public WechatClass createFromParcel(Parcel source) {
			return new WechatClass(source);
		}

		@Override
		public WechatClass[] newArray(int size) {
			return new WechatClass[size];
		}
	};

	@Override
	public WechatClass clone() {
		WechatClass copy = null;
		try {
			copy = (WechatClass) super.clone();
			// the clone gets its own copy of the list so both objects stop sharing it
			if (copy.plantClassList != null) {
				// ArrayList.clone is shallow: the two lists can be changed independently but hold
				// the same CoachClass objects, so editing an element shows through both.
				copy.plantClassList = (ArrayList<CoachClass>) copy.plantClassList.clone();
			}
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return copy;
	}

}
