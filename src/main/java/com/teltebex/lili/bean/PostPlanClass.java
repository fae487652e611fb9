/*
 * Carries an order id and a state, with the place given as placeLge, placeLae, placeName and
 * placeId.
 */
package com.teltebex.lili.bean;

public class PostPlanClass extends BaseCoachBean{
	private static final long serialVersionUID = -2933362485720816708L;

	public String orderId;
	public double placeLge;
	public double placeLae;
	public String placeName;

	public int placeId;
	public String state;
}
