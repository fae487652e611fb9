/*
 * Holds one exam place's id, name, subject type and city name, and carries them between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the four fields
 * in the same order, and CREATOR is what the platform uses to rebuild the object.
 */
package com.teltebex.lili.bean.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 考场 Exam place from the place list, passed to the booking screen by Parcel.
 */
public class ExamPlace implements Parcelable {

	private int id;
	private String name;
	private String type; // 科目	"3"为科目三、其它为科目二
	private String cityName;

	public ExamPlace() {
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	/**
	 * id, name and type have no setters, so within this class only the Parcel constructor assigns
	 * them.
	 */
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order must match ExamPlace(Parcel).
		dest.writeInt(this.id);
		dest.writeString(this.name);
		dest.writeString(this.type);
		dest.writeString(this.cityName);
	}

	/**
	 * Reads fields in the order writeToParcel wrote them; any mismatch would shift every later
	 * field.
	 */
	protected ExamPlace(Parcel in) {
		this.id = in.readInt();
		this.name = in.readString();
		this.type = in.readString();
		this.cityName = in.readString();
	}

	public static final Parcelable.Creator<ExamPlace> CREATOR = new Parcelable.Creator<ExamPlace>() {
		public ExamPlace createFromParcel(Parcel source) {
			return new ExamPlace(source);
		}

		public ExamPlace[] newArray(int size) {
			return new ExamPlace[size];
		}
	};
}
