package com.teltebex.lili;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * The application and the coach's session: ids, token and login data kept in preferences.
 */
public class AppBase extends Application {

    private static AppBase instance;

    protected SharedPreferences session;

    public static AppBase getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        session = getSharedPreferences("session", MODE_PRIVATE);
    }

    public String getCoachId() {
        return session.getString("coachId", "");
    }
}
