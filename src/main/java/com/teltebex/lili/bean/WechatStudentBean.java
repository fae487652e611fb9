/*
 * Carries one student id beyond the inherited coach fields.
 */
package com.teltebex.lili.bean;

public class WechatStudentBean extends BaseCoachBean {
    public String studentId;
}
