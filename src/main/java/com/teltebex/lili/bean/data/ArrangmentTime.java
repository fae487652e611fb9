package com.teltebex.lili.bean.data;

import java.io.Serializable;

/**
 * Times and status are plain strings, so compare codes with equals; nothing here parses them.
 */
public class ArrangmentTime implements Serializable{
	private static final long serialVersionUID = 2927157409025491908L;
	public int id;// 排班时间表id
	public String status;// 是否已经预约订单的状态： 2 已被预约 ，=null则表示暂未被预约 3 已经结束,
							// 不需要洗车和送气的订单,4进行开始允许上车倒计时 >=4已上车进入考试
	public String name;// 训练名称
	public String start_time;// 开始时间
	public String end_time;// 结束时间
}
