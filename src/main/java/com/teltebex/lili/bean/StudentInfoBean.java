/*
 * Carries one student id beyond the inherited coach fields.
 */
package com.teltebex.lili.bean;

public class StudentInfoBean extends BaseCoachBean{

	public String studentId;
}
