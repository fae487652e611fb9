/*
 * Application base holding a static instance and the coach's session. Login fields (coachId,
 * mobile, password hash, authCode) are written to the "session" preferences on each set, while the
 * token lives only in memory. The user info is parsed from preferences as JSON in onCreate,
 * changed in memory through setUserInfo, and written back only by saveUserInfo. Activity lifecycle
 * callbacks track the last resumed activity for getCurrentActivity.
 */
package com.teltebex.lili;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.teltebex.lili.bean.response.CheckCoachInfoBean;
import com.teltebex.lili.bean.response.UserInfoData;
import com.teltebex.lili.utils.MD5Security;

/**
 * The application and the coach's session: login data kept in preferences, the user info in memory until saved, and
 * the activity in front.
 */
public class AppBase extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Null until onCreate runs; getLocationInfo and getDataStore build their helpers on it.
     */
    private static AppBase instance;

    private SharedPreferences session;
    private UserInfoData userInfo;
    private Activity currentActivity;
    /**
     * Not persisted, so after a process restart it stays empty until setToken is called again.
     */
    private String token = "";

    public static AppBase getInstance() {
        return instance;
    }

    public static LocationInfo getLocationInfo() {
        return new LocationInfo(instance);
    }

    public static DataStore getDataStore() {
        return new DataStore(instance);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        session = getSharedPreferences("session", MODE_PRIVATE);
        // A missing entry parses "{}" into an empty UserInfoData rather than null.
        userInfo = new Gson().fromJson(session.getString("userInfo", "{}"), UserInfoData.class);
        registerActivityLifecycleCallbacks(this);
    }

    public String getCoachId() {
        return session.getString("coachId", "");
    }

    public void setCoachId(String coachId) {
        session.edit().putString("coachId", coachId).apply();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return session.getString("mobile", "");
    }

    public void setMobile(String mobile) {
        session.edit().putString("mobile", mobile).apply();
    }

    /**
     * The password's MD5, as the server takes it.
     */
    public String getPassword() {
        return session.getString("password", "");
    }

    public void setPassword(String password) {
        // Stored as the MD5 of the plain text; null or empty stores "", so getPassword then
        // returns "" rather than a hash of nothing.
        session.edit().putString("password", TextUtils.isEmpty(password) ? "" : MD5Security.md5(password)).apply();
    }

    /**
     * The SMS code of a password reset; empty when the password is changed with the old one.
     */
    public String getAuthCode() {
        return session.getString("authCode", "");
    }

    public void setAuthCode(String authCode) {
        session.edit().putString("authCode", authCode).apply();
    }

    public UserInfoData getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoData userInfo) {
        // Memory only; saveUserInfo has to be called for the change to outlive the process.
        this.userInfo = userInfo;
    }

    public void saveUserInfo(Context context) {
        // Writes the whole in-memory userInfo as JSON under "userInfo", replacing what was stored
        // there.
        session.edit().putString("userInfo", new Gson().toJson(userInfo)).apply();
    }

    public CheckCoachInfoBean getCoachInfo() {
        // Built fresh from userInfo's checkDrState and checkDrRemark on each call, so edits to the
        // returned bean do not reach userInfo.
        CheckCoachInfoBean coachInfo = new CheckCoachInfoBean();
        coachInfo.setCheckDrState(userInfo.checkDrState);
        coachInfo.setCheckDrRemark(userInfo.checkDrRemark);
        return coachInfo;
    }

    public void clearLoginInfo() {
        token = "";
        // Mobile and the saved userInfo entry stay in preferences; only coachId, password and
        // authCode are removed.
        session.edit().remove("coachId").remove("password").remove("authCode").apply();
    }

    public void clearUserInfo() {
        clearLoginInfo();
        // Only memory is reset here; the stored JSON stays until saveUserInfo writes the empty
        // object, as the logout handler in TeacherActivity does.
        userInfo = new UserInfoData();
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Pausing does not clear this, so it can name an activity that is no longer in front.
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the tracked activity itself is destroyed; destroying any other
        // activity keeps the reference.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
