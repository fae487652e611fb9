/*
 * Carries a bank card string beyond the inherited coach fields.
 */
package com.teltebex.lili.bean;

public class GetBankInfoBean extends BaseCoachBean{

	public String bankCard;
}
