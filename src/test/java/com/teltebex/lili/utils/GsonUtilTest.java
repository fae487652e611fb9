/*
 * Checks GsonUtil's reply parsing against BaseResponse and its side effect on the login. The test
 * object subscribes to the default EventBus around each test and counts the LogoutEvents posted,
 * so each case checks both the parsed result and how many logouts the parse caused.
 */
package com.teltebex.lili.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.teltebex.lili.App;
import com.teltebex.lili.bean.response.BaseResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.event.LogoutEvent;

/**
 * The response rules: code "0" is success; "1" (not logged in) and "24" (locked) end the login; others only fail.
 */
@RunWith(RobolectricTestRunner.class)
public class GsonUtilTest {

    /**
     * JUnit makes a new instance for each test method, so the count starts at 0 in every test.
     */
    private int logouts;

    @Subscribe
    public void onEvent(LogoutEvent event) {
        // With no threadMode given, EventBus delivers on the posting thread, so the count is
        // already updated when parse returns and the asserts right after it can read it.
        logouts++;
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // The default EventBus is one shared instance, so a registration left in place would keep
        // counting events from later tests.
        EventBus.getDefault().unregister(this);
    }

    private BaseResponse parse(String json) {
        return GsonUtil.parseDirectly(json, BaseResponse.class, false);
    }

    @Test
    public void codesDecideSuccessAndLogout() {
        assertTrue(parse("{\"code\":\"0\"}").isResponseSuccess());
        assertEquals(0, logouts);

        // A failing code that does not log out still leaves its msgInfo readable on the parsed
        // object.
        BaseResponse failed = parse("{\"code\":\"14\",\"msgInfo\":\"wrong\"}");
        assertFalse(failed.isResponseSuccess());
        assertEquals("wrong", failed.msgInfo);
        assertEquals(0, logouts);

        // The count runs on within the test, so the second logging-out code is checked as 2, not
        // 1.
        parse("{\"code\":\"1\"}");
        assertEquals(1, logouts);
        parse("{\"code\":\"24\"}");
        assertEquals(2, logouts);
    }

    @Test
    public void parseWithTheAppContextHandsTheAnswerOn() {
        // A one-element array lets the lambda store the result, since a lambda may only capture
        // effectively final locals; it stays null if the callback never runs, which the assert
        // would catch.
        Boolean[] success = new Boolean[1];
        GsonUtil.parse(App.getInstance(), "{\"code\":\"0\"}", BaseResponse.class, (t, ok) -> success[0] = ok);
        assertEquals(Boolean.TRUE, success[0]);
    }

    @Test
    public void parseHandsAFailureWithoutCodeOn() {
        Boolean[] success = new Boolean[1];
        // Here the context is a live Activity; a reply with no code at all is handed on as a
        // failure and posts no logout.
        GsonUtil.parse(Robolectric.setupActivity(Activity.class), "{\"msgInfo\":\"busy\"}",
                BaseResponse.class, (t, ok) -> success[0] = ok);
        assertEquals(Boolean.FALSE, success[0]);
        assertEquals(0, logouts);
    }

    @Test
    public void badJsonGivesNull() {
        // Input that is not JSON yields null rather than an exception, and posts no logout.
        assertNull(parse("<html>"));
        assertEquals(0, logouts);
    }
}
