/*
 * Sends analytics events through Umeng's MobclickAgent with the application context. An event can
 * be sent bare, with one key-value attribute, or with an attribute and a numeric value.
 */
package com.teltebex.lili.utils;

import com.teltebex.lili.App;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts events with Umeng analytics.
 */
public class UMengUtils {

    public static void onEvent(String eventId) {
        MobclickAgent.onEvent(App.getInstance(), eventId);
    }

    public static void onEvent(String eventId, String key, String value) {
        // Each call builds a new map with a single entry.
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEvent(App.getInstance(), eventId, map);
    }

    public static void onEventValue(String eventId, String key, String value, int duration) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        // duration is passed as the event's numeric value.
        MobclickAgent.onEventValue(App.getInstance(), eventId, map, duration);
    }

    public static void onEventValue(String eventId, String url, int duration) {
        // Uses the fixed attribute key url.
        onEventValue(eventId, "url", url, duration);
    }
}
