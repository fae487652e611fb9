/*
 * Connects BankInfoAddDialogFragment to its layout. The text views and the phone input are looked
 * up by id and assigned, and the next and back views get click listeners that forward to
 * onBtnNextClick and onBackEvent. unbind clears the fields and listeners and can be called only
 * once.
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

public class BankInfoAddDialogFragment_ViewBinding implements Unbinder {
  private BankInfoAddDialogFragment target;

  /**
   * Held so unbind can detach the listeners after the fragment's fields are nulled; back is bound
   * for its click only and has no fragment field.
   */
  private View viewBtnNext;

  private View viewBack;

  @UiThread
  public BankInfoAddDialogFragment_ViewBinding(final BankInfoAddDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvTile = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTile'", TextView.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_bank_no = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'tv_bank_no'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // One lookup serves both the btn_next field and its click handler, and castView checks that
    // the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onBtnNextClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnNextClick(v);
      }
    });
    // et_phone must be a ClearEditText, because the fragment registers itself on it for text
    // changes.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", ClearEditText.class);
    target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackEvent'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackEvent(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankInfoAddDialogFragment target = this.target;
    // Guards against a second unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTile = null;
    target.tv_bank_name = null;
    target.tv_bank_no = null;
    target.tv_name = null;
    target.btn_next = null;
    target.et_phone = null;
    target.tv_agree = null;

    // Removing the listeners drops the reference to the fragment held by each anonymous listener.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
