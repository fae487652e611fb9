/*
 * Carries device and app details. Every string starts empty rather than null, while osType and
 * jpush start at 0 until set.
 */
package com.teltebex.lili.bean;

public class PostDeviceInfoBean extends BaseCoachBean {
	private static final long serialVersionUID = -25302990320037951L;
	
	public int osType;
	public String osv= "";
	public String deviceType= "";
	public String imei= "";
	public String mac= "";
	public String imsi= "";
	public String ca= "";
	public String ac= "";
	public String lge= "";
	public String lae= "";
	public String mobile= "";
	public int jpush;
	public String appPackName= "";
	public String appVersion= "";
	public String appCode= "";
}
