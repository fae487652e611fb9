/*
 * Carries one arrangement's times, place, car, status, price, course, capacity and timeId.
 * placeId, placeName, lge and lae start at zero or an empty string, so unset place fields are
 * never null.
 */
package com.teltebex.lili.bean;

public class PostArrangmentsBean extends BaseCoachBean {
	private static final long serialVersionUID = 4228666147109788825L;
	public int ccId;
	
	public long cStart;
	public long cEnd;
	public int  placeId=0;
	public String placeName = "";
	public double lge=0.0;
	public double lae=0.0;

	
	public String carId;
	public byte cStatus;
	public int price;
	public byte driveType;
	
	
	public String courseId;
	public int maxNum;
	public int timeId;
	

}
