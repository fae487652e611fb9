/*
 * Shows a single loading dialog fragment on top of whatever activity App reports as current, and
 * hides it again, tracking the shown instance in a static field. Both static methods are
 * synchronized on the class. Showing is posted to the UI thread and committed with
 * commitAllowingStateLoss, and hiding uses dismissAllowingStateLoss, so neither throws when the
 * activity has already saved its state.
 */
package com.teltebex.lili.utils;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.weidriving.henghe.R;

import com.teltebex.lili.App;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;

/**
 * 加载提示框
 */
public class ProgressDialogUtil extends BaseDialogFragment {

    private static ProgressDialogUtil progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(inflater, container, R.layout.dialog_loading);
        getDialog().setCanceledOnTouchOutside(false);//点击空白区域不消失
        setNeedMobclickAgent(false);
        return mView;
    }

    public static synchronized void showProgressDialog(){
        // Does nothing while a dialog is tracked, or when the current activity is null or not a
        // FragmentActivity, because a support fragment manager is needed.
        if(progressDialog == null) {
            final Activity activity = App.getInstance().getCurrentActivity();

            if(activity != null && activity instanceof FragmentActivity) {

                activity.runOnUiThread(new Runnable() {

                    @Override
                    public synchronized void run() {
                        // Clears any dialog tracked between the null check and this run on the UI
                        // thread before the new one is assigned.
                        dissMissProgressDialog();

                        progressDialog = new ProgressDialogUtil();
                        progressDialog.setCancelable(true);
                        progressDialog.setFullScreen(false);
                        progressDialog.setShowAnim(false);

                        FragmentTransaction ft = ((FragmentActivity)activity).getSupportFragmentManager().beginTransaction();
                        ft.add(progressDialog, progressDialog.getTag());
                        ft.commitAllowingStateLoss();
                    }
                });
            }
        }
    }

    public static synchronized void dissMissProgressDialog(){
        // Nulling the field lets the next showProgressDialog call create a fresh dialog.
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
            progressDialog = null;
        }
    }

    @Override
    protected void initView() {
        mView.findViewById(R.id.img_loading).setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.loading));
    }

}
