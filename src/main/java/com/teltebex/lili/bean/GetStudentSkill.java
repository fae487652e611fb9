/*
 * Carries course, subject and student ids plus a type, all as strings.
 */
package com.teltebex.lili.bean;

public class GetStudentSkill extends BaseCoachBean {
	private static final long serialVersionUID = -1449897654203862977L;

	public String courseId;
	public String subjectId;
	public String studentId;
	public String type;
}
