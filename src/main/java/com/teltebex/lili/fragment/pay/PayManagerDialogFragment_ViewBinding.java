/*
 * Binds the title of PayManagerDialogFragment into its field and attaches listeners to the back,
 * change-password and recover-password views. All three forward clicks to the fragment's single
 * onClickEvent. The constructor runs once against the inflated root. unbind clears the field,
 * detaches all three listeners and may be called only once.
 */
package com.teltebex.lili.fragment.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weidriving.henghe.R;

public class PayManagerDialogFragment_ViewBinding implements Unbinder {
  private PayManagerDialogFragment target;

  /**
   * None of the three clickable views has a field on the fragment, so these references exist only
   * so unbind can remove their listeners.
   */
  private View viewBack;

  private View viewModifyPassword;

  private View viewFindPassword;

  @UiThread
  public PayManagerDialogFragment_ViewBinding(final PayManagerDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTile = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTile'", TextView.class);
    // Each view gets its own debouncing listener. A burst of taps on one button therefore cannot
    // open several copies of the same dialog.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickEvent'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify_password, "method 'onClickEvent'");
    viewModifyPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find_password, "method 'onClickEvent'");
    viewFindPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayManagerDialogFragment target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTile = null;

    // Clearing the listeners drops each view's reference to the fragment held by the anonymous
    // classes.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewModifyPassword.setOnClickListener(null);
    viewModifyPassword = null;
    viewFindPassword.setOnClickListener(null);
    viewFindPassword = null;
  }
}
