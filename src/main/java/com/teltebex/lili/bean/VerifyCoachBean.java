/*
 * Carries drPhoto, drPhoto2, a list string and a city id.
 */
package com.teltebex.lili.bean;

public class VerifyCoachBean extends BaseCoachBean{
	private static final long serialVersionUID = 9002573137257191L;

	public String drPhoto;
	public String drPhoto2;
    public String list;
    public String cityId;
}
