/*
 * ButterKnife binding for the order dialog: the constructor finds each required view by id, stores
 * it in the fragment's fields, and routes clicks on btn_pay and back through debouncing listeners
 * to onBackClick. unbind nulls those fields and listeners, and throws if it is called a second
 * time.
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

public class PayTrainOrderDialogFragment_ViewBinding implements Unbinder {
  private PayTrainOrderDialogFragment target;

  /**
   * Views kept only so unbind can remove their click listeners.
   */
  private View btnPayView;
  private View backView;

  @UiThread
  public PayTrainOrderDialogFragment_ViewBinding(final PayTrainOrderDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type; the string names the field in
    // that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.tvOrderTimeleft = Utils.findRequiredViewAsType(source, R.id.tv_order_timeleft, "field 'tvOrderTimeleft'", TextView.class);
    target.tvOrderTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'tvOrderTotal'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.layPlanInfo = Utils.findRequiredViewAsType(source, R.id.lay_plan_info, "field 'layPlanInfo'", LinearLayout.class);
    // Bound as a plain View because the field is declared as View, not TextView.
    target.tvTipsTitle = Utils.findRequiredView(source, R.id.tv_tips_title, "field 'tvTipsTitle'");
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvTipsSub3 = Utils.findRequiredViewAsType(source, R.id.tv_tips_sub3, "field 'tvTipsSub3'", TextView.class);
    // One lookup serves both the field and the click binding, so the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onBackClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", TextView.class);
    btnPayView = view;
    // Debouncing drops rapid repeat clicks, so one tap does not open two pay dialogs or two
    // confirms.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    // The back view has no field and is kept only for its click binding.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTrainOrderDialogFragment target = this.target;
    // A second unbind finds target already null and fails here instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so later calls see the bindings as already released.
    this.target = null;

    target.mTvTitle = null;
    target.tvOrderTimeleft = null;
    target.tvOrderTotal = null;
    target.tvOrderName = null;
    target.tvOrderDate = null;
    target.layPlanInfo = null;
    target.tvTipsTitle = null;
    target.tvTips = null;
    target.tvTipsSub3 = null;
    target.btnPay = null;

    btnPayView.setOnClickListener(null);
    btnPayView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
