/*
 * Application subclass that adds WeChat SDK setup to AppBase's session handling, reads the
 * installed version name, and posts device data once a login succeeds.
 */
package com.teltebex.lili;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.teltebex.lili.utils.HttpPostUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weidriving.henghe.R;

public class App extends AppBase {

    /**
     * The WeChat SDK's entry, registered with the app's WeChat id.
     */
    public IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        // This runs after super.onCreate, so AppBase has already set its instance; the same
        // wx_app_id string is used both to create and to register the API.
        wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id));
        wxApi.registerApp(getString(R.string.wx_app_id));
    }

    public static App getInstance() {
        // The cast holds because AppBase stores this object in onCreate; before that it returns
        // null.
        return (App) AppBase.getInstance();
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package yields an empty version name instead of throwing.
            return "";
        }
    }

    /**
     * After a login: report this device to the server.
     */
    public void onLoginSuccess(Activity activity) {
        HttpPostUtil.postDevices("", activity);
    }
}
