// Stand-in for okhttputils (com.zhy, not served from a registry): keeps the OkHttpClient the app hands it.
package com.zhy.http.okhttp;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpClient client;

    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }
}
