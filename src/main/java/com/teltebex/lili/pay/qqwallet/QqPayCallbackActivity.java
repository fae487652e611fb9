/*
 * Receives the pay result handed back by the QQ open-pay SDK, turns it into a message and success
 * flag, finishes itself and posts a QqPayResultEvent on the default EventBus. The SDK handle is
 * looked up with QqWalletPayTool.APP_ID, which pay() sets before each payment.
 */
package com.teltebex.lili.pay.qqwallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

import org.greenrobot.eventbus.EventBus;

public class QqPayCallbackActivity extends Activity implements IOpenApiListener {
	IOpenApi openApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注册并获取IOpenApi实例对象
		openApi = OpenApiFactory.getInstance(this, QqWalletPayTool.APP_ID);
		openApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		openApi.handleIntent(intent, this);
	}

	@Override
	public void onOpenResponse(BaseResponse ret) {
		String msg = "支付失败!";
		boolean success = false;
		// A null response gets the exception text; a response that is not a PayResponse, or an
		// unsuccessful PayResponse, keeps the failure defaults.
		if (ret == null)
			msg = "支付异常!";
		else if (ret instanceof PayResponse) {
			PayResponse payRet = (PayResponse) ret;
			if (payRet.isSuccess()) {
				if (payRet.isPayByWeChat()) {
					success = true;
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
