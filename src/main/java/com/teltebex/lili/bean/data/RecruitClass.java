/*
 * Carries one class order with two parallel price sets (drtype, price, prePrice and their 2
 * variants), an address and two tags, and moves it between Android components as a Parcelable.
 * Getters and setters are plain field access. The only logic is the constructor's id assignment,
 * the Parcel write/read pair, and a shallow clone that keeps the id. The write/read pair must list
 * the same 13 values in the same order.
 */
package com.teltebex.lili.bean.data;

import android.os.Parcel;
import android.os.Parcelable;

public class RecruitClass implements Parcelable, Cloneable {

    /**
     * Set once in the public constructor and never by a setter; it survives parceling and cloning,
     * so copies keep the original's id.
     */
    private int id;

    private int type;//订单类型
    private String classId;//班级订单Id
    private String className;//班级名称
    private int drtype;
    private long price;
    private long prePrice;//优惠价格
    private int drtype2;
    private long price2;
    private long prePrice2;//优惠价格
    private String address;//地址
    private String classTag;
    private String orderTag;




	public RecruitClass() {
		super();
        // This is the identity hash code of the new instance, since hashCode is not overridden
        // here; distinct objects can share a value.
        id = hashCode();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getDrtype() {
        return drtype;
    }

    public void setDrtype(int drtype) {
        this.drtype = drtype;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getPrePrice() {
        return prePrice;
    }

    public void setPrePrice(long prePrice) {
        this.prePrice = prePrice;
    }

    public int getDrtype2() {
        return drtype2;
    }

    public void setDrtype2(int drtype2) {
        this.drtype2 = drtype2;
    }

    public long getPrice2() {
        return price2;
    }

    public void setPrice2(long price2) {
        this.price2 = price2;
    }

    public long getPrePrice2() {
        return prePrice2;
    }

    public void setPrePrice2(long prePrice2) {
        this.prePrice2 = prePrice2;
    }

    public String getClassTag() {
        return classTag;
    }

    public void setClassTag(String classTag) {
        this.classTag = classTag;
    }

    public String getOrderTag() {
        return orderTag;
    }

    public void setOrderTag(String orderTag) {
        this.orderTag = orderTag;
    }

    @Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        // Written first and read first in the Parcel constructor; address goes after prePrice2, so
        // a new field must be added at the same spot on both sides.
        dest.writeInt(id);
		dest.writeInt(type);
		dest.writeString(classId);
		dest.writeString(className);
		dest.writeInt(drtype);
		dest.writeLong(price);
        dest.writeLong(prePrice);
        dest.writeInt(drtype2);
        dest.writeLong(price2);
        dest.writeLong(prePrice2);
        dest.writeString(address);
        dest.writeString(classTag);
        dest.writeString(orderTag);
	}

	/**
	 * Used only through CREATOR. It reads in exactly the write order and does not run the public
	 * constructor, so id comes from the parcel rather than from hashCode.
	 */
	protected RecruitClass(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        classId = in.readString();
        className = in.readString();
        drtype = in.readInt();
        price = in.readLong();
        prePrice = in.readLong();
        drtype2 = in.readInt();
        price2 = in.readLong();
        prePrice2 = in.readLong();
        address = in.readString();
        classTag = in.readString();
        orderTag = in.readString();
	}

	public static final Parcelable.Creator<RecruitClass> CREATOR = new Parcelable.Creator<RecruitClass>() {

		@Override
        public RecruitClass createFromParcel(Parcel source) {
            return new RecruitClass(source);
        }

		@Override
        public RecruitClass[] newArray(int size) {
            return new RecruitClass[size];
        }

    };

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public Object clone() {
        RecruitClass recruitClass = null;
        try {
            // Object.clone copies every field directly without calling a constructor, so the clone
            // has the same id and shares the same String instances.
            recruitClass = (RecruitClass) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return recruitClass;
    }

    public int getId() {
        return id;
    }

}
