/*
 * Binds InputNewPayPwdDialogFragment's two password fields from the inflated layout. It also
 * routes clicks on both the sure and cancel buttons, through debounced listeners, to the
 * fragment's single onBtnCancleClick handler. unbind nulls the fields and detaches both listeners,
 * and throws if called a second time.
 */
package com.teltebex.lili.fragment.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltebex.lili.widget.ClearEditText;
import com.weidriving.henghe.R;

public class InputNewPayPwdDialogFragment_ViewBinding implements Unbinder {
  private InputNewPayPwdDialogFragment target;

  private View cancelButtonView;

  private View sureButtonView;

  @UiThread
  public InputNewPayPwdDialogFragment_ViewBinding(final InputNewPayPwdDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.et_input_pwd_one = Utils.findRequiredViewAsType(source, R.id.et_input_pwd_one, "field 'et_input_pwd_one'", ClearEditText.class);
    target.et_input_pwd_two = Utils.findRequiredViewAsType(source, R.id.et_input_pwd_two, "field 'et_input_pwd_two'", ClearEditText.class);
    // Cancel and sure share one handler, which tells them apart by view id. Each view is kept here
    // only so its listener can be cleared in unbind.
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onBtnCancleClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnCancleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onBtnCancleClick'");
    sureButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnCancleClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputNewPayPwdDialogFragment target = this.target;
    // target doubles as the already-unbound flag, so it is checked and cleared before anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input_pwd_one = null;
    target.et_input_pwd_two = null;

    // The listeners are detached so the buttons stop referencing the anonymous classes that
    // capture the fragment.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    sureButtonView.setOnClickListener(null);
    sureButtonView = null;
  }
}
