/*
 * Binds the personal fragment's layout to its fields and click handling. The constructor finds
 * each required view in the source view, assigns the header image, the name and school text views,
 * two clickable rows and a divider to the fragment, and routes clicks on six rows to the
 * fragment's single onClick. It keeps its own references to those six rows so unbind can detach
 * their listeners. unbind may run once: it clears the fragment's fields and these references, and
 * a second call throws.
 */
package com.teltebex.lili.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weidriving.henghe.R;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards is how a repeated unbind is detected.
   */
  private PersonalFragment target;

  /**
   * Kept only so unbind can remove this row's listener; the same holds for the other five view
   * fields.
   */
  private View orderView;

  private View phoneView;

  private View personInfoView;

  private View resetPassView;

  private View logoutView;

  private View accountView;

  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view in turn before it is stored in its own
    // field.
    View view;
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'mTvSchool'", TextView.class);
    // If the id is missing, the description names the field and method in the error that is
    // thrown.
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'mLayOrder' and method 'onClick'");
    target.mLayOrder = view;
    orderView = view;
    // The debouncing listener drops rapid repeat clicks before it calls doClick, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onClick'");
    target.llPhone = view;
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View with no click handling.
    target.mLineOrder = Utils.findRequiredView(source, R.id.line_order, "field 'mLineOrder'");
    // This row gets a listener but no fragment field, and likewise the next three rows.
    view = Utils.findRequiredView(source, R.id.ll_person_info, "method 'onClick'");
    personInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reset_pass, "method 'onClick'");
    resetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'onClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "method 'onClick'");
    accountView = view;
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
    PersonalFragment target = this.target;
    // Makes unbind single use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the old view tree.
    target.mIvHeader = null;
    target.mTvName = null;
    target.mTvSchool = null;
    target.mLayOrder = null;
    target.llPhone = null;
    target.mLineOrder = null;

    // Each listener is removed before the reference is dropped, so the views no longer hold the
    // fragment through the anonymous listeners.
    orderView.setOnClickListener(null);
    orderView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    personInfoView.setOnClickListener(null);
    personInfoView = null;
    resetPassView.setOnClickListener(null);
    resetPassView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    accountView.setOnClickListener(null);
    accountView = null;
  }
}
