/*
 * Holds one OkHttpClient for the process, created lazily with 30-second connect, read and write
 * timeouts. The same client is passed to OkHttpUtils, so both request paths share its settings and
 * connection pool. The class also declares callback interfaces and an IOException hierarchy for
 * request errors.
 */
package com.teltebex.lili.utils.http;

import com.teltebex.lili.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpManager {
    private OkHttpClient mClient;
    /**
     * Volatile so that the double-checked locking in getManager never hands out a partly built
     * instance.
     */
    private static volatile OkHttpManager sManager;

    private OkHttpManager() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        LogUtil.printLogW("________OkHttpManager init_________");
        OkHttpUtils.initClient(mClient);
    }

    public static OkHttpManager getManager() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer check from building two clients.
        if (sManager == null) {
            synchronized (OkHttpManager.class) {
                if (sManager == null) {
                    sManager = new OkHttpManager();
                }
            }
        }
        return sManager;
    }

    public static OkHttpClient getClient() {
        return getManager().mClient;
    }

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(IOException error);
    }

    /**
     * These errors extend IOException, so they can be passed to ErrorListener.onErrorResponse.
     */
    public static class OkHttpError extends IOException {
        public OkHttpError(String message) {
            super(message);
        }

        public OkHttpError(String message, Throwable cause) {
            super(message, cause);
        }
    }

    public static class OkHttpTimeoutError extends OkHttpError {
        public OkHttpTimeoutError(String message) {
            super(message);
        }

        public OkHttpTimeoutError(String message, Throwable cause) {
            super(message, cause);
        }
    }

    public static class OkHttpServerError extends OkHttpError {
        public OkHttpServerError(String message) {
            super(message);
        }

        public OkHttpServerError(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
