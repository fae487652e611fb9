/*
 * Carries an mtime string beyond the inherited coach fields.
 */
package com.teltebex.lili.bean;

public class GetBaseDataBean  extends BaseCoachBean{
	private static final long serialVersionUID = 32443137174603613L;
	
	public String mtime;
}
