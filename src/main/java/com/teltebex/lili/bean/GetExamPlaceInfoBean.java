/*
 * Carries an int placeId with drtype and pdate strings.
 */
package com.teltebex.lili.bean;

public class GetExamPlaceInfoBean extends BaseCoachBean{

	private static final long serialVersionUID = 324431371746713L;

	public int placeId;
	public String drtype;
	public String pdate;

}
