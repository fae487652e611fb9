/*
 * Carries a car id, an int status and a courses string.
 */
package com.teltebex.lili.bean;

public class CarStatusBean extends BaseCoachBean {
	private static final long serialVersionUID = 999154769803565215L;
	public String carId;
	public int status;
	public String courses;
}
