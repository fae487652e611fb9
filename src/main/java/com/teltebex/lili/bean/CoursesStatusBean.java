/*
 * Carries an order id, a student id and a byte status, with placeLge, placeLae and learnAddr kept
 * as strings.
 */
package com.teltebex.lili.bean;

public class CoursesStatusBean extends BaseCoachBean{

	private static final long serialVersionUID = 5504685589802037322L;

    public String orderId;
    public String studentId;
	public byte status;
	public String placeLge;
	public String placeLae;
	public String learnAddr;

}
