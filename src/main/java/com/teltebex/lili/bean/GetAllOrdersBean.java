/*
 * Carries paging numbers and order filters; oType starts at 9 and oStatus at 0.
 */
package com.teltebex.lili.bean;

public class GetAllOrdersBean extends BaseCoachBean {
	private static final long serialVersionUID = 2472767347036215811L;
	public int pageNo;
	public int pageSize;

	public int oType = 9;
	public int oStatus;
}
