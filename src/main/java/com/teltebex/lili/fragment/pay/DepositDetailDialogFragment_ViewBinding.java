/*
 * Assigns DepositDetailDialogFragment's title, back, amount and account-name views from the
 * inflated layout. A DebouncingOnClickListener forwards clicks on btn_complete to
 * onBtnCompleteEvent. Only the complete view has a listener to remove in unbind, and the four
 * field views are simply reset to null.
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

public class DepositDetailDialogFragment_ViewBinding implements Unbinder {
  private DepositDetailDialogFragment target;

  private View completeView;

  @UiThread
  public DepositDetailDialogFragment_ViewBinding(final DepositDetailDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    // back is bound only as a field. The fragment just changes its visibility, so no listener is
    // attached here.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_account_name = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tv_account_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onBtnCompleteEvent'");
    // The complete view has no field on the fragment and is kept here only so unbind can detach
    // its listener.
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnCompleteEvent(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositDetailDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw IllegalStateException instead of calling
    // setOnClickListener on the cleared completeView.
    this.target = null;

    target.mTvTitle = null;
    target.back = null;
    target.tv_money = null;
    target.tv_account_name = null;

    completeView.setOnClickListener(null);
    completeView = null;
  }
}
