/*
 * Carries a student id with isTop and state strings.
 */
package com.teltebex.lili.bean;

public class ChangeTopAndStateBean extends BaseCoachBean {

	public String studentId;
	public String isTop;
	public String state;
}
