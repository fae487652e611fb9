/*
 * Thin wrappers that read a colour, drawable or string resource through a Context.
 */
package com.teltebex.lili.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Reads colours, drawables and strings from resources.
 */
public class ResourceUtil {

    /**
     * ContextCompat uses the theme-aware platform call where it exists and the older call before
     * it, so callers need no version check.
     */
    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static Drawable getDrawable(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    public static String getString(Context context, int stringId) {
        return context.getString(stringId);
    }
}
