/*
 * Connects MidifyPhoneFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it into the matching fragment field, and routes clicks on the code button, Next and
 * Back to the fragment's onClick. unbind undoes all of this: it clears the fields, detaches the
 * listeners and refuses a second call.
 */
package com.teltebex.lili.fragment.setting;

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

public class MidifyPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a later unbind call detects a binding that is already
   * cleared.
   */
  private MidifyPhoneFragment target;

  /**
   * These keep the clickable views so unbind can remove their listeners. Back has no field on the
   * fragment, so this reference is the only one kept for it.
   */
  private View actvAuthCodeView;
  private View btnNextView;
  private View backView;

  @UiThread
  public MidifyPhoneFragment_ViewBinding(final MidifyPhoneFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message. A layout without any of these views therefore fails at bind time, not
    // later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'tvStep1'", TextView.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'tvStep2'", TextView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.actv_auth_code, "field 'actvAuthCode' and method 'onClick'");
    target.actvAuthCode = Utils.castView(view, R.id.actv_auth_code, "field 'actvAuthCode'", AuthCodeTextView.class);
    actvAuthCodeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before handing the click to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvRegistAgreement = Utils.findRequiredViewAsType(source, R.id.tv_regist_agreement, "field 'tvRegistAgreement'", TextView.class);
    // Back is looked up only to wire its click; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MidifyPhoneFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvStep1 = null;
    target.tvStep2 = null;
    target.etPhoneNumber = null;
    target.etAuthCode = null;
    target.actvAuthCode = null;
    target.tvTips = null;
    target.btnNext = null;
    target.tvRegistAgreement = null;

    // The listeners capture target, so removing them stops the views from holding on to the
    // fragment.
    actvAuthCodeView.setOnClickListener(null);
    actvAuthCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
