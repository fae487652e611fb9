/*
 * Builds and shows the app's modal dialogs: single-button alerts (DialogAlert), one- or two-button
 * submit dialogs (DialogSubmit) and loading fragments (DialogLoadingFM). Every alter overload
 * stores its new DialogAlert in the shared static field and then calls showDialog, which shows it
 * only for a live Activity. isAlterDialogShowing later reads that same field. Submit dialogs are
 * kept in locals and shown at once. The getProgressDialog methods only build the fragment, passing
 * the message through its argument Bundle, and leave showing it to the caller.
 */
package com.teltebex.lili.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.weidriving.henghe.R;

import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.fragment.dialog.DialogLoadingFM;
import com.teltebex.lili.widget.DialogAlert;
import com.teltebex.lili.widget.DialogSubmit;

/**
 * 创建dialog工具类
 */
public class DialogUtil {

    /**
     * Holds the most recent alert built by any alter overload. Each call replaces it, so
     * isAlterDialogShowing reflects only the last alert and not earlier ones still on screen. It
     * is assigned even when showDialog then declines to show it.
     */
    private static DialogAlert dialog;

    /** 显示弹框 */
    private static void showDialog(Context context) {
        // Only an Activity that is not finishing can host the window. For an Application context
        // or a finishing Activity, the alert stays built but unshown. Exceptions from show are
        // printed rather than thrown, so the caller never learns of a failed show.
        if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //============================================alter show==============================================

    /**
     * 警告弹框
     *
     * @param context *上下文*
     * @param msg     *msg内容*
     */
    public static void alter(Context context, String msg, DialogAlert.ClickCBListener listener) {
        // Both cancel flags are false, so by the parameter docs neither the back key nor an
        // outside tap closes this alert; title and button text are passed as null. Unlike the
        // overloads below, context is not checked for null before construction.
        dialog = new DialogAlert(context, null, msg, null, false, false, listener, R.style.Dialog);
        showDialog(context);
    }

    /**
     * 警告弹框
     *
     * @param context          *上下文*
     * @param msg              *msg内容*
     * @param cancelable       *is返回键响应*
     * @param canceledOnTouchOutside *is点击区域外响应*
     */
    public static void alter(Context context, String title, String msg, String confirmBtnText, boolean cancelable, boolean canceledOnTouchOutside,DialogAlert.ClickCBListener listener) {
        dialog = new DialogAlert(context, title, msg, confirmBtnText, cancelable, canceledOnTouchOutside, listener, R.style.Dialog);
        showDialog(context);
    }


    public static void alter(Context context, String title, String msg, String confirmBtnText, boolean cancelable, boolean canceledOnTouchOutside) {
        // A null context skips the alert entirely and leaves the previously stored dialog in the
        // field.
        if (context != null ) {
            dialog = new DialogAlert(context, title, msg, confirmBtnText, cancelable, canceledOnTouchOutside, null, R.style.Dialog);
            showDialog(context);
        }
    }

    /**
     * 警告弹框
     *
     * @param context   *上下文*
     * @param msg       *msg内容*
     */
    public static void alter(Context context, String title, String msg, String confirmBtnText) {
        if (context != null ) {
            // Both cancel flags default to true here, so the back key and an outside tap are both
            // enabled.
            dialog = new DialogAlert(context, title, msg, confirmBtnText, true, true, null, R.style.Dialog);
            showDialog(context);
        }
    }
    /**
     * 警告弹框
     *
     * @param context   *上下文*
     * @param msg       *msg内容*
     */
    public static void alter(Context context, String msg) {
        if (context != null ) {
            dialog = new DialogAlert(context, null, msg, null, true, true, null, R.style.Dialog);
            showDialog(context);
        }
    }

    //============================================submit show==============================================

    public static void submit(Context context, String title, String msg, String btn1, String btn2,
                              boolean cancelable, boolean canceledOnTouchOutside,
                              DialogSubmit.ClickCBListener onBtn1, DialogSubmit.ClickCBListener onBtn2) {
        // Submit dialogs bypass showDialog: they are not stored, the Activity state is not
        // checked, and show is called directly. The caller must therefore pass a live Activity.
        // btnRed is fixed to false and no third listener is set.
        DialogSubmit dialog = new DialogSubmit(context, title, msg, btn1, btn2, cancelable, canceledOnTouchOutside,false, onBtn1, onBtn2,null, R.style.Dialog);
        dialog.show();
    }

    public static void submit(Context context, String title, String msg, String btn1, String btn2,boolean cancelable, boolean canceledOnTouchOutside,boolean btnRed, DialogSubmit.ClickCBListener onBtn1, DialogSubmit.ClickCBListener onBtn2,DialogSubmit.ClickCBListener onBtn3) {
        // This is the only overload that exposes btnRed and the third click listener; the others
        // pass false and null for them.
        DialogSubmit dialog = new DialogSubmit(context, title, msg, btn1, btn2, cancelable, canceledOnTouchOutside,btnRed, onBtn1, onBtn2,onBtn3, R.style.Dialog);
        dialog.show();
    }

    /** 提交弹框 */
    public static void submit(Context context, String title, String msg, String btn1, String btn2,boolean cancelable, boolean canceledOnTouchOutside,DialogSubmit.ClickCBListener onBtn1) {
        DialogSubmit dialog = new DialogSubmit(context, title, msg, btn1, btn2,cancelable, canceledOnTouchOutside,false, onBtn1, null, null, R.style.Dialog);
        dialog.show();
    }
    public static void submit(Context context, String msg, String btn1,boolean cancelable, boolean canceledOnTouchOutside,DialogSubmit.ClickCBListener onBtn1) {
        // Single-button form: the title, the second label and both extra listeners are passed as
        // null.
        DialogSubmit dialog = new DialogSubmit(context, null, msg, btn1, null,cancelable, canceledOnTouchOutside,false, onBtn1, null, null, R.style.Dialog);
        dialog.show();
    }

    public static boolean isAlterDialogShowing(){
        // Reports only on the stored alert. Submit dialogs and loading fragments never touch this
        // field, so they are not seen here.
        return dialog!=null && dialog.isShowing();
    }
    // ===================================================  progressDialog  ===================================================
    public static BaseDialogFragment getProgressDialog(Context context, String message) {
        // Returns null when isActive rejects the context, so callers must check for null before
        // showing. The message is stored under the "msg" argument key.
        DialogLoadingFM dialogLoadingFM = null;
        if (isActive(context)) {
            dialogLoadingFM = new DialogLoadingFM();
            Bundle args = new Bundle();
            args.putString("msg", message);
            dialogLoadingFM.setArguments(args);
        }
        return dialogLoadingFM;
    }

    public static BaseDialogFragment getProgressDialog(Context context) {
        DialogLoadingFM dialogLoadingFM = null;
        if (isActive(context)) {
            // Same as above but with an empty argument Bundle, so no "msg" key is present.
            dialogLoadingFM = new DialogLoadingFM();
            Bundle args = new Bundle();
            dialogLoadingFM.setArguments(args);
        }
        return dialogLoadingFM;
    }

    // ===================================================  progressDialog  ===================================================

    private static boolean isActive(Context context) {
        boolean isActive = false;
        // Any non-null context that is not an Activity counts as active.
        if (context != null) {
            isActive = true;
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices fall back
                // to isFinishing. A finishing but not yet destroyed Activity therefore passes on
                // newer devices and fails on older ones.
                isActive = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? !activity.isDestroyed() : !activity.isFinishing();
            }
        }

        return isActive;
    }

}
