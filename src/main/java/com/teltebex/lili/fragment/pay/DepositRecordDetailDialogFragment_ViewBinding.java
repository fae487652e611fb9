/*
 * Connects all eleven view fields of DepositRecordDetailDialogFragment to the views with matching
 * ids in the inflated layout, and routes clicks on the back view to onBackClick through a
 * debouncing listener. unbind nulls every field, detaches that listener, and throws
 * IllegalStateException on a second call.
 */
package com.teltebex.lili.fragment.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weidriving.henghe.R;

public class DepositRecordDetailDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses null to detect a repeated call.
   */
  private DepositRecordDetailDialogFragment target;

  /**
   * Kept only so unbind can remove the back view's click listener.
   */
  private View backView;

  @UiThread
  public DepositRecordDetailDialogFragment_ViewBinding(final DepositRecordDetailDialogFragment target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // The back view is both a field and a click target, so it is found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls dismiss only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    // Each findRequiredViewAsType throws if the id is missing or the view is not the given type,
    // naming the field in the message.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_account_name = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tv_account_name'", TextView.class);
    target.tv_time_deposit_apply = Utils.findRequiredViewAsType(source, R.id.tv_time_deposit_apply, "field 'tv_time_deposit_apply'", TextView.class);
    target.tv_order_deposit_apply = Utils.findRequiredViewAsType(source, R.id.tv_order_deposit_apply, "field 'tv_order_deposit_apply'", TextView.class);
    target.iv_deposit_check = Utils.findRequiredViewAsType(source, R.id.iv_deposit_check, "field 'iv_deposit_check'", ImageView.class);
    target.tv_time_deposit_check = Utils.findRequiredViewAsType(source, R.id.tv_time_deposit_check, "field 'tv_time_deposit_check'", TextView.class);
    target.tv_order_deposit_check = Utils.findRequiredViewAsType(source, R.id.tv_order_deposit_check, "field 'tv_order_deposit_check'", TextView.class);
    target.tv_check_state = Utils.findRequiredViewAsType(source, R.id.tv_check_state, "field 'tv_check_state'", TextView.class);
    target.tvCheckRemark = Utils.findRequiredViewAsType(source, R.id.tv_check_remark, "field 'tvCheckRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositRecordDetailDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail with the exception above.
    this.target = null;

    target.title = null;
    target.back = null;
    target.tv_money = null;
    target.tv_account_name = null;
    target.tv_time_deposit_apply = null;
    target.tv_order_deposit_apply = null;
    target.iv_deposit_check = null;
    target.tv_time_deposit_check = null;
    target.tv_order_deposit_check = null;
    target.tv_check_state = null;
    target.tvCheckRemark = null;

    // Removing the listener drops its reference to the fragment, so the view no longer keeps it
    // alive.
    backView.setOnClickListener(null);
    backView = null;
  }
}
