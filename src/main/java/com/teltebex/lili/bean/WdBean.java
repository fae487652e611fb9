/*
 * Carries money, bankCard and pw, with type preset to "bank".
 */
package com.teltebex.lili.bean;

public class WdBean extends BaseCoachBean {

	private static final long serialVersionUID = 2472767347036215811L;

	public String money;
	public String type ="bank";
	public String bankCard;
	public String pw;
}
