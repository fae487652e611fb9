/*
 * Opens the phone dialer with a number filled in; the user still places the call.
 */
package com.teltebex.lili.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.weidriving.henghe.R;

/**
 * Opens the dialer with a number.
 */
public class ContactUtils {

    public static void callMobile(Context context, String mobile) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        // Needed when context is not an activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void callService(Context context) {
        // The service number comes from the service_phone string resource.
        callMobile(context, context.getString(R.string.service_phone));
    }
}
