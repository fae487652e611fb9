/*
 * Carries one order record between Android components as a Parcel and through Java serialization,
 * with getters and setters for most fields. The parcel form is positional: writeToParcel emits
 * each field in a fixed sequence, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same sequence, so the two lists must always change together. Several fields, such
 * as coachImg, payTime and extra, have getters but no setters here, so within this class only the
 * Parcel constructor assigns them.
 */
package com.teltebex.lili.bean.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class EPOrder implements Parcelable, Serializable {
	/**
	 * An explicit serialVersionUID keeps Java-serialized forms loadable after compatible edits to
	 * the fields; changing this value makes previously serialized instances fail to load with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 16887369606841260L;

	private String orderId; // 0	订单号
	private int classId; // 1	约车班ID
	private int placeId; // 2	请求位置编号	0为就近
	private String placeName; // 3	请求位置名称
	private String school; // 4	所属驾校
	private int type; // 5	种类	1为手动、2自动、3约车、4网约车
	private int drtype; // 6	类型	1训练、2考试、3报名
	private int coachId; // 7	教练ID
	private String coachName; // 8	教练姓名
	private String coachMobile; // 9	教练手机
	private String coachImg; // 10教练头像
	private int coachType; // 11教练类型
	private String carNo; // 12车牌号
	private String device; // 13设备编号
	private int duration; // 14时长	单位秒
	private int favorUse; // 15使用优惠ID
	private int favorGen; // 16优惠编号
	private int favorLeft; // 17剩余优惠次数
	private String favorInfo; // 18优惠说明
	private int delay; // 19延迟标识	1为迟到、2为取消、0为无
	private String delayInfo; // 20迟到或取消描述
	private int priceTotal; // 21原价总和
	private int couponTotal; // 22券优惠总和
	private int returnTotal; // 23返钱总和
	private int payTotal; // 24实付总和
	private String payTime; // 25支付时间
	private String payWay; // 26支付方式	余额支付等中文形式
	private int state; // 27状态	0待支付、1已支付待确认、2已退款、3待评论(约车类)、4已完成
	private long pstart; // 28预计开始时间
	private long pend; // 29预计结束时间
	private long rstart; // 30实际开始时间
	private long rend; // 31结束时间
	private String remark; // 32备注
	private long ctime; // 33创建时间
	private long mtime; // 34修改时间
	private String extra; // 35扩展数据	Json格式
	/**
	 * Its value legend sits at its getter; it is also the last value in the parcel, written after
	 * extra.
	 */
	private int favorType;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getClassId() {
		return classId;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public int getPlaceId() {
		return placeId;
	}

	public void setPlaceId(int placeId) {
		this.placeId = placeId;
	}

	public String getPlaceName() {
		return placeName;
	}

	public void setPlaceName(String placeName) {
		this.placeName = placeName;
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getDrtype() {
		return drtype;
	}

	public void setDrtype(int drtype) {
		this.drtype = drtype;
	}

	public int getCoachId() {
		return coachId;
	}

	public void setCoachId(int coachId) {
		this.coachId = coachId;
	}

	public String getCoachName() {
		return coachName;
	}

	public void setCoachName(String coachName) {
		this.coachName = coachName;
	}

	public String getCoachMobile() {
		return coachMobile;
	}

	public void setCoachMobile(String coachMobile) {
		this.coachMobile = coachMobile;
	}

	public String getCoachImg() {
		return coachImg;
	}

	public int getCoachType() {
		return coachType;
	}

	public void setCoachType(int coachType) {
		this.coachType = coachType;
	}

	public String getCarNo() {
		return carNo;
	}

	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}

	public String getDevice() {
		return device;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public String getFavorInfo() {
		return favorInfo;
	}

	public int getDelay() {
		return delay;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	public String getDelayInfo() {
		return delayInfo;
	}

	public int getPriceTotal() {
		return priceTotal;
	}

	public void setPriceTotal(int priceTotal) {
		this.priceTotal = priceTotal;
	}

	public int getCouponTotal() {
		return couponTotal;
	}

	public void setCouponTotal(int couponTotal) {
		this.couponTotal = couponTotal;
	}

	public int getPayTotal() {
		return payTotal;
	}

	public void setPayTotal(int payTotal) {
		this.payTotal = payTotal;
	}

	public String getPayTime() {
		return payTime;
	}

	public String getPayWay() {
		return payWay;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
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

	public String getRemark() {
		return remark;
	}

	public long getCtime() {
		return ctime;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public long getMtime() {
		return mtime;
	}

	public void setMtime(long mtime) {
		this.mtime = mtime;
	}

	public String getExtra() {
		return extra;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field is a file descriptor, so the flattened form has no special
		// contents to flag.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel.writeString accepts null and readString returns it as null, so unset Strings
		// survive the round trip unchanged.
		dest.writeString(this.orderId);
		dest.writeInt(this.classId);
		dest.writeInt(this.placeId);
		dest.writeString(this.placeName);
		dest.writeString(this.school);
		dest.writeInt(this.type);
		dest.writeInt(this.drtype);
		dest.writeInt(this.coachId);
		dest.writeString(this.coachName);
		dest.writeString(this.coachMobile);
		dest.writeString(this.coachImg);
		dest.writeInt(this.coachType);
		dest.writeString(this.carNo);
		dest.writeString(this.device);
		dest.writeInt(this.duration);
		dest.writeInt(this.favorUse);
		dest.writeInt(this.favorGen);
		dest.writeInt(this.favorLeft);
		dest.writeString(this.favorInfo);
		dest.writeInt(this.delay);
		dest.writeString(this.delayInfo);
		dest.writeInt(this.priceTotal);
		dest.writeInt(this.couponTotal);
		dest.writeInt(this.returnTotal);
		dest.writeInt(this.payTotal);
		dest.writeString(this.payTime);
		dest.writeString(this.payWay);
		dest.writeInt(this.state);
		dest.writeLong(this.pstart);
		dest.writeLong(this.pend);
		dest.writeLong(this.rstart);
		dest.writeLong(this.rend);
		dest.writeString(this.remark);
		dest.writeLong(this.ctime);
		dest.writeLong(this.mtime);
		dest.writeString(this.extra);
		dest.writeInt(this.favorType);
	}

	/**
	 * Leaves every String null and every number 0; a new instance therefore reports state 0, the
	 * first value in that field's legend, until a setter runs.
	 */
	public EPOrder() {
	}

    /**
     * Mirrors writeToParcel read for read. It is protected, so code outside the package and
     * subclasses rebuilds instances through CREATOR rather than calling it directly.
     */
    protected EPOrder(Parcel in) {
        this.orderId = in.readString();
        this.classId = in.readInt();
        this.placeId = in.readInt();
        this.placeName = in.readString();
        this.school = in.readString();
        this.type = in.readInt();
        this.drtype = in.readInt();
        this.coachId = in.readInt();
        this.coachName = in.readString();
        this.coachMobile = in.readString();
        this.coachImg = in.readString();
        this.coachType = in.readInt();
        this.carNo = in.readString();
        this.device = in.readString();
        this.duration = in.readInt();
        this.favorUse = in.readInt();
        this.favorGen = in.readInt();
        this.favorLeft = in.readInt();
        this.favorInfo = in.readString();
        this.delay = in.readInt();
        this.delayInfo = in.readString();
        this.priceTotal = in.readInt();
        this.couponTotal = in.readInt();
        this.returnTotal = in.readInt();
        this.payTotal = in.readInt();
        this.payTime = in.readString();
        this.payWay = in.readString();
        this.state = in.readInt();
        this.pstart = in.readLong();
        this.pend = in.readLong();
        this.rstart = in.readLong();
        this.rend = in.readLong();
        this.remark = in.readString();
        this.ctime = in.readLong();
        this.mtime = in.readLong();
        this.extra = in.readString();
        this.favorType = in.readInt();
    }

	/**
	 * Android looks up this public static field, which must be named CREATOR, to rebuild an
	 * EPOrder from a Parcel; createFromParcel simply delegates to the Parcel constructor.
	 */
	public static final Parcelable.Creator<EPOrder> CREATOR = new Parcelable.Creator<EPOrder>() {
		public EPOrder createFromParcel(Parcel source) {
			return new EPOrder(source);
		}

		// Allocates an array of the requested size with every slot null; the framework fills the
		// slots when it unparcels an array of orders.
		public EPOrder[] newArray(int size) {
			return new EPOrder[size];
		}
	};

	public int getFavorLeft() {
		return favorLeft;
	}
	public int getFavorUse() { return favorUse;} // 15使用优惠ID

	// 优惠类型	0为无优惠、1为折扣、2为减免
	public int getFavorType() { return favorType;}

	public int getReturnTotal() {
		return returnTotal;
	}

	public int getFavorGen() { // 16优惠编号
		return favorGen;
	}
}
