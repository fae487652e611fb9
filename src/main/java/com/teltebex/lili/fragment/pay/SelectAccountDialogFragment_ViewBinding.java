/*
 * Connects SelectAccountDialogFragment to its layout. The constructor looks up the list view and
 * both buttons by id and stores them in the fragment's fields. It also routes the button clicks
 * through DebouncingOnClickListener to onBtnCancleClick and onBtnSureClick. unbind reverses this
 * by nulling the fragment fields and clearing both listeners, and it may run once: a second call
 * throws IllegalStateException.
 */
package com.teltebex.lili.fragment.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weidriving.henghe.R;

public class SelectAccountDialogFragment_ViewBinding implements Unbinder {
  private SelectAccountDialogFragment target;

  /**
   * The button views are kept here so that unbind can still detach their listeners after the
   * fragment's own fields are nulled.
   */
  private View cancelView;

  private View sureView;

  @UiThread
  public SelectAccountDialogFragment_ViewBinding(final SelectAccountDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id fails here with an error naming the field given in the
    // description string.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_account, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'mBtnCancle' and method 'onBtnCancleClick'");
    target.mBtnCancle = Utils.castView(view, R.id.btn_cancle, "field 'mBtnCancle'", Button.class);
    cancelView = view;
    // The debouncing listener forwards the click to the fragment's cancel handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onBtnSureClick'");
    target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSureClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAccountDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the check above instead of touching views
    // twice.
    this.target = null;

    target.mListView = null;
    target.mBtnCancle = null;
    target.mBtnSure = null;

    // Listeners are removed so the views no longer hold the fragment through the anonymous
    // classes.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
