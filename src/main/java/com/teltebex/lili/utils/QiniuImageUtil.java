/*
 * Uploads a cropped head-icon image in three steps. The crop result's bytes trigger a GET for an
 * upload token for the current coach. The bytes then go to a Qiniu UploadManager configured by
 * QiniuUploadUtils, and the stored key is posted on the EventBus as a HeadIconHolder. Each step
 * continues only if the one before succeeded, and parse failures are only printed, never reported
 * to the caller.
 */
package com.teltebex.lili.utils;

import android.content.Context;

import app.config.ApiEndpoints;

import app.event.HeadIconHolder;

import app.http.RequestErrorListener;

import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.UpProgressHandler;

import com.teltebex.lili.AppBase;
import com.teltebex.lili.bean.UpTokenBean;
import com.teltebex.lili.bean.response.UpTokenResponse;
import com.teltebex.lili.imageselect.CropResultEvent;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.qiniu.android.http.ResponseInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 七牛图片上传
 */
public class QiniuImageUtil {

	/**
	 * 图片裁剪成功时的处理
	 * @param context
	 * @param event
	 */
	public static void onCaptureOk(final Context context,CropResultEvent event) {
		// A null event or missing bytes starts no request.
		if (event != null && event.bytes != null) {
			postHeadIcon(context,event.bytes);
		}
	}

	private static void postHeadIcon(final Context context ,final byte[] bytes) {
		UpTokenBean upTokenBean = new UpTokenBean();
		upTokenBean.userId=AppBase.getInstance().getCoachId();
		upTokenBean.userType=1;
		HttpClientUtil.get(context, null, ApiEndpoints.upTokenPath+"?"+HttpClientUtil.toGetRequest(upTokenBean), new OkHttpManager.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					UpTokenResponse tokenResponse=GsonUtil.parseDirectly(response, UpTokenResponse.class);
					// An unsuccessful token reply does nothing, and a parse failure is only
					// printed, so no upload starts without a token.
					if (tokenResponse.isResponseSuccess()) {
						uploadImage(tokenResponse.data.upToken, bytes);//取得七牛的token，上传图片
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new RequestErrorListener(context));
	}

	private static void uploadImage(final String upToken, final byte[] bytes) {
		Configuration config = QiniuUploadUtils.getUploadConfig();
		// A new UploadManager is built for each upload from the shared configuration.
		UploadManager uploadManager = new UploadManager(config);
			uploadBytes(uploadManager,upToken, bytes, new UpCompletionHandler() {
				@Override
				public void complete(String key, ResponseInfo info, JSONObject response) {
					// A null response posts nothing. On success, the stored key goes out as
					// the new head icon.
					if (response != null) {
						try {
							String value=response.getString("key");//取得图片地址
							EventBus.getDefault().post(new HeadIconHolder(value));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			});
	}

	private static void uploadBytes(final UploadManager uploadManager,final String token, byte[] data, final UpCompletionHandler completionHandler) {
		// The key is null, the progress handler ignores updates and the cancellation signal always
		// returns false, so once started the upload cannot be stopped from here.
		uploadManager.put(data, null, token, completionHandler, new UploadOptions(null, null, false, new UpProgressHandler() {

			@Override
			public void progress(String key, double percent) {}
				}, new UpCancellationSignal() {
					@Override
					public boolean isCancelled() {
						return false;
				}
			}));
	}

}
