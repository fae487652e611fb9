package com.teltebex.lili.bean.data;

public class TagsData {

	public String ctid;// 标识id
	public String tag;// 评价标签
	public String star1;// 优秀文字
	public String star2;// 良好文字
	public String star3;// 一般文字
	public String star4;// 较差文字
	public String star5;// 糟糕文字
	/**
	 * type, isdel and score are strings, so comparisons must use string values such as "1", not
	 * ints.
	 */
	public String type;// 该字段表示类型 1 表示 综合评价单一选项 2表示 综合评价多选项 3表示 具体评分
	public String isdel;// 逻辑删除标示 0未删除 1已删除
	public String ctime;// 标签创建时间
	public String mtime;// 标签修改时间
	public String cuid;
	public String muid;
	public String score;// 对应项评分
	public String courseId;// 科目
	public String extra;
	public boolean isChecked;
}
