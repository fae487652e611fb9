/*
 * Stamps the same way as BaseCoachBean, but puts the coach id into coachId instead of userId, and
 * again sets userType to 1.
 */
package com.teltebex.lili.bean;

import com.teltebex.lili.AppBase;

public class BaseCoachIdBean extends BaseRequestBean {

	private static final long serialVersionUID = -2530299032003795142L;
	public String coachId;
	public byte userType;
	public BaseCoachIdBean(){
		coachId = AppBase.getInstance().getCoachId();
		userType = 1;
	}
}
