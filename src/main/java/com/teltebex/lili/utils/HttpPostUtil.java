/*
 * Gathers device, network and app-version details into a PostDeviceInfoBean and posts them to the
 * devices endpoint, ignoring the reply, and fetches the current user's profile to refresh the
 * in-memory and saved user info. Both methods send through HttpClientUtil with a
 * RequestErrorListener for failures, and both reach shared state through App.getInstance().
 * getPersonalInfo runs its optional callback and then posts a UserInfoChangedMarker on the
 * EventBus, but only when the response parses and reports success.
 */
package com.teltebex.lili.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import app.config.ApiEndpoints;

import app.event.UserInfoChangedMarker;

import app.http.RequestErrorListener;

import com.teltebex.lili.App;
import com.teltebex.lili.AppBase;
import com.teltebex.lili.bean.BaseCoachBean;
import com.teltebex.lili.bean.PostDeviceInfoBean;
import com.teltebex.lili.bean.response.BaseDataResponse;
import com.teltebex.lili.bean.response.UserInfoData;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;

public class HttpPostUtil {

	/**
	 * 上报设备信息及极光推送状态
	 * @param jnumber
	 */
	public static void postDevices(String jnumber,Object TAG) {
		final Context context = App.getInstance();
		PostDeviceInfoBean postDeviceInfoBean = new PostDeviceInfoBean();
		postDeviceInfoBean.osType=1;
		// jpush is 0 when ABTextUtil.isEmpty accepts the number and 1 otherwise.
		if (ABTextUtil.isEmpty(jnumber)) {
			postDeviceInfoBean.jpush=0;
		} else {
			postDeviceInfoBean.jpush=1;
		}
		postDeviceInfoBean.osv=android.os.Build.VERSION.RELEASE;
		postDeviceInfoBean.deviceType = android.os.Build.MODEL;
		TelephonyManager phone = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Reading the device and subscriber IDs can throw, for example a SecurityException without
		// the phone-state permission. The exception is only printed and the fields stay unset, so
		// the report is still sent.
		try {
			postDeviceInfoBean.imei = phone.getDeviceId();
			postDeviceInfoBean.imsi = phone.getSubscriberId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Known SIM operator codes are mapped to carrier names. Any other non-null code is sent as
		// it is, and a null code leaves ca unset.
		String operator = phone.getSimOperator();
		if (operator != null) {
			if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
				postDeviceInfoBean.ca="中国移动";
			} else if (operator.equals("46001")) {
				postDeviceInfoBean.ca="中国联通";
			} else if (operator.equals("46003")) {
				postDeviceInfoBean.ca="中国电信";
			} else{
				postDeviceInfoBean.ca=operator;
			}
		}
		
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// 获取mac地址：
		WifiInfo info = wifi.getConnectionInfo();
		postDeviceInfoBean.mac=info.getMacAddress();
        
        NetworkInfo mNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (mNetworkInfo != null) {
        	LogUtil.printLogW("_______mNetworkInfo_________"+mNetworkInfo.getSubtypeName());
        	// ac is "wifi" on a Wi-Fi connection and otherwise the network subtype name. With no
        	// active network it stays unset.
        	if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				postDeviceInfoBean.ac="wifi";
			}else{
				postDeviceInfoBean.ac=mNetworkInfo.getSubtypeName();
			}
        }
        
        postDeviceInfoBean.mobile=AppBase.getInstance().getMobile();
        postDeviceInfoBean.appPackName=context.getPackageName();
        // A missing package entry only prints the exception, leaving appVersion and appCode unset.
        try{
        	PackageManager manager = context.getPackageManager();
        	PackageInfo info2 = manager.getPackageInfo(context.getPackageName(), 0);
        	postDeviceInfoBean.appVersion=info2.versionName;
        	postDeviceInfoBean.appCode=String.valueOf(info2.versionCode);
    	} catch (PackageManager.NameNotFoundException e) {
    		e.printStackTrace();
    	} 
		
		// The reply body is ignored, and failures go to the RequestErrorListener.
		HttpClientUtil.post(context, TAG, ApiEndpoints.devicesPath, HttpClientUtil.toPostRequest(postDeviceInfoBean), new OkHttpManager.Listener<String>() {
            @Override
            public void onResponse(String response) {
            }
        }, new RequestErrorListener(context));
	}

	/**
	 * 获取用户信息
	 * @param context
	 * @param TAG
	 */
	public static void getPersonalInfo(final Context context,Object TAG,final Runnable runnable) {
		BaseCoachBean baseIdBean=new BaseCoachBean();
		// MessageFormat fills the path's placeholders with the bean's userId, and the same bean is
		// then appended as the query string.
		HttpClientUtil.get(context, TAG, MessageFormat.format(ApiEndpoints.coachUpdatePath, baseIdBean.userId)+"?"+HttpClientUtil.toGetRequest(baseIdBean), new OkHttpManager.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					Type type = new TypeToken<BaseDataResponse<UserInfoData>>() {}.getType();
					BaseDataResponse<UserInfoData> baseResponse = GsonUtil.parseDirectly(response, type);
					// A response that parses but is not successful does nothing, and any parse
					// error is only printed. So the runnable and the event fire only after the
					// user info has been stored and saved.
					if (baseResponse.isResponseSuccess()) {
						LogUtil.printLogD("________initData___getPersonalInfo22_____");
						App.getInstance().setUserInfo(baseResponse.data);//保存用户信息到内存
						App.getInstance().saveUserInfo(context);//更新本地缓存信息
						if (runnable != null) {
							runnable.run();
						}
						EventBus.getDefault().post(new UserInfoChangedMarker());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new RequestErrorListener(context));
	}

}
