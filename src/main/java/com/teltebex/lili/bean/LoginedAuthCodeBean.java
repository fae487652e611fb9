/*
 * Carries one mobile number beyond the inherited coach fields.
 */
package com.teltebex.lili.bean;

public class LoginedAuthCodeBean extends BaseCoachBean{
	public String mobile;
}
