/*
 * Carries payment fields, all as strings: order id, way, value, purpose, coupon id, client version
 * and remark.
 */
package com.teltebex.lili.bean;

public class PostPayBean extends BaseCoachBean {
	private static final long serialVersionUID = -2933362485720816708L;

	public String payOrderId;
	public String payWay;
	public String payValue;
	public String payPurpose;
	public String couponId;
	public String clientVer;
	public String remark;

}
