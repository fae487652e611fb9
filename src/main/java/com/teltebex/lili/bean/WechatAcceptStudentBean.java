/*
 * Carries a student id with the ints isdel, type and state, all starting at 0.
 */
package com.teltebex.lili.bean;

public class WechatAcceptStudentBean extends BaseCoachBean {

	public String studentId;
	public int isdel = 0;
	public int type;
	public int state;
}
