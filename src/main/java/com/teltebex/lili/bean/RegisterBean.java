/*
 * Carries mobile, password, codeInput and name; no coach id is stamped.
 */
package com.teltebex.lili.bean;

public class RegisterBean extends BaseRequestBean{
	public String mobile;
	public String password;
	public String codeInput;
	public String name;
}
