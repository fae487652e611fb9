/*
 * Carries a student id with drPhoto and drPhoto2 strings.
 */
package com.teltebex.lili.bean;

public class PostStuInfoBean extends BaseCoachBean {
	private static final long serialVersionUID = 55046855037322L;
	public String studentId;
	public String drPhoto;
	public String drPhoto2;

}
