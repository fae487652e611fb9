/*
 * Builds a WeChat Pay request from a server prepay id and sends it, choosing one of two merchant
 * configurations by the iscoach flag. It first checks that WeChat is installed. It then fills the
 * request fields, signs them with MD5 and hands the request to the SDK.
 */
package com.teltebex.lili.pay.wx;

import android.widget.Toast;

import com.teltebex.lili.App;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.weidriving.henghe.R;

import java.util.Random;

public class WxpayTool {

	private static final String PARTNER_ID_COACH = "YOUR_COACH_WX_PARTNER_ID";
	private static final String API_KEY_COACH = "YOUR_COACH_WX_API_KEY";
	private static final String PARTNER_ID = "YOUR_WX_PARTNER_ID";
	private static final String API_KEY = "YOUR_WX_API_KEY";

	/**
	 * 发起微信支付，结果由WXPayEntryActivity以WxPayResultEvent发出
	 *
	 * @param api
	 *            已用应用的微信id注册的IWXAPI
	 * @param prepayId
	 *            服务器返回的预支付交易会话标识
	 * @param iscoach
	 *            是否使用教练端的商户配置
	 */
	public static void wxPay(IWXAPI api, String prepayId, boolean iscoach) {
		// Returns early with a long toast when WeChat is missing, so no request is sent.
		if (!api.isWXAppInstalled()) {
			Toast.makeText(App.getInstance(), "微信没有安装!", Toast.LENGTH_LONG).show();
			return;
		}
		PayReq req = new PayReq();
		req.appId = App.getInstance().getString(R.string.wx_app_id);
		req.partnerId = iscoach ? PARTNER_ID_COACH : PARTNER_ID;
		req.prepayId = prepayId;
		// Fixed package value that the app-side WeChat Pay request expects.
		req.packageValue = "Sign=WXPay";
		// The nonce is a random number from 0 to 9999, hashed and written as hex.
		req.nonceStr = Md5Hex.digestHex(String.valueOf(new Random().nextInt(10000)).getBytes());
		// Seconds since the epoch, made by dividing the millisecond clock by 1000.
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		// 参数名按字典序拼接，末尾接商户密钥，MD5后为大写
		String signText = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
				+ "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
				+ "&key=" + (iscoach ? API_KEY_COACH : API_KEY);
		// The sign covers every field set above, so changing any of them after this line would
		// make the sign not match.
		req.sign = MD5Util.MD5Encode(signText, "UTF-8");
		api.sendReq(req);
	}
}
