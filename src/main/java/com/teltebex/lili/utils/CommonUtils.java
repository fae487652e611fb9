/*
 * Checks whether any activity can handle an Intent, and declares small callback interfaces for
 * passing results or data back to callers.
 */
package com.teltebex.lili.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class CommonUtils {
    public static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        // Flags 0 queries all matching activities without restricting to default ones. One or more
        // matches means startActivity has a target.
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent,
                        0);
        if (list != null && list.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Callback pair: onSuccess carries the result, and onFail carries no error detail.
     */
    public interface TResultRunnable<T>{
        void onSuccess(T data);
        void onFail();
    }
    public interface STResultRunnable<S,T>{
        void onSuccess(S s,T t);
        void onFail();
    }
    public interface TRunnable<T>{
        void onGetData(T data);
    }
}
