/*
 * Carries pw and reqType. The nested ReqType constants hold string values for reqType: SETTING is
 * "0" and CHANGE is "1".
 */
package com.teltebex.lili.bean;

public class PostPayPwBean extends BaseCoachBean {
	private static final long serialVersionUID = -2933362485720816708L;

	public String pw;
	public String reqType;
	
	public static class ReqType{
		public static final String SETTING = "0";
		public static final String CHANGE = "1";
	}

}
