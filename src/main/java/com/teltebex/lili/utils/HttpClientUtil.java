/*
 * Sends the app's form-encoded OkHttp requests and prepares their signed parameters. httpRequest
 * is the single path for every post, put and get overload: it resolves the relative URL, builds a
 * form body for POST or PUT, adds the token header, optionally shows the shared progress dialog,
 * and enqueues the call tagged so that cancle can find it. OkHttp callbacks arrive on a background
 * thread, so dialog dismissal and listener calls are posted through UIHandler, and each outcome is
 * timed and reported with UMengUtils.onEventValue. The signing helpers turn a bean into a string
 * map, replace a short password with MD5Security.md5, and add an MD5 sign keyed by the login
 * token.
 */
package com.teltebex.lili.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.config.ApiEndpoints;

import com.teltebex.lili.AppBase;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.SocketTimeoutException;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HttpClientUtil
 */
public class HttpClientUtil {

    /**
     * Only these three verbs are supported. GET requests carry no body, and the get overloads pass
     * no parameter map.
     */
    private enum METHOD {
        PUT, POST, GET
    }

    private static void httpRequest(Context context,
                                    final Object tag,
                                    METHOD medthod,
                                    final String relativeUrl, Map<String, String> parasMap,
                                    final boolean isShowDiaolg,
                                    final OkHttpManager.Listener<String> listener,
                                    final OkHttpManager.ErrorListener errorListener) {

        // ApiEndpoints.buildUrl turns the caller's relative path into the full request URL.
        final String url = ApiEndpoints.buildUrl(relativeUrl);
        LogUtil.printLogI("url=" + url);
        Request.Builder builder = null;
        switch (medthod) {
            case POST: {
                FormBody.Builder mFormBuilder = new FormBody.Builder();
                if (parasMap != null) {
                    for (String key : parasMap.keySet()) {
                        mFormBuilder.add(key, parasMap.get(key));
                        // Each entry becomes a form field. The value of a key named "password" is
                        // masked as *** in the log only and is sent unchanged. A null map sends an
                        // empty form body.
                        LogUtil.printLogI(key+"   = "+("password".equals(key) ? "***" : parasMap.get(key)));
                    }
                }
                builder = new Request.Builder().url(url).post(mFormBuilder.build()).tag(tag);
            }
            break;
            case PUT: {
                FormBody.Builder mFormBuilder = new FormBody.Builder();
                if (parasMap != null) {
                    for (String key : parasMap.keySet()) {
                        mFormBuilder.add(key, parasMap.get(key));
                        LogUtil.printLogI(key+"    = "+("password".equals(key) ? "***" : parasMap.get(key)));
                    }
                }
                builder = new Request.Builder().url(url).put(mFormBuilder.build()).tag(tag);
            }
            break;
            case GET: {
                // No query is built here, so GET parameters must already be part of relativeUrl,
                // for example from toGetRequest.
                builder = new Request.Builder().url(url).get().tag(tag);
            }
            break;
        }

        // Every request carries the current login token from AppBase in a "token" header. It is
        // set after the switch so all three branches share it.
        builder.header("token", AppBase.getInstance().getToken());

        Request request = builder.build();
        // The dialog is shown before enqueue, and both callbacks check the same isShowDiaolg flag
        // before dismissing it.
        if (isShowDiaolg) {
            ProgressDialogUtil.showProgressDialog();
        }
        // enqueue returns at once. OkHttp runs the call and its callbacks on its own dispatcher
        // threads, which is why each UI effect below is posted to UIHandler.
        OkHttpManager.getClient().newCall(request).enqueue(new Callback() {
            // Captured when the Callback is created, just before enqueue, so the reported
            // milliseconds include queue time as well as network time. Each difference is cast to
            // int for the event value.
            private long start = System.currentTimeMillis();
            @Override
            public void onFailure(Call call, final IOException e) {
                UIHandler.get().post(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowDiaolg) {
                            ProgressDialogUtil.dissMissProgressDialog();
                        }
                        // A call ended by cancle has no one left to tell.
                        if (errorListener != null && !call.isCanceled()) {
                            if (e != null) {
                                // A SocketTimeoutException is passed on as OkHttpTimeoutError so
                                // callers can tell a timeout from other failures. Both branches
                                // report the elapsed time with the exception kind as the label.
                                if (e instanceof SocketTimeoutException) {
                                    errorListener.onErrorResponse(new OkHttpManager.OkHttpTimeoutError(e.getMessage(), e));
                                    UMengUtils.onEventValue("HttpTimefail",url,"SocketTimeoutException",((int)(System.currentTimeMillis()-start)));
                                } else {
                                    errorListener.onErrorResponse(new OkHttpManager.OkHttpError(e.getMessage(), e));
                                    UMengUtils.onEventValue("HttpTimefail",url,e.getClass().getName(),((int)(System.currentTimeMillis()-start)));
                                }
                            } else {
                                errorListener.onErrorResponse(new OkHttpManager.OkHttpError("Unknown Error."));
                                UMengUtils.onEventValue("HttpTimefail",url,"Unknown Error",((int)(System.currentTimeMillis()-start)));
                            }
                        }
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Dismissal is posted first, so the dialog closes on both the error path and the
                // success path of a received response.
                UIHandler.get().post(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowDiaolg) {
                            ProgressDialogUtil.dissMissProgressDialog();
                        }
                    }
                });

                // A non-2xx status becomes a failure. The response is closed because its body is
                // never read, and onFailure runs with an OkHttpServerError. That error is not a
                // timeout, so the error listener receives an OkHttpError wrapping text such as
                // "Error. code=500,message=Internal Server Error".
                if (!response.isSuccessful()) {
                    String msg = "Error. code=" + response.code() + ",message=" + response.message();
                    response.close();
                    onFailure(call, new OkHttpManager.OkHttpServerError(msg));
                    UMengUtils.onEventValue("HttpTimeok",relativeUrl,msg,((int)(System.currentTimeMillis()-start)));
                    return;
                }

                // The body is read to a string here on the background thread, because string()
                // does blocking I/O and consumes the body. Only the finished string is handed to
                // the UI thread.
                final String responseBodyString = response.body().string();
                UIHandler.get().post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.printLogI("responseBodyString="+responseBodyString);
                        if (listener != null) {
                            listener.onResponse(responseBodyString);
                        }
                    }
                });
                // Success timing is recorded on the background thread right after posting, so the
                // listener may not have run yet.
                UMengUtils.onEventValue("HttpTimeok",url,((int)(System.currentTimeMillis()-start)));
            }
        });
    }

    public static void post(Context context,
                            Object tag,
                            String url,
                            Map<String, String> parasMap,
                            final OkHttpManager.Listener<String> listener,
                            final OkHttpManager.ErrorListener errorListener) {
        // The default post shows the progress dialog, while the default put and get do not.
        httpRequest(context, tag, METHOD.POST, url, parasMap, true, listener, errorListener);
    }

    public static void post(Context context,
                            Object tag,
                            String url,
                            Map<String, String> parasMap,
                            boolean isShowDiaolg,
                            final OkHttpManager.Listener<String> listener,
                            final OkHttpManager.ErrorListener errorListener) {
        httpRequest(context, tag, METHOD.POST, url, parasMap, isShowDiaolg, listener, errorListener);
    }

    public static void put(Context context,
                           Object tag,
                           String url,
                           Map<String, String> parasMap,
                           final OkHttpManager.Listener<String> listener,
                           final OkHttpManager.ErrorListener errorListener) {
        httpRequest(context, tag, METHOD.PUT, url, parasMap, false, listener, errorListener);
    }

    public static void get(Context context,
                           Object tag,
                           String url,
                           final OkHttpManager.Listener<String> listener,
                           final OkHttpManager.ErrorListener errorListener) {
        httpRequest(context, tag, METHOD.GET, url, null, false, listener, errorListener);
    }

    public static void get(Context context,
                           Object tag,
                           String url,
                           final OkHttpManager.Listener<String> listener,
                           boolean isShowDiaolg,
                           final OkHttpManager.ErrorListener errorListener) {
        httpRequest(context, tag, METHOD.GET, url, null, isShowDiaolg, listener, errorListener);
    }

    public static void cancle(Object tag) {
        // Cancels every queued and running call whose request tag equals the given tag, so calls
        // that share one tag object can be cancelled together. Cancelled calls still reach
        // onFailure, which then skips the error listener. A null tag returns early, because equals
        // needs a non-null receiver.
        if (tag == null) {
            return;
        }
        synchronized (OkHttpManager.getClient().dispatcher().getClass()) {
            for (Call call : OkHttpManager.getClient().dispatcher().queuedCalls()) {
                if (!call.isCanceled() && tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }

            for (Call call : OkHttpManager.getClient().dispatcher().runningCalls()) {
                if (!call.isCanceled() && tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
        // The progress dialog is dismissed whether or not any cancelled call showed it.
        ProgressDialogUtil.dissMissProgressDialog();
    }

    //============================================签名sign============================================

    /**
     * 获取签名
     *
     * @param params 集合参数
     * @param t      token令牌
     * @return sign标识
     */
    public static String getSignature(Map<String, String> params, String t) {
        // Copying into a TreeMap sorts the keys, so the signed string does not depend on the
        // caller's map order. Pairs are joined as key=value with no separator, and t is appended
        // last: {b=2, a=1} with t "k" gives "a=1b=2k", which is then MD5-hashed.
        Set<Map.Entry<String, String>> set = new TreeMap<String, String>(params).entrySet();
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : set) {
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        sb.append(t);
        byte[] bytes = null;
        try {
            bytes = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
        } catch (Exception e) {
        }
        sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff reads the byte as unsigned, and single-digit hex is left-padded.
            // For example, byte 0x0A becomes "0a", so the 16 digest bytes give 32 lowercase hex
            // characters.
            String temp = Integer.toHexString(bytes[i] & 0xff);
            if (temp.length() == 1) {
                sb.append("0");
            }
            sb.append(temp);
        }
        return sb.toString();
    }

    /**
     * 将Bean对象转换成Map集合对象
     *
     * @param bean 传入的Bean对象
     * @return 返回转换的Map集合
     */
    public static Map<String, String> transBean2Map(Object bean) {

        // The bean is round-tripped through Gson, so keys follow Gson's field naming and each
        // value is read back as a String. Gson omits null fields by default, so those are absent
        // from the map.
        String json = GsonUtil.toJson(bean);
        Map<String, String> parasMap = GsonUtil.fromJson(json, new TypeToken<Map<String,String>>(){}.getType());
        String password_key = "password";
        String pass = parasMap.get(password_key);
        // Only a non-empty password shorter than 32 characters is replaced with MD5Security.md5 of
        // itself. A value of 32 or more characters is kept as is, so a 32-character digest passed
        // in is not hashed again. If md5 throws, the plain value stays in the map.
        if (!TextUtils.isEmpty(pass)&&pass.length()<32) {
            try {
                pass = MD5Security.md5(pass);
                parasMap.remove(password_key);
                parasMap.put(password_key, pass);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return parasMap;
    }

    /**
     * 将实体Bean对象转化成需要请求的Map<String, String>对象
     *
     * @param bean 用户输入的Bean实体对象
     * @return 返回最终请求的所有参数集合
     */
    public static Map<String, String> toPostRequest(Object bean) {
        Map<String, String> map = transBean2Map(bean);
        // The sign is computed before "sign" is added, so it never covers itself. The returned map
        // is then sent as form fields.
        String sign = getSignature(map);
        map.put("sign", sign);
        return map;
    }

    /**
     * 使用token进行token算法, 生成sign签名
     *
     * @param map 传入用户输入所有参数集合
     * @return 返回最终的sign签名串
     */
    private static String getSignature(Map<String, String> map) {
        String token = AppBase.getInstance().getToken();
        String defaultPass = "YOUR_DEFAULT_SIGN_KEY";
        // The signing key is the login token, or the fixed default constant when
        // ABTextUtil.isEmpty reports no token.
        return getSignature(map, ABTextUtil.isEmpty(token) ? defaultPass : token);
    }

    /**
     * 将传入实体Bean参数转化成Get请求比如：host.example?param1=**&param2=**
     *
     * @param bean 传入的实体对象
     * @return 返回最终生成的Get请求Url串
     */
    public static String toGetRequest(Object bean) {
        StringBuffer sb = new StringBuffer();
        // getFields returns only public fields, inherited ones included, in no guaranteed order.
        // Values are joined through string concatenation, so a null field appears as "null".
        // Example: public a=1 and b="x" give "a=1&b=x&sign=...". A reflection error is printed,
        // and the text built so far is kept.
        Field[] fields = bean.getClass().getFields();
        try {
            for (Field f : fields) {
                f.setAccessible(true);
                if (sb.length() > 0) {
                    sb.append("&" + f.getName() + "=" + f.get(bean));
                } else {
                    sb.append(f.getName() + "=" + f.get(bean));
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The sign comes from transBean2Map and the token key, the same way toPostRequest signs
        // its form map.
        return sb.append("&sign=" + getSignature(transBean2Map(bean))).toString();
    }

    /**
     * 将传入实体Bean参数转化成Get请求比如：host.example?param1=**&param2=**
     *
     * @param bean 传入的实体对象
     * @return 返回最终生成的Get请求Url串
     */
    public static String toGetRequest(String url, Object bean) {
        StringBuffer sb = new StringBuffer(url);
        // A "?" is added only if the url has none.
        if (!url.contains("?")) {
            sb.append("?");
        }
        Field[] fields = bean.getClass().getFields();
        try {
            for (Field f : fields) {
                f.setAccessible(true);
                // The buffer already holds the url, so this length test is true for every field
                // and each pair starts with "&". For example, "api/list" with a=1 yields
                // "api/list?&a=1&sign=...".
                if (sb.length() > 0) {
                    sb.append("&" + f.getName() + "=" + f.get(bean));
                } else {
                    sb.append(f.getName() + "=" + f.get(bean));
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sb.append("&sign=" + getSignature(transBean2Map(bean))).toString();
    }

    //============================================lnternet============================================

    /** 检测网络是否可用 */
    public static boolean isNetworkEnabled(Context ctx) {
        if (ctx == null) {
            return false;
        } else {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // Requires an active network that reports isAvailable. isConnected is only logged, so
            // a network that is available but not yet connected also returns true. A null context
            // returns false.
            if (ni != null && ni.isAvailable()) {
                LogUtil.printLogW(ni.isConnected()+"_______isNetworkEnabled________" + ni.isAvailable());
                return true;
            }
            return false;
        }
    }

    /** 检测WIFI是否可用 */
    public static boolean isWiFiActive(Context inContext) {
        Context context = inContext.getApplicationContext();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] infos = connectivity.getAllNetworkInfo();
            if (infos != null) {
                for (int i = 0; i < infos.length; i++) {
                    // Scans every network, not just the active one, for a type name of exactly
                    // "WIFI" that is connected; the first match returns true.
                    if (infos[i].getTypeName().equals("WIFI") && infos[i].isConnected()) {
                        LogUtil.printLogW("_______isWiFiActive________");
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
