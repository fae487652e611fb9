/*
 * Holds six per-course integer counts plus a total as public fields.
 */
package com.teltebex.lili.bean.data;

public class StudentCounts {

	public int course0;
	public int course1;
	public int course2;
	public int course3;
	public int course4;
	public int course5;
	public int countTotal;
}
