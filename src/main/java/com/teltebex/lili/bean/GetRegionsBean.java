/*
 * Carries rlevel and level strings beyond the coach fields.
 */
package com.teltebex.lili.bean;

public class GetRegionsBean  extends BaseCoachBean{
	private static final long serialVersionUID = 3746791106849680939L;
	public String rlevel;
	public String level;
}
