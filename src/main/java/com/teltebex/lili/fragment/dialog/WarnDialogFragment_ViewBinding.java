/*
 * Binds the warning dialog's title, info text, divider, close view and two buttons from the
 * inflated layout. It attaches debounced listeners to the close, sure and cancel views, and all
 * three call onCancleClice. Those three clickable views are kept here so unbind can detach their
 * listeners after clearing every fragment field.
 */
package com.teltebex.lili.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weidriving.henghe.R;

public class WarnDialogFragment_ViewBinding implements Unbinder {
    private WarnDialogFragment target;

    private View closeView;
    private View sureView;
    private View cancelView;

    @UiThread
    public WarnDialogFragment_ViewBinding(final WarnDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_warn_title, "field 'mTvTitle'", TextView.class);

        // The close control is bound as a plain View, so any view type in the layout can serve as
        // it.
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onCancleClice'");
        target.btnClose = view;
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onCancleClice(v);
            }
        });

        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");

        // The sure button goes to the same onCancleClice handler as cancel and close; the fragment
        // tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mTvSure' and method 'onCancleClice'");
        target.mTvSure = Utils.castView(view, R.id.btn_sure, "field 'mTvSure'", Button.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onCancleClice(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'mTvCancle' and method 'onCancleClice'");
        target.mTvCancle = Utils.castView(view, R.id.btn_cancle, "field 'mTvCancle'", Button.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onCancleClice(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WarnDialogFragment target = this.target;
        // target is cleared first, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.btnClose = null;
        target.mTvInfo = null;
        target.viewLine = null;
        target.mTvSure = null;
        target.mTvCancle = null;

        // Detaching each listener stops the views from calling back into the fragment after
        // unbind.
        closeView.setOnClickListener(null);
        closeView = null;
        sureView.setOnClickListener(null);
        sureView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
