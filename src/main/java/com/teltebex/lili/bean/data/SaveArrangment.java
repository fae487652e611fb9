package com.teltebex.lili.bean.data;

import java.io.Serializable;

/**
 * Serializable with a fixed serialVersionUID, so renaming or retyping fields can break reading
 * instances serialized before the change.
 */
public class SaveArrangment implements Serializable {

	private static final long serialVersionUID = 1688736967790600260L;

	public int id;

	/** 安排开课开始时间 **/
	public long cstart;

	/** 安排开课结束时间 **/
	public long cend;

	/** 开课模式 **/
	public int tempId;

	/** 开课名字 **/
	public String tempName;

	/** 预选人数 **/
	public int maxNum;

	/** 驾照类型 **/
	public int drType;

	/** 时长 **/
	public int duration;

	/** 价格 **/
	public int price;

	/** 科目ID **/
	public String courseId;

	/** 科目名称 **/
	public String courseName;

	/** 场地ID **/
	public int fieldId;

	/** 场地名称 **/
	public String fieldName;

	/** 教练车ID **/
	public String coachCarId;

	/** 教学地点 纬度 **/
	public String lae;

	/** 教学地点 经度 **/
	public String lge;

}
