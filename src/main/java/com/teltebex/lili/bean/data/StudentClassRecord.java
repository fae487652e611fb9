/*
 * Public-field holder tying an order id to counts, times and a course name.
 */
package com.teltebex.lili.bean.data;

public class StudentClassRecord {
	public String orderId;
	public int bookNum;
	public int studentNum;
	public int classTime;
	public long cstart;
	public long cend;
	public String course_name;

}
