/*
 * Uploads one image file with the Qiniu SDK. uploadOneImage first fetches an upload token for the
 * current coach, then checks the path and sends the file, passing progress, cancellation and the
 * stored key through an OneImageUploadListener. QiniuImageUtil also uses getUploadConfig, so both
 * upload paths send to the same host. Several failures are shown to the user with DialogUtil.alter
 * rather than returned.
 */
package com.teltebex.lili.utils;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import app.config.ApiEndpoints;

import app.http.RequestErrorListener;

import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.UpProgressHandler;

import com.teltebex.lili.App;
import com.teltebex.lili.bean.UpTokenBean;
import com.teltebex.lili.bean.response.UpTokenResponse;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.common.FixedZone;

import java.io.File;
import java.net.URI;

import org.json.JSONObject;

/**
 * 七牛上传工具类
 */

public class QiniuUploadUtils {
    /**
     * Callers must supply onUploaded. Progress updates are ignored and uploads are never cancelled
     * unless the two hooks are overridden.
     */
    public static abstract class OneImageUploadListener {
        public abstract void onUploaded(String key);

        public void onProgress(String key, double percent) {

        }

        public boolean isCanceled() {
            return false;
        }
    }

    public static void uploadOneImage(final Context context, final OneImageUploadListener uploadListener, final String uploadPath) {
        // The upload starts only inside the token callback, so nothing is sent if no token
        // arrives.
        getUploadToken(context, new CommonUtils.TRunnable<String>() {

            @Override
            public void onGetData(String upToken) {
                uploadOneImageByToken(context, upToken, uploadListener, uploadPath);
            }
        });
    }

    public static void getUploadToken(final Context context, final CommonUtils.TRunnable<String> runnable) {
        UpTokenBean upTokenBean = new UpTokenBean();
        upTokenBean.userId = App.getInstance().getCoachId();
        upTokenBean.userType = 1;
        // The context also serves as the request tag.
        HttpClientUtil.get(context, context, ApiEndpoints.upTokenPath + "?" + HttpClientUtil.toGetRequest(upTokenBean), new OkHttpManager.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    UpTokenResponse tokenResponse = GsonUtil.parseDirectly(response, UpTokenResponse.class);
                    // An unsuccessful reply calls nothing and shows nothing. Only an exception
                    // shows the token error dialog, such as a parse failure or one thrown by the
                    // callback, which runs inside this try.
                    if (tokenResponse.isResponseSuccess()) {
                        String upToken = tokenResponse.data.upToken;
                        if (runnable != null) {
                            runnable.onGetData(upToken);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogUtil.alter(context, "获取上传令牌失败");
                }
            }
        }, new RequestErrorListener(context));
    }

    /**
     * Uploads go to the host and port of the app's server address.
     */
    public static Configuration getUploadConfig() {
        // For an address with a scheme, a host, port 8080 and a path, the authority is just
        // host:8080. That becomes the zone's only upload host.
        String host = URI.create(ApiEndpoints.getServerAddress()).getAuthority();
        return new Configuration.Builder().zone(new FixedZone(new String[]{host})).build();
    }

    private static void dismissDialogFragment(DialogFragment dialogFragment) {
        if (dialogFragment != null && dialogFragment.isResumed()) {
            dialogFragment.dismissAllowingStateLoss();
        }
    }

    private static boolean isFileExistsAndCanRead(String filePath) {
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists() && file.isFile() && file.canRead()) {
                return true;
            }
        }
        return false;
    }

    private static void uploadOneImageByToken(final Context context, final String upToken, final OneImageUploadListener uploadListener, String uploadPath) {
        // The path must name an existing, readable regular file; otherwise the user is alerted and
        // no upload starts.
        final boolean isValidPath = isFileExistsAndCanRead(uploadPath);
        
        if (!isValidPath) {
            DialogUtil.alter(context, "图片路径无效");
            return ;
        }
        
        Configuration config = getUploadConfig();
        UploadManager uploadManager = new UploadManager(config);
        
        // 上传文件
        uploadManager.put(uploadPath, null, upToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                String name = null;
                // A null response makes getString throw. The empty catch turns that, or a missing
                // key, into a null name, so the user sees the retry alert and onUploaded is not
                // called.
                try {
                    name = response.getString("key");
                } catch (Exception e) {
                }
                if (!TextUtils.isEmpty(name)) {
                    uploadListener.onUploaded(name);
                } else {
                    DialogUtil.alter(context, "上传失败，请重试");
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {

                    @Override
                    public void progress(String key, double percent) {
                        // Progress and cancellation are forwarded to the listener, so overriding
                        // isCanceled can stop an upload in progress.
                        uploadListener.onProgress(key, percent);
                    }
                }, new UpCancellationSignal() {
                    @Override
                    public boolean isCancelled() {
                        return uploadListener.isCanceled();
                    }
                }));
    }
}
