package com.teltebex.lili;

import android.content.pm.PackageManager;

public class App extends AppBase {

    public static App getInstance() {
        return (App) AppBase.getInstance();
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
