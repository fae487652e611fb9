/*
 * Carries two picture paths, an ID card number and a name.
 */
package com.teltebex.lili.bean;

public class AddIdCardBean extends BaseCoachBean {
	public String picPath1;
	public String picPath2;
	public String idCard;
	public String name;
}
