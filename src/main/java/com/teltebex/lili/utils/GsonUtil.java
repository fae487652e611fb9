/*
 * Wraps one shared Gson instance to turn server JSON into BaseResponse subclasses and apply the
 * app's response-code handling. The callback form of parse logs the payload and drops it if the
 * context is gone. It alerts through DialogUtil on bad or unreadable JSON. Otherwise it calls the
 * listener before any follow-up: code "1" or "24" then posts a LogoutEvent on the default
 * EventBus, and other failures show the server message with its code. parseDirectly applies the
 * same code handling synchronously and returns the object; the remaining helpers are plain
 * conversions that return null on error.
 */
package com.teltebex.lili.utils;

import android.app.Activity;
import android.content.Context;

import app.event.LogoutEvent;

import com.teltebex.lili.App;
import com.teltebex.lili.bean.response.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GsonUtil {

    /**
     * Gson instances are thread-safe, so this single instance serves every method and thread.
     */
    private static Gson gson = new Gson();

    //解析json
    public static <T extends BaseResponse> void parse(Context context, String json, Type type, final ParseListener<T> listener) {
        parse(context,json,null,type,listener);
    }

    public static <T extends BaseResponse> void parse(Context context, String json, Class<T> clazz, final ParseListener<T> listener) {
        parse(context,json,clazz,null,listener);
    }

    public static <T extends BaseResponse> void parse(Context context, String json, Class<T> clazz, Type type, final ParseListener<T> listener) {
        LogUtil.printLogW((clazz != null ? clazz.getName() : String.valueOf(type)) + "_____parse__json______" + json );
        // When the context is null or a finishing Activity, nothing else happens: there is no
        // alert and no listener call, so a caller waiting on the listener gets no callback.
        if (context==null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        T t = null;
        try {
            // A non-null clazz takes precedence over type; the public overloads each pass exactly
            // one of them.
            t = gson.fromJson(json, clazz==null?type:clazz);
        } catch (JsonSyntaxException e) {
            DialogUtil.alter(context,"返回解析异常");
            return;
        }
        // Gson returns null for null input, which lands here instead of in the catch.
        if (t == null) {
            DialogUtil.alter(context,"返回无法识别");
            return;
        }
        if (t.isResponseSuccess()) {
            listener.parseComplete(t, true);
        }else{
            if("1".equals(t.code)){//未登录用户
                // The listener runs before the LogoutEvent is posted, so it sees the failed
                // response first; the locked-user branch below keeps the same order.
                listener.parseComplete(t,false);
                checkNeedLogin(t);
            }else if("24".equals(t.code)){//用户被锁定
                listener.parseComplete(t,false);
                checkUserIsLocked(t, json);
            }else{
                listener.parseComplete(t,false);
                // Example: msgInfo "timeout" with code "500" shows "timeout（错误码：500）".
                DialogUtil.alter(context,String.format("%s（错误码：%s）", t.msgInfo, t.code));
            }
        }
    }

    /**
     * Both check helpers ignore their arguments and post the same LogoutEvent; whatever subscribes
     * to that event on EventBus decides what follows.
     */
    private static void checkNeedLogin(BaseResponse t){
        gotoLogin();
    }

    private static void checkUserIsLocked(BaseResponse t,String json){
        gotoLogin();
    }

    private static void gotoLogin() {
        EventBus.getDefault().post(new LogoutEvent());
    }

    public static <T extends BaseResponse> T parseDirectly(String json, Class<T> clazz) {
        return parseDirectly(json, clazz, null,true);
    }
    public static <T extends BaseResponse> T parseDirectly(String json, Type type) {
        return parseDirectly(json, null, type,true);
    }
    public static <T extends BaseResponse> T parseDirectly(String json, Type type,boolean isAlter) {
        return parseDirectly(json, null, type,isAlter);
    }

    private static <T extends BaseResponse> T parseDirectly(String json, Class<T> clazz, Type type,boolean isAlter) {
        T t = null;
        try {
            // Unlike parse, every exception is swallowed and null is returned, with no alert for
            // malformed JSON.
            t = gson.fromJson(json, clazz==null?type:clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(t!=null){
            // Login-related codes post LogoutEvent. This is not an else branch, so those responses
            // still reach the alert check below.
            if ("1".equals(t.code)) {
                checkNeedLogin(t);
            } else if ("24".equals(t.code)) {
                checkUserIsLocked(t, json);
            }
            if (isAlter && !t.isResponseSuccess()) {
                // No context is passed in, so the alert targets App's current activity, and
                // showDialog then decides whether it can actually appear.
                DialogUtil.alter(App.getInstance().getCurrentActivity(),String.format("%s（错误码：%s）", t.msgInfo, t.code));
            }
        }
        return t;
    }


    public static <T> T getSingleBean(String json, Class<T> clazz) {
        T t = null;
        try {
            // This is a plain conversion with no BaseResponse code handling; it returns null when
            // Gson throws.
            t = gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static <T> T getSingleBean(String json, Type type) {
        T t = null;
        try {
            t = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }
    public static <T> T parseIfNull(String json, Class<T> clazz) {
        T t = null;
        try {
            // Returns the parsed object, or null when parsing throws.
            t = gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static <T> T parseIfNull(String json, Type type) {
        T t = null;
        try {
            t = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static List<Map<String, Object>> getBeanMapList(String json) throws Exception {
        List<Map<String, Object>> mapList = null;
        try {
            // The anonymous TypeToken subclass keeps the generic List<Map<String, Object>> type at
            // run time. Numbers inside the maps come back as Double, and parse errors are printed
            // and yield null.
            mapList = gson.fromJson(json, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mapList;
    }

    /**
     * 转换成 JSON 文本
     */
    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static Map<String, String> fromJson(String s, Type type) {
        // Unchecked: the result is whatever Gson builds for type, returned as Map<String, String>.
        return gson.fromJson(s, type);
    }

    /**
     * Callback for parse; isSuccess mirrors isResponseSuccess of the parsed object.
     */
    public interface ParseListener<T> {
        void parseComplete(T t, boolean isSuccess);
    }


}
