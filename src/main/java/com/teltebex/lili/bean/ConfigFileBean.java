/*
 * Carries a city id plus the ints type and menu.
 */
package com.teltebex.lili.bean;

public class ConfigFileBean extends BaseCoachBean {
	public String cityId;
	public int type;
	public int menu;

}
