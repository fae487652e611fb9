/*
 * Carries a single long date beyond the inherited coach fields.
 */
package com.teltebex.lili.bean;

public class GetArrangmentsBean extends BaseCoachBean {

	private static final long serialVersionUID = 3746791106849680939L;
	public long date;
}
