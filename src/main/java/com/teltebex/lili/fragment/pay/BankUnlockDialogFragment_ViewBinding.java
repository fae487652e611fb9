/*
 * Connects BankUnlockDialogFragment to its layout. Four display views are looked up by id and
 * stored in the fragment, and back and btn_unlock get click listeners that call onBackEvent and
 * onBtnUnlockClick. unbind clears all of it, once.
 */
package com.teltebex.lili.fragment.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weidriving.henghe.R;

public class BankUnlockDialogFragment_ViewBinding implements Unbinder {
  private BankUnlockDialogFragment target;

  /**
   * Neither clickable view has a fragment field, so these two references are the only way unbind
   * can reach them.
   */
  private View viewBack;

  private View viewBtnUnlock;

  @UiThread
  public BankUnlockDialogFragment_ViewBinding(final BankUnlockDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTile = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTile'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_bank_info = Utils.findRequiredViewAsType(source, R.id.tv_bank_info, "field 'tv_bank_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackEvent'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackEvent(v);
      }
    });
    // The view local is reused here; viewBack already holds the back view, so reassigning view
    // loses nothing.
    view = Utils.findRequiredView(source, R.id.btn_unlock, "method 'onBtnUnlockClick'");
    viewBtnUnlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnUnlockClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankUnlockDialogFragment target = this.target;
    // A repeated unbind throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTile = null;
    target.iv_icon = null;
    target.tv_bank_name = null;
    target.tv_bank_info = null;

    // Detaching the listeners removes the fragment reference held inside each anonymous listener.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBtnUnlock.setOnClickListener(null);
    viewBtnUnlock = null;
  }
}
