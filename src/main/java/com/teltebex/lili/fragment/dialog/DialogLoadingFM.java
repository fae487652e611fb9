/*
 * Shows a title-less loading dialog with an optional message and a loading animation. Cancelling
 * it cancels HTTP requests registered under the host activity and then closes it, while touches
 * outside are ignored. The view is inflated once and reused, and the animation is cleared on pause
 * and set again on resume.
 */
package com.teltebex.lili.fragment.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.weidriving.henghe.R;

import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.LogUtil;

public class DialogLoadingFM extends BaseDialogFragment {


    private View loadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // On a later onCreateView the kept view is detached from its old parent before being
        // returned, since a view cannot sit under two parents.
        if (loadingView == null) {
            loadingView = inflater.inflate(R.layout.dialog_loading, container, false);
            initView();
        } else {
            ViewGroup parent = (ViewGroup) loadingView.getParent();
            if (parent != null) {
                parent.removeView(loadingView);
            }
        }
        // Outside touches no longer cancel, so onCancel is reached only through back or an
        // explicit cancel.
        getDialog().setCanceledOnTouchOutside(false);
        return loadingView;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        LogUtil.printLogI("dialog", "cancel回调");
        HttpClientUtil.cancle(getActivity());
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LogUtil.printLogI("dialog", "dismiss回调");
    }

    @Override
    public void initView() {
        // getArguments is read without a null check, so arguments must be set, even as an empty
        // Bundle. The msg key is optional.
        if (getArguments().containsKey("msg"))
            ((TextView) loadingView.findViewById(R.id.tv_dialog_msg)).setText(getArguments().getString("msg"));

        View progressView = loadingView.findViewById(R.id.img_loading);
        Animation loadingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.loading);
        progressView.setAnimation(loadingAnim);
    }

    @Override
    public void onPause() {
        super.onPause();

        View progressView = loadingView.findViewById(R.id.img_loading);
        progressView.clearAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();

        View progressView = loadingView.findViewById(R.id.img_loading);
        // A new animation is set only when onPause has cleared the old one, so the first resume
        // keeps the one set in initView.
        if (progressView.getAnimation() == null) {
            Animation loadingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.loading);
            progressView.setAnimation(loadingAnim);
        }
    }

}
