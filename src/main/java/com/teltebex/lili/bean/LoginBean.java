/*
 * Carries mobile and password. It extends the root bean, so no coach id is stamped.
 */
package com.teltebex.lili.bean;

public class LoginBean extends BaseRequestBean{
	public String mobile;
	public String password;
}
