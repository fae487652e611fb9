/*
 * Public-field holder pairing wait-comment ids and a wait-pay id with their order detail
 * responses.
 */
package com.teltebex.lili.bean.data;

import com.teltebex.lili.bean.response.OrderDetailResponse;

import java.util.List;

public class WaitData {
	public List<String> waitCommentId;
	public String waitPayId;
	public OrderDetailResponse waitPay;
	public OrderDetailResponse waitComment;
}
