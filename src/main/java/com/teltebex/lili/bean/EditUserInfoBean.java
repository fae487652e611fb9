/*
 * Holds profile fields. Every string starts empty rather than null and cityId starts at 0, so
 * unset values stay empty.
 */
package com.teltebex.lili.bean;

public class EditUserInfoBean extends BaseCoachBean{

	public String password = "";
	public int cityId;
	public String headIcon = "";
	public String name = "";
	public String sex = "";
	public String age = "";
	public String mobile = "";
	public String codeInput = "";
	public String schoolName = "";
	
	public String cityName = "";

}
