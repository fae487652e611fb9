/*
 * Carries ccId, rId and a reason string with the inherited coach stamps.
 */
package com.teltebex.lili.bean;

public class ArrangmentCloseBean extends BaseCoachBean {
	private static final long serialVersionUID = -7143707675276010598L;
	public int ccId;
	public int rId;
	public String reason;
}
