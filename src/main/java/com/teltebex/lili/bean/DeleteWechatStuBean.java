/*
 * Carries one student id beyond the inherited coach fields.
 */
package com.teltebex.lili.bean;

public class DeleteWechatStuBean extends BaseCoachBean {
	public String studentId;
}
