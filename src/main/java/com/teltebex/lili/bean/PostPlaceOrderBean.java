/*
 * Carries a classId, an int placeId and a drtype string.
 */
package com.teltebex.lili.bean;

public class PostPlaceOrderBean extends BaseCoachBean{
	private static final long serialVersionUID = 4777474091878085L;
	public String classId;
	public int placeId;
	public String drtype;

}
