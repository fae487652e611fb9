/*
 * Binds the title and the two price labels of OrderPayDialogFragment into its fields and sends
 * back-view clicks to onBackClick. The constructor takes the inflated root, and unbind undoes it
 * once.
 */
package com.teltebex.lili.fragment.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weidriving.henghe.R;

public class OrderPayDialogFragment_ViewBinding implements Unbinder {
  private OrderPayDialogFragment target;

  /**
   * The back view has no field on the fragment, so this reference lets unbind remove its listener.
   */
  private View viewBack;

  @UiThread
  public OrderPayDialogFragment_ViewBinding(final OrderPayDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvNeedCost = Utils.findRequiredViewAsType(source, R.id.tv_need_cost, "field 'mTvNeedCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    viewBack = view;
    // The debouncing listener keeps a burst of taps from calling onBackClick, and so dismiss,
    // several times.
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
    OrderPayDialogFragment target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTotalPrice = null;
    target.mTvNeedCost = null;

    // Detaching the listener drops the view's reference to the fragment held by the anonymous
    // class.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
