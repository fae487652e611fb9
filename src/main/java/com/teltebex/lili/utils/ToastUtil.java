package com.teltebex.lili.utils;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.teltebex.lili.App;

/**
 * Short toasts; without a context the application's is used.
 */
public class ToastUtil {

    public static void show(String msg) {
        show(App.getInstance(), msg);
    }

    public static void show(int msgId) {
        show(App.getInstance(), App.getInstance().getString(msgId));
    }

    public static void show(Context context, int msgId) {
        show(context, context.getString(msgId));
    }

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A toast with an icon above the text, the text laid out by textGravity, the toast placed by gravity.
     */
    public static void showToast(Context context, String msg, int iconId, int textGravity, int gravity) {
        TextView view = new TextView(context);
        view.setText(msg);
        view.setGravity(textGravity);
        view.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
