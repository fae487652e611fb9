/*
 * Binds the views of ModifyPayPasswordDialogFragment into its fields and sends clicks on the next
 * button and the back view to the fragment's onViewClick. The constructor runs once against the
 * inflated root view. It must finish before the fragment reads any of these fields. unbind
 * reverses the work and may be called only once per instance.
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

public class ModifyPayPasswordDialogFragment_ViewBinding implements Unbinder {
  private ModifyPayPasswordDialogFragment target;

  /**
   * Kept only so unbind can detach the next button's listener.
   */
  private View viewBtnNext;

  /**
   * The back view has no field on the fragment, so this reference is the only way unbind can reach
   * it.
   */
  private View viewBack;

  @UiThread
  public ModifyPayPasswordDialogFragment_ViewBinding(final ModifyPayPasswordDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvTile = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTile'", TextView.class);
    target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mClearEditText'", ClearEditText.class);
    target.mClearEditTextRe = Utils.findRequiredViewAsType(source, R.id.et_pwd_re, "field 'mClearEditTextRe'", ClearEditText.class);
    target.viewLine = Utils.findRequiredView(source, R.id.line_re, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    // Butter Knife's debouncing listener drops rapid repeated taps, so one burst of taps does not
    // reach onViewClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Back and next share onViewClick, so the fragment must tell them apart by the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
    viewBack = view;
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
    ModifyPayPasswordDialogFragment target = this.target;
    // A second unbind finds target already null and throws, which exposes double-unbind bugs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTile = null;
    target.mClearEditText = null;
    target.mClearEditTextRe = null;
    target.viewLine = null;
    target.btnNext = null;

    // Clearing the listeners stops the views from holding the fragment through the anonymous
    // classes after the fragment is torn down.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
