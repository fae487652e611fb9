/*
 * Carries picType and a style that starts empty rather than null.
 */
package com.teltebex.lili.bean;

public class DownloadBean extends BaseCoachBean {
	private static final long serialVersionUID = -3551198331630201695L;

	public String picType;
	public String style = "";

}
