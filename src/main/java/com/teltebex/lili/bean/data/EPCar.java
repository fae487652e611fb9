/*
 * Holder of exam-related car and place lists plus a vip flag. It exposes getters only, and nothing
 * in the class assigns the fields.
 */
package com.teltebex.lili.bean.data;

import java.util.List;

/**
 * 考试相关列表的车辆
 */

public class EPCar {

	private List<EPCarInfo> carlist;
	private List<ExamPlaceInfo> clss;
	private String vip;//0,非vip学员 1，vip学员

	public List<EPCarInfo> getCarlist() {
		return carlist;
	}

	public List<ExamPlaceInfo> getClss() {
		return clss;
	}

	public String getVip() {
		return vip;
	}
}
