/*
 * Declares its own userId and userType, which start as null and 0 because the root constructor
 * sets neither.
 */
package com.teltebex.lili.bean;

public class UpTokenBean extends BaseRequestBean {
	private static final long serialVersionUID = 3582312286978973334L;
	public String userId;
	public byte userType;
}
