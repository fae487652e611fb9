/*
 * Fetches the bytes of a QiniuImage in two blocking HTTP steps through the shared OkHttp client.
 * loadData first resolves the key to a download URL with a token-authenticated API call, unless
 * the model already holds a URL, and then opens a stream on that URL. If either step returns null,
 * the load ends with null. cancel may run on another thread, so loadData checks the volatile flag
 * between steps, and cancel aborts both pending calls directly.
 */
package com.teltebex.lili.utils.glide;

import com.bumptech.glide.load.data.DataFetcher;

import android.text.TextUtils;

import app.config.ApiEndpoints;

import com.teltebex.lili.AppBase;
import com.teltebex.lili.bean.DownloadUrlByKeyBean;
import com.teltebex.lili.bean.response.DownloadResponse;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.LogUtil;
import com.teltebex.lili.utils.http.OkHttpManager;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import com.bumptech.glide.Priority;

public class QiniuImageFetcher implements DataFetcher<InputStream> {
    private final QiniuImage mQiniuImage;
    private InputStream mInputStream;
    private Call mFetchStreamCall;
    private Call mFetchUrlCall;
    /**
     * Volatile so that a cancel from another thread is seen by loadData without locking.
     */
    private volatile boolean mIsCanceled;

    public QiniuImageFetcher(QiniuImage qiniuImage) {
        this.mQiniuImage = qiniuImage;
    }

    /**
     * 加载数据
     */
    @Override
    public InputStream loadData(Priority priority) throws Exception {
        String url = mQiniuImage.getUrl();
        if (TextUtils.isEmpty(url)) {
            if (mIsCanceled) {
                return null;
            }
            url = fetchImageUrl();
            if (url == null) {
                return null;
            }
            System.out.println("从网上获取" + url);
            // Saved on the model so that a later load of the same QiniuImage instance skips the
            // URL lookup.
            mQiniuImage.url = url;
        }

        if (mIsCanceled) {
            LogUtil.printLogI("test", "loadData() canceled!!!!");
            return null;
        } else {
            LogUtil.printLogI("test", "loadData() before fetchStream");
            // Kept in a field so cleanup can close it once Glide has decoded the data.
            mInputStream = fetchStream(url);
            return mInputStream;
        }
    }

    private String fetchImageUrl() {
        if (!TextUtils.isEmpty(mQiniuImage.getKey())) {
            DownloadUrlByKeyBean bean = new DownloadUrlByKeyBean();
            bean.picName = mQiniuImage.getKey();

            // The key is sent as picName in the query string built from the bean.
            String get = ApiEndpoints.downUrlByKeyPath + "?" + HttpClientUtil.toGetRequest(bean);
            String url = ApiEndpoints.buildUrl(get);
            // The call is stored before execute, so cancel can abort the lookup while it blocks.
            Request request = new Request.Builder().url(url).get().addHeader("token", AppBase.getInstance().getToken()).build();
            mFetchUrlCall = OkHttpManager.getClient().newCall(request);
            try {
                Response response = mFetchUrlCall.execute();
                // A null body or a null parsed result throws here, and the catch below turns that
                // into a null return.
                DownloadResponse result = GsonUtil.parseDirectly(response.body().string(), DownloadResponse.class);
                if (result.isResponseSuccess()) {
                    // 取图
                    return result.data.downUrl;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns null for an empty URL, an error status or an IOException.
     */
    private InputStream fetchStream(String url) {
        if (!TextUtils.isEmpty(url)) {
            Request request = new Request.Builder().url(url).get().build();
            mFetchStreamCall = OkHttpManager.getClient().newCall(request);
            try {
                Response response = mFetchStreamCall.execute();
                if (!response.isSuccessful()) {
                    response.close();
                    return null;
                }
                // The response stays open on success because closing it would end the stream;
                // cleanup closes the stream instead.
                return response.body().byteStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 清理工作
     */
    @Override
    public void cleanup() {
        if (mInputStream != null) {
            try {
                mInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                mInputStream = null;
            }
        }
    }

    /**
     * 返回一个标识
     */
    @Override
    public String getId() {
        // Glide uses this as the cache key, so the same key hits the same cache entries whatever
        // URL it resolves to.
        return mQiniuImage.getKey();
    }

    /**
     * 取消加载
     */
    @Override
    public void cancel() {
        mIsCanceled = true;
        if (mFetchUrlCall != null)
            mFetchUrlCall.cancel();
        if (mFetchStreamCall != null)
            mFetchStreamCall.cancel();
    }
}
