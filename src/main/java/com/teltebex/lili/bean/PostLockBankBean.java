/*
 * Carries name, mobile, bank name and bank card strings.
 */
package com.teltebex.lili.bean;

public class PostLockBankBean extends BaseCoachBean{
	private static final long serialVersionUID = -2933362485720816708L;

	public String name;
	public String mobile;
	public String bankName;
	public String bankCard;
}
