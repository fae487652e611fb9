/*
 * Starts an Alipay payment on a new background thread and posts the outcome as an
 * AliPayResultEvent on the default EventBus.
 */
package com.teltebex.lili.pay.alibaba;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class AlipayTool {

	/**
	 * 发起支付宝支付；PayTask会阻塞，放在子线程中调用，结果以AliPayResultEvent发出
	 *
	 * @param orderInfo
	 *            服务器返回的订单信息
	 */
	public static void pay(final Activity activity, final String orderInfo) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// payV2 blocks until the user finishes; true asks the SDK to show its loading
				// indicator.
				Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
				// Posted from the worker thread, so subscribers that touch views need a
				// main-thread mode.
				EventBus.getDefault().post(new AliPayResultEvent(result));
			}
		}).start();
	}
}
