/*
 * Carries picPath1, drivingLicense, brand, carType, plate number, drtype and carId as strings,
 * plus an int operateType.
 */
package com.teltebex.lili.bean;

public class AddCoachCarBean extends BaseCoachBean {
	private static final long serialVersionUID = 2505803926551916517L;
	public String picPath1;
	public String drivingLicense;
	public String brandName;
	public String carType;
	public String licensePlateNumber;
	public String drtype;
	public String carId;
	public int operateType;
}
