/*
 * Public-field record linking order, student, coach, subject and course ids to a timestamp, text
 * fields and lists of tags, ids and integer scores.
 */
package com.teltebex.lili.bean.data;

import java.util.List;

public class StudentSkill {
	public String orderId;// 订单ID
	public String studentId;// 学员ID
	public String coachId;// 教练ID
	public String subjectId;// 科目ID
	public String courseId;// 课程ID
	public long cotime;
	public String scid;
	public List<String> tags;
	public String oneWord;
	public List<String> ctids;
	public List<Integer> scores;
	public String dfType;
}
