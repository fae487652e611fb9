/*
 * Carries a student id and an int type.
 */
package com.teltebex.lili.bean;

public class StudentClassRecordBean  extends BaseCoachBean{

	public String studentId;
	public int type;
}
