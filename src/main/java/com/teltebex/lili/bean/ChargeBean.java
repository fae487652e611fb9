/*
 * Carries charge value, charge type and bank card, all as strings.
 */
package com.teltebex.lili.bean;

public class ChargeBean extends BaseCoachBean {
	private static final long serialVersionUID = 999154769803565215L;
	
	public String chargeValue;
	public String chargeType;
	public String bankCard;
}
