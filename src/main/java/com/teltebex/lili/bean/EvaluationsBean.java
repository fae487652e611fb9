/*
 * Carries an order id and a student id with reason, scores and tags strings.
 */
package com.teltebex.lili.bean;

public class EvaluationsBean extends BaseCoachBean {
	public String orderId;
	public String reason;
	public String scores;
	public String tags;
	public String studentId;
}
