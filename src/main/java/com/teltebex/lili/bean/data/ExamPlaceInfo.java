/*
 * Holds one place entry with planned and actual times, a price, two counts, a state and a
 * selection flag. It can be copied by Parcel, by Java serialization or by clone. writeToParcel and
 * the Parcel constructor share one fixed order, with isChecked in the middle as a single byte.
 */
package com.teltebex.lili.bean.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ExamPlaceInfo implements Parcelable, Serializable, Cloneable {
	private static final long serialVersionUID = -53000396127566595L;

	public ExamPlaceInfo() {
	}

	/**
	 * This field is public and mutable, unlike the others; it is parcelled but has no accessor.
	 */
	public boolean isChecked;
	private String id;
	private int placeId;
	private long pstart;
	private long pend;
	private int price;
	private int c; // 5总量
	private int cbook; // 6剩余
	private int favorType; // 7优惠标识
	private int state; // 8状态，0是关闭，1是预约中
	private long rstart; // 开始时间
	private long rend; // 结束时间
	private int used;
	private String bitmap;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getPlaceId() {
		return placeId;
	}

	public void setPlaceId(int placeId) {
		this.placeId = placeId;
	}

	public long getPstart() {
		return pstart;
	}

	public void setPstart(long pstart) {
		this.pstart = pstart;
	}

	public long getPend() {
		return pend;
	}

	public void setPend(long pend) {
		this.pend = pend;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getC() {
		return c;
	}

	public void setC(int c) {
		this.c = c;
	}

	public int getCbook() {
		return cbook;
	}

	public void setCbook(int cbook) {
		this.cbook = cbook;
	}

	/**
	 * Has no setter; within this class only the Parcel constructor assigns state.
	 */
	public int getState() {
		return state;
	}

	public int getFavorType() {
		return favorType;
	}

	public void setFavorType(int favorType) {
		this.favorType = favorType;
	}

	public long getRstart() {
		return rstart;
	}

	public void setRstart(long rstart) {
		this.rstart = rstart;
	}

	public long getRend() {
		return rend;
	}

	public void setRend(long rend) {
		this.rend = rend;
	}

	public int getUsed() {
		return used;
	}

	public void setUsed(int used) {
		this.used = used;
	}

	public String getBitmap() {
		return bitmap;
	}

	public void setBitmap(String bitmap) {
		this.bitmap = bitmap;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeInt(this.placeId);
		dest.writeLong(this.pstart);
		dest.writeLong(this.pend);
		dest.writeInt(this.price);
		dest.writeInt(this.c);
		dest.writeInt(this.cbook);
		dest.writeInt(this.favorType);
		dest.writeInt(this.state);
		// The flag travels as byte 1 or 0, and the constructor treats any non-zero byte as true.
		dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
		dest.writeLong(this.rstart);
		dest.writeLong(this.rend);
		dest.writeInt(this.used);
		dest.writeString(this.bitmap);
	}

	/**
	 * Reads the same 14 values in the order writeToParcel writes them, with isChecked tenth.
	 * Changing either list alone misaligns every later field; for example, bitmap would receive
	 * the wrong data.
	 */
	protected ExamPlaceInfo(Parcel in) {
		this.id = in.readString();
		this.placeId = in.readInt();
		this.pstart = in.readLong();
		this.pend = in.readLong();
		this.price = in.readInt();
		this.c = in.readInt();
		this.cbook = in.readInt();
		this.favorType = in.readInt();
		this.state = in.readInt();
		this.isChecked = in.readByte() != 0;
		this.rstart = in.readLong();
		this.rend = in.readLong();
		this.used = in.readInt();
		this.bitmap = in.readString();
	}

	/**
	 * Android resolves this public static CREATOR field to rebuild instances; newArray returns
	 * slots that are all null.
	 */
	public static final Parcelable.Creator<ExamPlaceInfo> CREATOR = new Parcelable.Creator<ExamPlaceInfo>() {
		public ExamPlaceInfo createFromParcel(Parcel source) {
			return new ExamPlaceInfo(source);
		}

		public ExamPlaceInfo[] newArray(int size) {
			return new ExamPlaceInfo[size];
		}
	};

	@Override
	public Object clone() {
		ExamPlaceInfo copy = null;
		try {
			copy = (ExamPlaceInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return copy;
	}

}
