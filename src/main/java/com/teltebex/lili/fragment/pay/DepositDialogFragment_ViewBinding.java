/*
 * Connects DepositDialogFragment's view fields to the views with matching ids in the inflated
 * layout, and routes clicks on right_but, btn_next, back and ll_bank to the fragment's handlers
 * through debouncing listeners. The four clickable views are kept so that unbind can detach their
 * listeners. unbind nulls the fragment's fields, and a second call throws IllegalStateException.
 */
package com.teltebex.lili.fragment.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltebex.lili.widget.ClearEditText;
import com.weidriving.henghe.R;

public class DepositDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to tell that the bindings were
   * already cleared.
   */
  private DepositDialogFragment target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View rightButView;
  private View nextButView;
  private View backView;
  private View bankView;

  @UiThread
  public DepositDialogFragment_ViewBinding(final DepositDialogFragment target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.right_but, "field 'mTvRightBut' and method 'onRightBut'");
    target.mTvRightBut = Utils.castView(view, R.id.right_but, "field 'mTvRightBut'", TextView.class);
    rightButView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap does not run onRightBut twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightBut(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onNextClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    nextButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick(p0);
      }
    });
    target.tv_bank_account = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'tv_bank_account'", TextView.class);
    target.tv_bank_account_prompt = Utils.findRequiredViewAsType(source, R.id.tv_bank_account_prompt, "field 'tv_bank_account_prompt'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", ClearEditText.class);
    // back and ll_bank have handlers but no fields in the fragment, so only the view is kept here.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bank, "method 'onLlBank'");
    bankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlBank(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail with the exception above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvRightBut = null;
    target.btn_next = null;
    target.tv_bank_account = null;
    target.tv_bank_account_prompt = null;
    target.et_money = null;

    // Removing each listener drops the listener's reference to the fragment, so the views no
    // longer keep it alive.
    rightButView.setOnClickListener(null);
    rightButView = null;
    nextButView.setOnClickListener(null);
    nextButView = null;
    backView.setOnClickListener(null);
    backView = null;
    bankView.setOnClickListener(null);
    bankView = null;
  }
}
