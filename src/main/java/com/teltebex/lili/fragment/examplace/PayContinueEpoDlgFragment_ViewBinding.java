/*
 * Binds the views and click handlers of PayContinueEpoDlgFragment through ButterKnife. The
 * constructor looks up each required view in the inflated layout and assigns it to the fragment's
 * fields. It attaches one shared click forwarder to onBackClick for the title's right button, the
 * pay button and the back view. unbind reverses this: it clears the fields and detaches the
 * listeners, and it may be called only once per binding.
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

public class PayContinueEpoDlgFragment_ViewBinding implements Unbinder {
  private PayContinueEpoDlgFragment target;

  /**
   * These three views are kept only so unbind can remove their click listeners; the plain text
   * views are reached through the target's fields.
   */
  private View viewBack;

  private View viewRightBut;

  private View viewBtnPay;

  @UiThread
  public PayContinueEpoDlgFragment_ViewBinding(PayContinueEpoDlgFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.right_but, "field 'mTvCancle' and method 'onBackClick'");
    target.mTvCancle = Utils.castView(view, R.id.right_but, "field 'mTvCancle'", TextView.class);
    viewRightBut = view;
    // DebouncingOnClickListener drops clicks that follow each other too quickly, so a double tap
    // does not open two dialogs or send two cancel requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
    target.tvOrderTimeleft = Utils.findRequiredViewAsType(source, R.id.tv_order_timeleft, "field 'tvOrderTimeleft'", TextView.class);
    target.tvOrderTimes = Utils.findRequiredViewAsType(source, R.id.tv_order_times, "field 'tvOrderTimes'", TextView.class);
    target.tvOrderTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'tvOrderTotal'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvOrderCar = Utils.findRequiredViewAsType(source, R.id.tv_order_car, "field 'tvOrderCar'", TextView.class);
    target.tvTipsSub3 = Utils.findRequiredViewAsType(source, R.id.tv_tips_sub3, "field 'tvTipsSub3'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onBackClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", TextView.class);
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
    target.tvCouponTips = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tips, "field 'tvCouponTips'", TextView.class);
    // The back view is bound only for its click and is never stored in a fragment field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    viewBack = view;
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
    PayContinueEpoDlgFragment target = this.target;
    // target is cleared before the fields are nulled, so a second unbind fails here instead of
    // going through the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvCancle = null;
    target.tvOrderTimeleft = null;
    target.tvOrderTimes = null;
    target.tvOrderTotal = null;
    target.tvOrderName = null;
    target.tvOrderDate = null;
    target.tvOrderCar = null;
    target.tvTipsSub3 = null;
    target.tvPay = null;
    target.btnPay = null;
    target.tvCouponTips = null;

    // Detaching the listeners stops later clicks from calling onBackClick on a fragment whose view
    // fields are now null.
    viewRightBut.setOnClickListener(null);
    viewRightBut = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
