/*
 * Carries a course id, a long date, and the ints dftype and ctype.
 */
package com.teltebex.lili.bean;

public class ClassPriceBean extends BaseCoachBean {
	private static final long serialVersionUID = 2472767347036215811L;
	public String courseId;
	public long date;
	public int dftype;
	public int ctype;
}
