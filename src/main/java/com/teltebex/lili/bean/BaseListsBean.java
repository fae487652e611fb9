/*
 * Adds pageNo and pageSize for paged lists; both start at 0 until set.
 */
package com.teltebex.lili.bean;

public class BaseListsBean extends BaseCoachBean {

	private static final long serialVersionUID = 2472767347036215811L;
	public int pageNo;
	public int pageSize;
}
