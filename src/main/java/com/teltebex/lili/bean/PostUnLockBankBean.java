/*
 * Carries pw and bankCard strings beyond the inherited coach fields.
 */
package com.teltebex.lili.bean;

public class PostUnLockBankBean extends BaseCoachBean{
	private static final long serialVersionUID = -2933362485720816708L;

	public String pw;
	public String bankCard;

}
