/*
 * Carries one int distance beyond the inherited coach fields.
 */
package com.teltebex.lili.bean;

public class PostScopeBean extends BaseCoachBean{
	private static final long serialVersionUID = 4777479844091878085L;
	public int distance;
}
