/*
 * Binds ChargeDialogFragment's title, next button and amount field from the inflated view. It
 * routes clicks on the next and back views to onNextClick and onBackClick through
 * DebouncingOnClickListener. Both clicked views are kept so that unbind can detach their
 * listeners. unbind works only once, because a second call finds target null and throws
 * IllegalStateException.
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

public class ChargeDialogFragment_ViewBinding implements Unbinder {
  private ChargeDialogFragment target;

  private View nextView;

  private View backView;

  @UiThread
  public ChargeDialogFragment_ViewBinding(final ChargeDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    // btn_next is looked up once and serves both as the click source and, after the cast, as the
    // mBtnNext field.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onNextClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick(v);
      }
    });
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", ClearEditText.class);
    // back has no field on the fragment; the binding keeps it in backView only so its listener can
    // be removed later.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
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
    ChargeDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind fails fast instead of calling
    // setOnClickListener on the already-nulled views.
    this.target = null;

    target.mTvTitle = null;
    target.mBtnNext = null;
    target.mEtMoney = null;

    // Removing the listeners drops the anonymous classes' reference to target, so the views stop
    // holding the fragment.
    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
