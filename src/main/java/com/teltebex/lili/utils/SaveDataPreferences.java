/*
 * Reads and writes values in one private preferences file named settings, with a load and save
 * pair for each type. Writes use apply, so they return at once and reach disk in the background.
 */
package com.teltebex.lili.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings kept in the app's preferences.
 */
public class SaveDataPreferences {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static String load(Context context, String key, String defValue) {
        return preferences(context).getString(key, defValue);
    }

    /**
     * A long is stored as its decimal string, so 42 is saved as "42" and must be read back with
     * load, not a numeric getter.
     */
    public static void save(Context context, String key, long value) {
        preferences(context).edit().putString(key, String.valueOf(value)).apply();
    }

    /**
     * getInt on a key that was saved as a string throws ClassCastException, so each key must keep
     * a single type.
     */
    public static int loadInt(Context context, String key, int defValue) {
        return preferences(context).getInt(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static boolean loadBoolean(Context context, String key, boolean defValue) {
        return preferences(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
