package com.teltebex.lili.pay.alibaba;

import java.util.Map;

/**
 * Carries the result status, result and memo of one Alipay payment.
 */
public class AliPayResultEvent {
	private String resultStatus;
	private String result;
	private String memo;

	public AliPayResultEvent(Map<String, String> rawResult) {
		resultStatus = rawResult.get("resultStatus");
		result = rawResult.get("result");
		memo = rawResult.get("memo");
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}

	public String getMemo() {
		return memo;
	}
}
