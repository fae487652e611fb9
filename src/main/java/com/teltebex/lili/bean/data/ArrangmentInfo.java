/*
 * A serializable schedule entry for one date. getArrangmentInfo checks arrange before student, so
 * arrange 0 shows 未开放 even when a student is set.
 */
package com.teltebex.lili.bean.data;

import java.io.Serializable;

public class ArrangmentInfo implements Serializable {
	private static final long serialVersionUID = 1688736967790600260L;

	public long date;									// 日期
	public int arrange;                                 // 0未设置 1已设置
	public int student;									// 0无学员

	public String getArrangmentInfo(){
		return arrange==0 ? "未开放" : student==0 ? "开放未约" : "有约";
	}
}
