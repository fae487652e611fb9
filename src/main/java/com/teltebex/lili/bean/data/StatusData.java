package com.teltebex.lili.bean.data;

import com.teltebex.lili.bean.response.OrderDetailResponse;

/**
 * Plain holder; state is an int code and no constants for it are defined here.
 */
public class StatusData {

	public int state;// 新订单，待付款， 待评价， 已接单, 上课中

	public OrderDetailResponse orderVo;
	public String orders;// 已接单orders
}
