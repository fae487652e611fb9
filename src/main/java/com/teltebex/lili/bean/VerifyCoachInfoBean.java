/*
 * Carries coachCardPhoto, drPhoto, drPhoto2, coachCardId, drType and carSchool, all as strings.
 */
package com.teltebex.lili.bean;

public class VerifyCoachInfoBean extends BaseCoachBean{
	private static final long serialVersionUID = 9002573137257141791L;
	
	public String coachCardPhoto;
	public String drPhoto;
	public String drPhoto2;
	public String coachCardId;
	public String drType;
	public String carSchool;

}
