/*
 * WeChat delivers the result as an intent, which onCreate and onNewIntent both hand to the shared
 * wxApi; wxApi then calls onResp here. onResp finishes the activity first, then posts pay
 * responses only, carrying the raw errCode.
 */
package com.weidriving.henghe.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.teltebex.lili.App;
import com.teltebex.lili.pay.wx.WxPayResultEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives WeChat's payment result (WeChat opens <manifest package>.wxapi.WXPayEntryActivity), closes itself and
 * reposts the result code as a WxPayResultEvent on the default EventBus.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getInstance().wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent in step with the intent being handled when
		// the activity is reused.
		setIntent(intent);
		App.getInstance().wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		finish();
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			EventBus.getDefault().post(new WxPayResultEvent(resp.errCode));
		}
	}
}
