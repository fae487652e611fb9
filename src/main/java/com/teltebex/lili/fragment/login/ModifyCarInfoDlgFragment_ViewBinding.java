/*
 * Connects ModifyCarInfoDlgFragment's fields and click handler to the views under a given root
 * view. The constructor looks up each view by id and fails if a required one is missing or of the
 * wrong type. Clicks on the save and back views reach target.onClick through a debouncing
 * listener. unbind reverses all of this: it clears the fields and listeners, drops the target, and
 * throws if called a second time.
 */
package com.teltebex.lili.fragment.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltebex.lili.widget.ClearEditText;
import com.weidriving.henghe.R;

public class ModifyCarInfoDlgFragment_ViewBinding implements Unbinder {
  private ModifyCarInfoDlgFragment target;

  /**
   * Kept so that unbind can remove the click listeners set in the constructor.
   */
  private View rightButView;
  private View backView;

  @UiThread
  public ModifyCarInfoDlgFragment_ViewBinding(final ModifyCarInfoDlgFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_but, "field 'rightBut' and method 'onClick'");
    target.rightBut = Utils.castView(view, R.id.right_but, "field 'rightBut'", TextView.class);
    rightButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", ClearEditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyCarInfoDlgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rightBut = null;
    target.etPhoneNumber = null;
    target.tvTips = null;

    rightButView.setOnClickListener(null);
    rightButView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
