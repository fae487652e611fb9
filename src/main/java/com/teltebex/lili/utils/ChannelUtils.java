/*
 * Reads per-build channel settings from a "META-INF/channel.json" entry inside the installed APK
 * and parses them with GsonUtil into a ChannelInfo. The result is cached in a static field.
 * getChannelName, getUmengId and getServerIndex read that cached object and each has its own
 * fallback: manifest meta-data for the first two, a saved preference for the server index.
 * Package-name and flag checks pick out specific app variants.
 */
package com.teltebex.lili.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.teltebex.lili.App;
import com.teltebex.lili.bean.data.ChannelInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {

    public static final String PREFERENCE_KEY_BUILDCONFIG_SERVER_INDEX = "PREFERENCE_KEY_BUILDCONFIG_SERVER_INDEX";

    private final static String CHANNEL_FILE_NAME = "channel.json";

    /**
     * Cached parse result; it stays null when the APK has no channel entry, so every lookup then
     * rescans the APK.
     */
    private static ChannelInfo tempChannelInfo;

    /**
     * 获得渠道名 回退方法 从UMENG_CHANNEL里取值
     */
    public static String getChannelName(Context context) {
        ChannelInfo info = getChannelInfo(context);
        String ret = null;
        // Returns null if the info has no channel name and the manifest has no UMENG_CHANNEL value
        // either.
        if (info != null)
            ret = info.CHANNEL_NAME;
        if (ret == null)
            ret = getStringMetaData(context, "UMENG_CHANNEL");
        return ret;
    }

    /**
     * 获得友盟id 回退方法 从UMENG_APPKEY里取值
     */
    public static String getUmengId(Context context) {
        ChannelInfo info = getChannelInfo(context);
        String ret = null;
        if (info != null)
            ret = info.UMENG_ID;
        if (ret == null)
            ret = getStringMetaData(context, "UMENG_APPKEY");
        return ret;
    }

    /**
     * 获得服务器的配置
     */
    public static int getServerIndex(Context context) {
        ChannelInfo info = getChannelInfo(context);
        // -1 marks "not configured", both in ChannelInfo and as the preference default. A stored
        // value that is not a number makes parseInt throw.
        int ret = -1;
        if (info != null)
            ret = info.SERVER_INDEX;
        if (ret == -1)
            ret = Integer.parseInt(SaveDataPreferences.load(App.getInstance(),
                    PREFERENCE_KEY_BUILDCONFIG_SERVER_INDEX, "" + ret));
        return ret;
    }

    public static ChannelInfo getChannelInfo(Context context) {
        if (tempChannelInfo == null)
            tempChannelInfo = GsonUtil.getSingleBean(
                    getChannelInfoFromApk(context), ChannelInfo.class);
        return tempChannelInfo;
    }

    private static String getChannelInfoFromApk(Context context) {
        // sourceDir is the path of the installed APK file, which can be opened as an ordinary zip
        // archive.
        String apkPath = context.getApplicationInfo().sourceDir;
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(apkPath);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                // Matches by prefix, and the first matching entry in archive order wins.
                if (entry.getName().startsWith("META-INF/" + CHANNEL_FILE_NAME)) {
                    // The entry is read fully before the return completes, and only then does the
                    // finally block close the zip file.
                    return getStringFromZipEntry(zipfile.getInputStream(entry));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private static String getStringFromZipEntry(InputStream is)
            throws Exception {
        // Uses the platform default charset. Lines are joined with their line breaks dropped,
        // which is harmless for JSON text.
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String line = br.readLine();
        StringBuffer sb = new StringBuffer();
        while (line != null) {
            sb.append(line);
            line = br.readLine();
        }
        return sb.toString();
    }

    public static String getStringMetaData(Context context, String key) {
        String data = "";
        try {
            // The context argument is not used; meta-data comes from the App singleton's package.
            // bundle.getString returns null for a missing key.
            ApplicationInfo appInfo = App.getInstance().getPackageManager()
                    .getApplicationInfo(App.getInstance().getPackageName(),
                            PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            data = bundle.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Always false for this build.
     */
    public static boolean isHenghe(Context context){
        return false;
    }

    public static boolean isDongGuan(Context context){
        // A substring test, so any package name containing "com.weidriving.dongguan" matches.
        String packageName = context.getPackageName();
        return packageName.contains("com.weidriving.dongguan");
    }

}
