/*
 * Plain holder for one student's id, mobile, name and image string.
 */
package com.teltebex.lili.bean.data;

public class WechatClassStudent {

	public String studentId;

	public String stuMobile;

	public String stuName;

	public String stuImg;

}
