/*
 * Connects CitysFragment's annotated fields to views found in the inflated source and fails if a
 * required view is missing or has the wrong type. Clicks on the back and right-button views reach
 * the fragment's onClick through debouncing listeners. unbind undoes this once: it nulls the
 * fields, detaches both listeners and throws on a second call.
 */
package com.teltebex.lili.fragment.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltebex.lili.widget.ClearEditText;
import com.teltebex.lili.widget.PinnedHeaderListView;
import com.weidriving.henghe.R;

public class CitysFragment_ViewBinding implements Unbinder {
  private CitysFragment target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View backView;
  private View rightButView;

  @UiThread
  public CitysFragment_ViewBinding(final CitysFragment target, View source) {
    this.target = target;

    target.layoutSearch = Utils.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutTop = Utils.findRequiredView(source, R.id.layout_top, "field 'layoutTop'");
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = view;
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mRightBtn must be a TextView; castView checks this and uses the id and field name in its
    // error message.
    view = Utils.findRequiredView(source, R.id.right_but, "field 'mRightBtn' and method 'onClick'");
    target.mRightBtn = Utils.castView(view, R.id.right_but, "field 'mRightBtn'", TextView.class);
    rightButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PinnedHeaderListView.class);
    target.mCancleView = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mCancleView'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyView'", TextView.class);
    target.mEditView = Utils.findRequiredViewAsType(source, R.id.icet_search, "field 'mEditView'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitysFragment target = this.target;
    // Clearing target first makes any second unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSearch = null;
    target.layoutTop = null;
    target.back = null;
    target.mRightBtn = null;
    target.mListView = null;
    target.mCancleView = null;
    target.mEmptyView = null;
    target.mEditView = null;

    backView.setOnClickListener(null);
    backView = null;
    rightButView.setOnClickListener(null);
    rightButView = null;
  }
}
