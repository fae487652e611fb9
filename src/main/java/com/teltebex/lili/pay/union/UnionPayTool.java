/*
 * Starts a UnionPay payment, then turns the result the host activity receives into either an event
 * or a toast.
 */
package com.teltebex.lili.pay.union;

import android.app.Activity;
import android.content.Intent;

import com.teltebex.lili.utils.ToastUtil;
import com.unionpay.UPPayAssistEx;

import org.greenrobot.eventbus.EventBus;

public class UnionPayTool {

	/**
	 * 银联环境："00" 正式，"01" 测试
	 */
	private static final String MODE = "00";

	/**
	 * 发起银联支付，结果回到activity的onActivityResult
	 *
	 * @param tn
	 *            服务器返回的交易流水号
	 */
	public static void unionPay(Activity activity, String tn) {
		// Only the transaction number and MODE are passed; the two null arguments are left unset.
		UPPayAssistEx.startPay(activity, null, null, tn, MODE);
	}

	/**
	 * 由宿主activity的onActivityResult调用：银联支付结果（pay_result）为success时发出UnionPayResultEvent，fail、cancel时提示
	 */
	public static void onActivityResult(Intent data) {
		// A null Intent is handled like a missing result, so nothing is posted or shown.
		String result = data == null ? null : data.getStringExtra("pay_result");
		if ("success".equals(result)) {
			EventBus.getDefault().post(new UnionPayResultEvent());
		} else if (result != null) {
			// Any value other than success or fail, such as cancel, shows the cancelled text.
			ToastUtil.show("fail".equals(result) ? "支付失败" : "支付已取消");
		}
	}
}
