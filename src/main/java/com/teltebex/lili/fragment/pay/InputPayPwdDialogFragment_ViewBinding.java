/*
 * Assigns InputPayPwdDialogFragment's amount label and password grid from the inflated layout,
 * failing at bind time if either id is missing. unbind nulls both and throws on a repeat call. No
 * click listeners are attached, because the fragment reacts to password completion instead.
 */
package com.teltebex.lili.fragment.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.weidriving.henghe.R;

public class InputPayPwdDialogFragment_ViewBinding implements Unbinder {
  private InputPayPwdDialogFragment target;

  @UiThread
  public InputPayPwdDialogFragment_ViewBinding(InputPayPwdDialogFragment target, View source) {
    this.target = target;

    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.gpv_pwd = Utils.findRequiredViewAsType(source, R.id.gpv_pwd, "field 'gpv_pwd'", GridPasswordView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPayPwdDialogFragment target = this.target;
    // Clearing target first makes any later unbind reach this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_money = null;
    target.gpv_pwd = null;
  }
}
