/*
 * Carries only pageNo and pageSize, declared here instead of inherited.
 */
package com.teltebex.lili.bean;

public class GetCancleReason extends BaseCoachBean {

	private static final long serialVersionUID = 2472767347036215811L;
	public int pageNo;
	public int pageSize;

}
