/*
 * Binds the time dialog's title, both wheels, the divider and both buttons from the inflated view.
 * It routes button clicks to onSureClice and onCancleClice through DebouncingOnClickListener,
 * which drops rapid repeat clicks. The two button views are kept so unbind can detach their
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

import com.teltebex.lili.widget.WheelView;
import com.weidriving.henghe.R;

public class SetClassTimeDialogFragment_ViewBinding implements Unbinder {
    private SetClassTimeDialogFragment target;

    /**
     * These are held only so unbind can remove the click listeners it attached.
     */
    private View sureView;
    private View cancelView;

    @UiThread
    public SetClassTimeDialogFragment_ViewBinding(final SetClassTimeDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_warn_title, "field 'mTvTitle'", TextView.class);
        target.wheelView = Utils.findRequiredViewAsType(source, R.id.wv_time, "field 'wheelView'", WheelView.class);
        target.wheelViewMin = Utils.findRequiredViewAsType(source, R.id.wv_time_min, "field 'wheelViewMin'", WheelView.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");

        // A single lookup serves both the field and the click handler; castView then checks that
        // the view is a Button.
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mTvSure' and method 'onSureClice'");
        target.mTvSure = Utils.castView(view, R.id.btn_sure, "field 'mTvSure'", Button.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onSureClice(v);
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
        SetClassTimeDialogFragment target = this.target;
        // target is cleared first, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.wheelView = null;
        target.wheelViewMin = null;
        target.viewLine = null;
        target.mTvSure = null;
        target.mTvCancle = null;

        // Removing the listeners stops the views from calling into the fragment after unbind.
        sureView.setOnClickListener(null);
        sureView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
