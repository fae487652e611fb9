/*
 * Starts a QQ wallet payment from a server-issued token: it picks coach or default settings,
 * reuses one SDK handle per app id, checks the token and installed client, fills a PayApi request,
 * signs it and hands it to the SDK. The result comes back through QqPayCallbackActivity, which
 * reads the APP_ID set here.
 */
package com.teltebex.lili.pay.qqwallet;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class QqWalletPayTool {

	public static final String APP_ID_COACH = "YOUR_COACH_QQ_APP_ID";
	private static final String APP_KEY_COACH = "YOUR_COACH_QQ_APP_KEY";
	static final String BARGAINOR_ID = "YOUR_BARGAINOR_ID";
	public static String QQWALLET = "qqwallet";
	private static final String APP_ID_DEFAULT = "YOUR_QQ_APP_ID";
	private static final String APP_KEY_DEFAULT = "YOUR_QQ_APP_KEY";
	private static final String callbackScheme_DEFAULT = "YOUR_CALLBACK_SCHEME";
	/**
	 * Changed by each pay() call; QqPayCallbackActivity reads it to obtain its SDK handle.
	 */
	public static String APP_ID = APP_ID_DEFAULT;
	private static String callbackScheme_COACH = "YOUR_COACH_CALLBACK_SCHEME";
	private static String callbackScheme = callbackScheme_DEFAULT;

	private static String APP_KEY = APP_KEY_DEFAULT;

	private static IOpenApi openApi = null;
	/** The app id openApi was built with. */
	private static String openApiAppId = null;
	/**
	 * 支付流水号，每次发起支付时递增
	 */
	static int paySerial = 1;

	public static void pay(Context mcontext, String tokenId) {
		pay(mcontext, tokenId, false);
	}

	/**
	 * 发起支付
	 *
	 * @param mcontext
	 * @param tokenId
	 *            预支付会话标识
	 * @param iscoach
	 *            是否使用教练端的应用配置
	 */
	public static void pay(Context mcontext, String tokenId, boolean iscoach) {
		// Each call sets the static APP_ID, scheme and key to the coach or the default values, so
		// a coach payment and an ordinary one in the same process each use their own.
		if (iscoach) {
			APP_ID = APP_ID_COACH;
			callbackScheme = callbackScheme_COACH;
			APP_KEY = APP_KEY_COACH;
		} else {
			APP_ID = APP_ID_DEFAULT;
			callbackScheme = callbackScheme_DEFAULT;
			APP_KEY = APP_KEY_DEFAULT;
		}

		// openApi is built again whenever APP_ID differs from the id it was built with.
		if (openApi == null || !APP_ID.equals(openApiAppId)) {
			openApi = OpenApiFactory.getInstance(mcontext, APP_ID);
			openApiAppId = APP_ID;
		}
		// Checks run in this order, and the first one that fails only shows a toast; no request is
		// made.
		if (TextUtils.isEmpty(tokenId)) {
			Toast.makeText(mcontext, "服务器返回的tokenid为空", Toast.LENGTH_LONG).show();
		} else if (!openApi.isMobileQQInstalled()) {
			Toast.makeText(mcontext, "QQ钱包没有安装!", Toast.LENGTH_LONG).show();
		} else if (!openApi.isMobileQQSupportApi("pay")) {
			Toast.makeText(mcontext, "你的设备不支持QQ钱包支付!", Toast.LENGTH_LONG)
					.show();
		} else {
			PayApi payApi = new PayApi();
			payApi.appId = APP_ID;
			// Post-increment, so requests are numbered 1, 2, 3 within a process.
			payApi.serialNumber = paySerial++ + "";// 支付流水号
			payApi.callbackScheme = callbackScheme;// 用户支付完成回跳App的URL Scheme
			payApi.tokenId = tokenId;// 支付token
			payApi.pubAcc = "";// 支付渠道来源，非必填
			payApi.pubAccHint = "";// 支付渠道来源编号，非必填
			// The nonce is the clock in milliseconds; the timestamp below is the same clock in
			// whole seconds.
			payApi.nonce = String.valueOf(System.currentTimeMillis());

			payApi.timeStamp = System.currentTimeMillis() / 1000;// 时间
			payApi.bargainorId = BARGAINOR_ID;
			// A signing failure is only logged, and the payment is dropped without a toast.
			try {
				signApi(payApi);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			// execApi runs only when the SDK's own parameter check passes.
			if (payApi.checkParams()) {
				openApi.execApi(payApi);
			}
		}
	}

	/**
	 * Signs appId, bargainorId, nonce, an empty pubAcc and tokenId, joined as key=value pairs with
	 * & in that fixed order, using HMAC-SHA1 keyed by APP_KEY plus a trailing &, and stores the
	 * Base64 result without line breaks in payApi.sig. APP_KEY is whichever key the last pay()
	 * call selected.
	 */
	public static void signApi(PayApi payApi) throws Exception {
		StringBuilder sb = new StringBuilder();
		sb.append("appId=").append(payApi.appId);
		sb.append("&bargainorId=").append(payApi.bargainorId);
		sb.append("&nonce=").append(payApi.nonce);
		sb.append("&pubAcc=").append("");
		sb.append("&tokenId=").append(payApi.tokenId);
		String stringSignKey = APP_KEY + "&";
		byte[] keyBytes = stringSignKey.getBytes("UTF-8");
		SecretKeySpec signKey = new SecretKeySpec(keyBytes, "HmacSHA1");
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(signKey);
		byte[] rawHmac = mac.doFinal(sb.toString().getBytes("UTF-8"));
		payApi.sig = (Base64.encodeToString(rawHmac, Base64.NO_WRAP));
		payApi.sigType = ("HMAC-SHA1");
	}

}
