/*
 * Carries a mobile number with byte reqType and userType. It extends the root bean, so no coach id
 * is stamped and userType stays 0 until set.
 */
package com.teltebex.lili.bean;

public class AuthCodeBean extends BaseRequestBean{
	public String mobile;
	public byte reqType;
	public byte userType;
}
