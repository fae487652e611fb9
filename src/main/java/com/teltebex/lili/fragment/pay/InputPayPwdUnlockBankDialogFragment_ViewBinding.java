/*
 * Binds the single password grid of InputPayPwdUnlockBankDialogFragment, throwing at bind time if
 * the layout lacks it, and nulls it again in unbind.
 */
package com.teltebex.lili.fragment.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.weidriving.henghe.R;

public class InputPayPwdUnlockBankDialogFragment_ViewBinding implements Unbinder {
  private InputPayPwdUnlockBankDialogFragment target;

  @UiThread
  public InputPayPwdUnlockBankDialogFragment_ViewBinding(
      InputPayPwdUnlockBankDialogFragment target, View source) {
    this.target = target;

    target.gpv_pwd = Utils.findRequiredViewAsType(source, R.id.gpv_pwd, "field 'gpv_pwd'", GridPasswordView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPayPwdUnlockBankDialogFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gpv_pwd = null;
  }
}
