/*
 * Carries an order id, an int ccid and a list string.
 */
package com.teltebex.lili.bean;

public class AlertClassStudent extends BaseCoachBean {
	private static final long serialVersionUID = 4228666147109788825L;

	public String orderId;
	public int ccid;
    public String list;
}
