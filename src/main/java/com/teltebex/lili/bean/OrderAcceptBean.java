/*
 * Carries an order id and a student id.
 */
package com.teltebex.lili.bean;

public class OrderAcceptBean extends BaseCoachBean {

	public String orderId;
	public String studentId;
}
