/*
 * Carries a ccid string beyond the inherited coach fields.
 */
package com.teltebex.lili.bean;

public class WechatClassBean extends BaseCoachBean {

	public String ccid;
}
