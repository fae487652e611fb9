/*
 * Carries order id, reason, userId and retype strings.
 */
package com.teltebex.lili.bean;

public class OrderCancleBean extends BaseCoachBean {

	public String orderId;
	public String reason;
    public String userId;
    public String retype;
}
