/*
 * Payment order grouping exam-place orders under one payorderId and payTotal. The orders list is
 * written to a parcel as a typed list and rebuilt with EPOrderDetail.CREATOR. Each detail must
 * therefore be Parcelable itself.
 */
package com.teltebex.lili.bean.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * One payment order holding the exam-place orders booked together. It is passed between screens
 * by Parcel or Java serialization.
 */
public class EpOrderList implements Parcelable, Serializable {
	private static final long serialVersionUID = 16889606841261L;

	private String payorderId; // 支付订单号
	private int payTotal; // 实付总和
	private int state; // 状态	0待支付
	/**
	 * Public and also returned by getOrders; for Java serialization each EPOrderDetail must be
	 * Serializable too.
	 */
	public List<EPOrderDetail> orders;

	public String getPayorderId() {
		return payorderId;
	}

	public int getPayTotal() {
		return payTotal;
	}

	public int getState() {
		return state;
	}

	public List<EPOrderDetail> getOrders() {
		return orders;
	}

	public EpOrderList() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order must match EpOrderList(Parcel).
		dest.writeString(this.payorderId);
		dest.writeInt(this.payTotal);
		dest.writeInt(this.state);
		dest.writeTypedList(this.orders);
	}

	protected EpOrderList(Parcel in) {
		this.payorderId = in.readString();
		this.payTotal = in.readInt();
		this.state = in.readInt();
		// A null orders list is written by writeTypedList as a null marker and read back here as
		// null, not as an empty list.
		this.orders = in.createTypedArrayList(EPOrderDetail.CREATOR);
	}

	public static final Parcelable.Creator<EpOrderList> CREATOR = new Parcelable.Creator<EpOrderList>() {
		public EpOrderList createFromParcel(Parcel source) {
			return new EpOrderList(source);
		}

		public EpOrderList[] newArray(int size) {
			return new EpOrderList[size];
		}
	};
}
