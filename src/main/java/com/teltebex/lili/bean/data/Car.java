/*
 * Vehicle model that can be passed as both Parcelable and Serializable. Most attributes are
 * private with getter and setter pairs. brandName and insuranceType have only getters, so within
 * this class they are set only by the Car(Parcel) constructor. writeToParcel and Car(Parcel) must
 * handle the same fields in the same order, and CREATOR is what Android uses to rebuild a Car from
 * a Parcel.
 */
package com.teltebex.lili.bean.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Car implements Parcelable, Serializable {
	/**
	 * Fixed version id for Java serialization. Changing it makes Car data serialized earlier
	 * unreadable.
	 */
	private static final long serialVersionUID = 3341909964920295310L;

	public String carId;// 合同号
	public String carType;// 认证车型(自定义车型) 8, "-1"表示查询不到
	public String carNo;// 车牌号
	/**
	 * carLevel and driveType are bytes and travel through writeByte/readByte, so their codes must
	 * fit in -128..127; the levels 0-5 fit.
	 */
	public byte carLevel;//车辆的档次(1-5) 0 为未认证
	public byte driveType;// C1自动档 C2手动档

	// 车辆的主要属性
	// 车龄
	private String age;
	// 里程，1-5 档次(看需求)
	private String mileage;
	// 车内环境1-5，1-5 档次(看需求)
	private int innerEnvir;
	// 车辆的动力值 1-5，1-5 档次(看需求)
	private int performance;

	// 驾驶证号
	private String driveNumber;
	// 行驶证照片地址
	private String drivePhoto;
	// 车辆使用人
	private String usePerson;

	// 加盟驾校id
	private int schoolId;
	// 车辆所在地区ID
	private String cityId;
	// 所有人
	private String carOwner;
	// 机动车所有人住址
	private String carOwnerAddr;
	// 使用性质
	private String carUseType;
	// 发动机号
	private String carEngineNo;
	// 底盘号(车架号)
	private String carVin;
	// 注册日期
	private String carRegTime;
	// 发证日期
	private String carIssueTime;
	// 品牌ID 厂家型号
	private String brandId;
	/**
	 * Brand display name. It has no setter and is parcelled right after brandId.
	 */
	private String brandName;
	// 车身颜色
	private int carColor;
	// 功率
	private int carPower;
	// 车辆图片
	private String carImg;

	// 检验相关
	// 车检有效开始日期
	private String verifyStart;
	// 车检有效截止日期
	private String verifyEnd;
	// 检验费
	private String verifyFee;
	// 检验情况(待定)
	private int verifyState;

	// 保险
	// 保险类型 1 商业险 2 保险
	private int insuranceType;
	// 保险金额
	private String insuranceMoney;
	// 险种开始日期
	private String insuranceStart;
	// 险种结束日期
	private String insuranceEnd;
	// 保险公司
	private String insuranceCo;

	// 类型，为1时不是订单车辆
	private int type;


	/**
	 * Any type other than 1 counts as an order car, including the default 0 of a freshly built
	 * Car.
	 */
	public boolean isOrderCar(){
		return type != 1;
	}


	/**
	 * Plain accessors follow with no validation or conversion. String fields such as age and
	 * mileage keep whatever text was set.
	 */
	public String getAge() {
		return age;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public String getMileage() {
		return mileage;
	}
	public void setMileage(String mileage) {
		this.mileage = mileage;
	}
	public int getInnerEnvir() {
		return innerEnvir;
	}
	public void setInnerEnvir(int innerEnvir) {
		this.innerEnvir = innerEnvir;
	}
	public int getPerformance() {
		return performance;
	}

	public void setPerformance(int performance) {
		this.performance = performance;
	}

	public String getDriveNumber() {
		return driveNumber;
	}
	public void setDriveNumber(String driveNumber) {
		this.driveNumber = driveNumber;
	}
	public String getDrivePhoto() {
		return drivePhoto;
	}

	public void setDrivePhoto(String drivePhoto) {
		this.drivePhoto = drivePhoto;
	}

	public String getUsePerson() {
		return usePerson;
	}
	public void setUsePerson(String usePerson) {
		this.usePerson = usePerson;
	}
	public int getSchoolId() {
		return schoolId;
	}
	public void setSchoolId(int schoolId) {
		this.schoolId = schoolId;
	}
	public String getCityId() {
		return cityId;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	public String getCarOwner() {
		return carOwner;
	}
	public void setCarOwner(String carOwner) {
		this.carOwner = carOwner;
	}
	public String getCarOwnerAddr() {
		return carOwnerAddr;
	}
	public void setCarOwnerAddr(String carOwnerAddr) {
		this.carOwnerAddr = carOwnerAddr;
	}
	public String getCarUseType() {
		return carUseType;
	}
	public void setCarUseType(String carUseType) {
		this.carUseType = carUseType;
	}
	public String getCarEngineNo() {
		return carEngineNo;
	}
	public void setCarEngineNo(String carEngineNo) {
		this.carEngineNo = carEngineNo;
	}
	public String getCarVin() {
		return carVin;
	}
	public void setCarVin(String carVin) {
		this.carVin = carVin;
	}
	public String getCarRegTime() {
		return carRegTime;
	}
	public void setCarRegTime(String carRegTime) {
		this.carRegTime = carRegTime;
	}
	public String getCarIssueTime() {
		return carIssueTime;
	}
	public void setCarIssueTime(String carIssueTime) {
		this.carIssueTime = carIssueTime;
	}
	public String getBrandId() {
		return brandId;
	}
	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}
	public int getCarColor() {
		return carColor;
	}
	public void setCarColor(int carColor) {
		this.carColor = carColor;
	}
	public int getCarPower() {
		return carPower;
	}
	public void setCarPower(int carPower) {
		this.carPower = carPower;
	}
	public String getCarImg() {
		return carImg;
	}
	public void setCarImg(String carImg) {
		this.carImg = carImg;
	}
	public String getVerifyStart() {
		return verifyStart;
	}
	public void setVerifyStart(String verifyStart) {
		this.verifyStart = verifyStart;
	}
	public String getVerifyEnd() {
		return verifyEnd;
	}
	public void setVerifyEnd(String verifyEnd) {
		this.verifyEnd = verifyEnd;
	}
	public String getVerifyFee() {
		return verifyFee;
	}
	public void setVerifyFee(String verifyFee) {
		this.verifyFee = verifyFee;
	}
	public int getVerifyState() {
		return verifyState;
	}
	public void setVerifyState(int verifyState) {
		this.verifyState = verifyState;
	}
	/**
	 * Read-only here: no setter exists, so insuranceType changes only through the parcel
	 * constructor.
	 */
	public int getInsuranceType() {
		return insuranceType;
	}

	public String getInsuranceMoney() {
		return insuranceMoney;
	}
	public void setInsuranceMoney(String insuranceMoney) {
		this.insuranceMoney = insuranceMoney;
	}
	public String getInsuranceStart() {
		return insuranceStart;
	}
	public void setInsuranceStart(String insuranceStart) {
		this.insuranceStart = insuranceStart;
	}
	public String getInsuranceEnd() {
		return insuranceEnd;
	}
	public void setInsuranceEnd(String insuranceEnd) {
		this.insuranceEnd = insuranceEnd;
	}
	public String getInsuranceCo() {
		return insuranceCo;
	}
	public void setInsuranceCo(String insuranceCo) {
		this.insuranceCo = insuranceCo;
	}

	public String getBrandName() {
		return brandName;
	}

	//  -------------------- 序列化 start ----------------------

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes fields in a fixed order that Car(Parcel) reads back position by position. A new field
	 * must be added at the same position in both methods, or every field after it is read from the
	 * wrong place.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.carId);
		dest.writeString(this.carType);
		dest.writeString(this.carNo);
		dest.writeByte(this.carLevel);
		dest.writeByte(this.driveType);
		dest.writeString(this.age);
		dest.writeString(this.mileage);
		dest.writeInt(this.innerEnvir);
		dest.writeInt(this.performance);
		dest.writeString(this.driveNumber);
		dest.writeString(this.drivePhoto);
		dest.writeString(this.usePerson);
		dest.writeInt(this.schoolId);
		dest.writeString(this.cityId);
		dest.writeString(this.carOwner);
		dest.writeString(this.carOwnerAddr);
		dest.writeString(this.carUseType);
		dest.writeString(this.carEngineNo);
		dest.writeString(this.carVin);
		dest.writeString(this.carRegTime);
		dest.writeString(this.carIssueTime);
		dest.writeString(this.brandId);
		dest.writeString(this.brandName);
		dest.writeInt(this.carColor);
		dest.writeInt(this.carPower);
		dest.writeString(this.carImg);
		dest.writeString(this.verifyStart);
		dest.writeString(this.verifyEnd);
		dest.writeString(this.verifyFee);
		dest.writeInt(this.verifyState);
		dest.writeInt(this.insuranceType);
		dest.writeString(this.insuranceMoney);
		dest.writeString(this.insuranceStart);
		dest.writeString(this.insuranceEnd);
		dest.writeString(this.insuranceCo);
		// type goes last so that isOrderCar gives the same answer after unparcelling.
		dest.writeInt(this.type);
	}

	/**
	 * No-argument constructor. Every field starts as null or 0, so a new Car reports isOrderCar
	 * true.
	 */
	public Car() {
	}

	/**
	 * Reads values in exactly the order writeToParcel wrote them. A null string written with
	 * writeString comes back as null from readString, so unset text fields stay null after the
	 * round trip.
	 */
	protected Car(Parcel in) {
		this.carId = in.readString();
		this.carType = in.readString();
		this.carNo = in.readString();
		this.carLevel = in.readByte();
		this.driveType = in.readByte();
		this.age = in.readString();
		this.mileage = in.readString();
		this.innerEnvir = in.readInt();
		this.performance = in.readInt();
		this.driveNumber = in.readString();
		this.drivePhoto = in.readString();
		this.usePerson = in.readString();
		this.schoolId = in.readInt();
		this.cityId = in.readString();
		this.carOwner = in.readString();
		this.carOwnerAddr = in.readString();
		this.carUseType = in.readString();
		this.carEngineNo = in.readString();
		this.carVin = in.readString();
		this.carRegTime = in.readString();
		this.carIssueTime = in.readString();
		this.brandId = in.readString();
		this.brandName = in.readString();
		this.carColor = in.readInt();
		this.carPower = in.readInt();
		this.carImg = in.readString();
		this.verifyStart = in.readString();
		this.verifyEnd = in.readString();
		this.verifyFee = in.readString();
		this.verifyState = in.readInt();
		this.insuranceType = in.readInt();
		this.insuranceMoney = in.readString();
		this.insuranceStart = in.readString();
		this.insuranceEnd = in.readString();
		this.insuranceCo = in.readString();
		this.type = in.readInt();
	}

	/**
	 * CREATOR is the static field Android looks up to turn a Parcel back into a Car. It delegates
	 * to the protected parcel constructor.
	 */
	public static final Creator<Car> CREATOR = new Creator<Car>() {
		@Override
		public Car createFromParcel(Parcel source) {
			return new Car(source);
		}

		// Returns an array of nulls of the requested size, which Android uses when unparcelling
		// Car arrays.
		@Override
		public Car[] newArray(int size) {
			return new Car[size];
		}
	};

	//  -------------------- 序列化 end ----------------------

}
