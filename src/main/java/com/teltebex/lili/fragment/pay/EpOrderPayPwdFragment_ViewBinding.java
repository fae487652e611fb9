/*
 * Binds EpOrderPayPwdFragment's annotated views and its close click. The constructor finds the
 * money text, the password grid and the close button in the given root view, then assigns them to
 * the fragment's fields. unbind clears those fields and the click listener.
 */
package com.teltebex.lili.fragment.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.weidriving.henghe.R;

public class EpOrderPayPwdFragment_ViewBinding implements Unbinder {
  private EpOrderPayPwdFragment target;

  private View closeView;

  @UiThread
  public EpOrderPayPwdFragment_ViewBinding(final EpOrderPayPwdFragment target, View source) {
    this.target = target;

    View view;
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.gpv_pwd = Utils.findRequiredViewAsType(source, R.id.gpv_pwd, "field 'gpv_pwd'", GridPasswordView.class);
    // Keeps the close view so unbind can detach the listener later.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    closeView = view;
    // Clicks go through ButterKnife's debouncing listener before reaching the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EpOrderPayPwdFragment target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_money = null;
    target.gpv_pwd = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
