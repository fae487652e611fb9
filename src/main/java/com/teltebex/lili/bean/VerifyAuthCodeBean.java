/*
 * Carries mobile and codeInput strings beyond the coach fields.
 */
package com.teltebex.lili.bean;

public class VerifyAuthCodeBean extends BaseCoachBean{
	public String mobile;
	public String codeInput;
}
