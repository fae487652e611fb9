package com.teltebex.lili.pay.qqwallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import bt.a_2;
import bt.b_2;
import bt.c_2;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the QQ wallet payment callback, closes itself and reposts the outcome as a
 * QqPayResultEvent on the default EventBus.
 */
public class QqPayCallbackActivity extends Activity implements b_2 {
	a_2 openApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注册并获取IOpenApi实例对象
		openApi = c_2.a(this, QqWalletPayTool.APP_ID);
		openApi.a(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent returning the latest callback when this running instance is
		// reused.
		setIntent(intent);
		openApi.a(intent, this);
	}

	@Override
	public void onOpenResponse(bv.b_2 ret) {
		String msg = "支付失败!";
		boolean success = false;
		if (ret == null)
			msg = "支付异常!";
		else if (ret instanceof bw.b_2) {
			bw.b_2 payRet = (bw.b_2) ret;
			if (payRet.a()) {
				if (payRet.c()) {
					msg = "微信支付成功!";
				} else {
					success = true;
					msg = "支付成功!";
				}
			}
		}
		finish();
		EventBus.getDefault().post(new QqPayResultEvent(msg, success));
	}
}
