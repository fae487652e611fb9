/*
 * Carries a list string. The nested holder pairs a student's name, phone and state, which are all
 * set through its constructor.
 */
package com.teltebex.lili.bean;

public class BatchImportStuBean extends BaseCoachBean {
	public String list;

	public static class BatchImportStudent {
		public String name;
		public String phone;
		public String state;

		public BatchImportStudent(String name, String phone, String state) {
			this.name = name;
			this.phone = phone;
			this.state = state;
		}
	}
}
