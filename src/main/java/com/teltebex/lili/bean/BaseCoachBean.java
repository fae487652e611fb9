/*
 * Base for most beans here. Construction stamps userId with the current coach id and userType with
 * 1, after the parent's timestamp and version.
 */
package com.teltebex.lili.bean;

import com.teltebex.lili.AppBase;

public class BaseCoachBean extends BaseRequestBean {

	private static final long serialVersionUID = -2530299032003795142L;
	public String userId;
	public byte userType;
	public BaseCoachBean(){
		userId = AppBase.getInstance().getCoachId();
		userType = 1;
	}
}
