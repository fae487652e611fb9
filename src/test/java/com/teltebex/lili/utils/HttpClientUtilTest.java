/*
 * Checks how HttpClientUtil turns a bean's fields into a request. The test recomputes the sign
 * itself with sign() over the produced form and compares it with the one the code added, and
 * checks the GET query's order and ending. It then checks that cancelling by tag stops a running
 * call without the error callback firing.
 */
package com.teltebex.lili.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.teltebex.lili.App;
import com.teltebex.lili.bean.BaseCoachBean;
import com.teltebex.lili.bean.LoginBean;
import com.teltebex.lili.utils.http.OkHttpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Dispatcher;

/**
 * The request rules every call rests on: form fields, the password sent as its MD5, the sign over the sorted fields
 * and the token, the GET query; cancelling by tag.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientUtilTest {

    /**
     * Joins key=value pairs in key order (the TreeMap sorts the keys), with nothing between pairs,
     * appends the key and hashes it all with MD5Security.md5. Example: {b=2, a=1} with key k
     * hashes "a=1b=2k".
     */
    private static String sign(Map<String, String> fields, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(fields).entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return MD5Security.md5(sb.append(key).toString());
    }

    @Test
    public void postFormHashesAShortPasswordAndSignsWithTheToken() {
        LoginBean bean = new LoginBean();
        bean.mobile = "13800000000";
        bean.password = "abc12345";
        Map<String, String> form = HttpClientUtil.toPostRequest(bean);
        assertEquals(MD5Security.md5("abc12345"), form.get("password"));
        assertEquals("13800000000", form.get("mobile"));
        assertEquals(String.valueOf(bean.timestamp), form.get("timestamp"));
        // The sign is taken out first, since it is not one of the fields it is computed over.
        String sign = form.remove("sign");
        // With no token set yet the sign uses the default key; after setToken below, the token
        // takes its place.
        assertEquals(sign(form, "YOUR_DEFAULT_SIGN_KEY"), sign);

        // The password is now already a 32-hex-digit MD5, and the form must pass it on unchanged
        // rather than hash it again.
        bean.password = MD5Security.md5("abc12345");
        App.getInstance().setToken("t-1");
        form = HttpClientUtil.toPostRequest(bean);
        assertEquals(bean.password, form.get("password"));
        sign = form.remove("sign");
        assertEquals(sign(form, "t-1"), sign);
    }

    @Test
    public void getQueryHoldsInheritedFieldsAndTheSign() {
        App.getInstance().setCoachId("7");
        BaseCoachBean bean = new BaseCoachBean();
        String query = HttpClientUtil.toGetRequest(bean);
        // The inherited userId and userType come first, then timestamp and v; what follows v= is
        // only checked by its ending: &sign= and 32 hex digits.
        assertTrue(query, query.startsWith("userId=7&userType=1&timestamp=" + bean.timestamp + "&v="));
        assertTrue(query, query.matches(".*&sign=[0-9a-f]{32}"));
    }

    @Test
    public void cancleEndsTheCallsWithThatTag() throws Exception {
        // a server that takes the call and never answers
        try (ServerSocket silent = new ServerSocket(18089)) {
            // Nothing ever accepts on this socket, but the connection still lands in its backlog,
            // so the call stays running until it is cancelled.
            Object tag = new Object();
            IOException[] error = new IOException[1];
            HttpClientUtil.get(App.getInstance(), tag, "silent", null, e -> error[0] = e);
            HttpClientUtil.cancle(tag);
            Dispatcher dispatcher = OkHttpManager.getClient().dispatcher();
            // Waits up to 100 × 20 ms = 2 s for the dispatcher to drop the call, since cancelling
            // ends it on OkHttp's own threads.
            for (int i = 0; i < 100 && dispatcher.runningCallsCount() > 0; i++) {
                Thread.sleep(20);
            }
            assertEquals(0, dispatcher.runningCallsCount());
            // Runs whatever was posted to the main looper, so a failure delivered there would
            // reach error[0]; after a cancel it must stay null.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertNull(error[0]);
        }
    }
}
