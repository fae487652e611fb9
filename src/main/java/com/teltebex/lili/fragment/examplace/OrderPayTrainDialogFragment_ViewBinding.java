/*
 * Connects OrderPayTrainDialogFragment to its inflated layout. The constructor finds three
 * required TextViews and both buttons, and unbind releases them. Clicks on back and btn_go both go
 * to target.onViewClick, which tells them apart by view id.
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

public class OrderPayTrainDialogFragment_ViewBinding implements Unbinder {
  private OrderPayTrainDialogFragment target;

  private View viewBack;

  private View viewGo;

  @UiThread
  public OrderPayTrainDialogFragment_ViewBinding(final OrderPayTrainDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, naming the field in the
    // message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.tvOrderTimeleft = Utils.findRequiredViewAsType(source, R.id.tv_order_timeleft, "field 'tvOrderTimeleft'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'mTvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
    viewBack = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap on go
    // does not send two pay requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go, "method 'onViewClick'");
    viewGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayTrainDialogFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.tvOrderTimeleft = null;
    target.mTvTotalPrice = null;

    // Clears the listeners so the views no longer hold the fragment.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGo.setOnClickListener(null);
    viewGo = null;
  }
}
