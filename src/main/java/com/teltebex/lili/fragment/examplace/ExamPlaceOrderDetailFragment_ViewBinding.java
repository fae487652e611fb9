/*
 * Binds ExamPlaceOrderDetailFragment's views by id into its fields and connects the cancel view
 * (right_but), the pay view and the back view to onBackClick through debounced listeners. The
 * cancel and pay views fill fragment fields and are also kept here, together with back, so that
 * their listeners can be removed later. unbind sets every field it filled to null and detaches all
 * three listeners, and calling it a second time throws.
 */
package com.teltebex.lili.fragment.examplace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weidriving.henghe.R;

public class ExamPlaceOrderDetailFragment_ViewBinding implements Unbinder {
    private ExamPlaceOrderDetailFragment target;

    /**
     * These three views are held only so that unbind can clear their listeners.
     */
    private View cancelView;
    private View payView;
    private View backView;

    @UiThread
    public ExamPlaceOrderDetailFragment_ViewBinding(final ExamPlaceOrderDetailFragment target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
        // One findRequiredView lookup provides both the typed mTvCancle field, via castView, and
        // the click source.
        view = Utils.findRequiredView(source, R.id.right_but, "field 'mTvCancle' and method 'onBackClick'");
        target.mTvCancle = Utils.castView(view, R.id.right_but, "field 'mTvCancle'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });
        // Each required lookup throws, naming the field in its message, if the id is missing from
        // source or the view has a different type.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tvOrderTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'tvOrderTotal'", TextView.class);
        target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
        target.layPlanInfo = Utils.findRequiredViewAsType(source, R.id.lay_plan_info, "field 'layPlanInfo'", LinearLayout.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.tvTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_tips_title, "field 'tvTipsTitle'", TextView.class);
        target.tvTipsSub3 = Utils.findRequiredViewAsType(source, R.id.tv_tips_sub3, "field 'tvTipsSub3'", TextView.class);
        target.tvReturnFailTitle = Utils.findRequiredViewAsType(source, R.id.tv_return_fail_title, "field 'tvReturnFailTitle'", TextView.class);
        target.tvReturnFail = Utils.findRequiredViewAsType(source, R.id.tv_return_fail, "field 'tvReturnFail'", TextView.class);
        target.tvReturnTitle = Utils.findRequiredViewAsType(source, R.id.tv_return_title, "field 'tvReturnTitle'", TextView.class);
        target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onBackClick'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", TextView.class);
        payView = view;
        // The debounced listener lets rapid repeated taps reach onBackClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });
        // Back has no field in the fragment, so it is only bound to a click handler.
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        backView = view;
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
        ExamPlaceOrderDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first so that a repeated unbind fails at the check above.
        this.target = null;

        target.mTvTitle = null;
        target.mTvCancle = null;
        target.tvStatus = null;
        target.tvInfo = null;
        target.tvOrderTotal = null;
        target.tvOrderName = null;
        target.tvOrderDate = null;
        target.layPlanInfo = null;
        target.tvTips = null;
        target.tvTipsTitle = null;
        target.tvTipsSub3 = null;
        target.tvReturnFailTitle = null;
        target.tvReturnFail = null;
        target.tvReturnTitle = null;
        target.tvReturn = null;
        target.btnPay = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the fragment.
        cancelView.setOnClickListener(null);
        cancelView = null;
        payView.setOnClickListener(null);
        payView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
