/*
 * Adds list filters that start empty, with sortType starting at 1.
 */
package com.teltebex.lili.bean;

public class WechatListStudentBean extends BaseListsBean {

	public String type ="";
    public String channel ="";
    public String studentName ="";
    public String state ="";
    public int sortType = 1;
}
