/*
 * Holds the fields for one class entry. placeId, placeName, lge and lae start at zero or an empty
 * string rather than null, and courseId and drtype are bytes here.
 */
package com.teltebex.lili.bean;

public class AddWechatClassBean extends BaseCoachBean {
	private static final long serialVersionUID = 4228666147109788825L;

	public long cStart;
	public int placeId=0;
	public String placeName="";
	public double lge=0.00;
	public double lae=0.00;

	public byte courseId;
	public String carId;
	public String list;
	public int maxNum;
	public long timeNum;
	public byte drtype;

    public String courseName;
}
