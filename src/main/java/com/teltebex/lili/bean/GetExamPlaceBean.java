/*
 * Carries a city id and a type that starts empty.
 */
package com.teltebex.lili.bean;

public class GetExamPlaceBean extends BaseCoachBean{

	private static final long serialVersionUID = 32443137174665713L;
	
	public String cityId;
	public String type ="";

}
