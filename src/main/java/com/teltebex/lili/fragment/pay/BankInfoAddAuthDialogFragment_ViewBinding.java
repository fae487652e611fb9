/*
 * Connects BankInfoAddAuthDialogFragment to its inflated layout. The constructor looks up each
 * required view by id, stores it in the fragment's fields, and attaches click listeners that
 * forward to onBtnComplete, onGetAuthCodeClick and onBackEvent. unbind reverses this and may run
 * only once per binding.
 */
package com.teltebex.lili.fragment.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltebex.lili.widget.AuthCodeTextView;
import com.weidriving.henghe.R;

public class BankInfoAddAuthDialogFragment_ViewBinding implements Unbinder {
  private BankInfoAddAuthDialogFragment target;

  /**
   * The clickable views are kept here as well, so unbind can still remove their listeners after
   * the fragment's fields have been cleared.
   */
  private View viewBtnComplete;

  private View viewGetAuthCode;

  private View viewBack;

  @UiThread
  public BankInfoAddAuthDialogFragment_ViewBinding(final BankInfoAddAuthDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvTile = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTile'", TextView.class);
    // The view is found once and serves both the field and the click listener; a missing id makes
    // the lookup throw, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btn_complete' and method 'onBtnComplete'");
    target.btn_complete = Utils.castView(view, R.id.btn_complete, "field 'btn_complete'", Button.class);
    viewBtnComplete = view;
    // DebouncingOnClickListener filters quick repeat taps, so they do not each start a new
    // onBtnComplete call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnComplete(v);
      }
    });
    target.et_auth_code = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'et_auth_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_auth_code, "field 'get_auth_code' and method 'onGetAuthCodeClick'");
    target.get_auth_code = Utils.castView(view, R.id.get_auth_code, "field 'get_auth_code'", AuthCodeTextView.class);
    viewGetAuthCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetAuthCodeClick(v);
      }
    });
    target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    // back has no field in the fragment; only its click handler is bound.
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
    BankInfoAddAuthDialogFragment target = this.target;
    // A second call finds target already null and throws, so each binding is unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTile = null;
    target.btn_complete = null;
    target.et_auth_code = null;
    target.get_auth_code = null;
    target.tv_agree = null;

    // Clearing the listeners stops the views from pointing back to the fragment through the
    // anonymous listener classes.
    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
    viewGetAuthCode.setOnClickListener(null);
    viewGetAuthCode = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
