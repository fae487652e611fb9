/*
 * Carries paging numbers with subject, course and student ids. It declares its own pageNo and
 * pageSize rather than extending BaseListsBean.
 */
package com.teltebex.lili.bean;

public class EvaluationRecordBean extends BaseCoachBean {

	private static final long serialVersionUID = 2472767347036215811L;
	public int pageNo;
	public int pageSize;

	public String subjectId;
	public String courseId;
	public String studentId;
}
