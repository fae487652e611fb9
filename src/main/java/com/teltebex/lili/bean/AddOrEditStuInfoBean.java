/*
 * Carries a student's id, name, phone and state with the coach's remark and drtype.
 */
package com.teltebex.lili.bean;

public class AddOrEditStuInfoBean extends BaseCoachBean {
	public String studentId;
	public String studentName;
	public String studentPhone;
	public String state;

    public String coachRemark; //教练备注
    public String drtype;//驾照类型
}
