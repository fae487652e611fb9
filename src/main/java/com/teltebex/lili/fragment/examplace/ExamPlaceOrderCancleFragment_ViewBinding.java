/*
 * Wires the views of ExamPlaceOrderCancleFragment: the constructor looks up three text views by id
 * into the fragment's fields and attaches debounced click listeners to the back and go views, both
 * of which call onBackClick. unbind reverses this by clearing the fields and listeners, and it can
 * succeed only once per binding.
 */
package com.teltebex.lili.fragment.examplace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weidriving.henghe.R;

public class ExamPlaceOrderCancleFragment_ViewBinding implements Unbinder {
    private ExamPlaceOrderCancleFragment target;

    /**
     * The fragment has no fields for these two views, so they are kept here so that unbind can
     * detach their listeners.
     */
    private View backView;
    private View goView;

    @UiThread
    public ExamPlaceOrderCancleFragment_ViewBinding(final ExamPlaceOrderCancleFragment target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
        target.tvOrderTimes = Utils.findRequiredViewAsType(source, R.id.tv_order_times, "field 'tvOrderTimes'", TextView.class);
        target.tvOrderSubject = Utils.findRequiredViewAsType(source, R.id.tv_order_subject, "field 'tvOrderSubject'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });
        // The go button calls the same onBackClick as back, and the clicked view is passed through
        // unchanged.
        view = Utils.findRequiredView(source, R.id.btn_go, "method 'onBackClick'");
        goView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamPlaceOrderCancleFragment target = this.target;
        // A second unbind call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.tvOrderTimes = null;
        target.tvOrderSubject = null;

        backView.setOnClickListener(null);
        backView = null;
        goView.setOnClickListener(null);
        goView = null;
    }
}
