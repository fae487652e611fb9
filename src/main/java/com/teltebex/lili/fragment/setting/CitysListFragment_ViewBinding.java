/*
 * Binds CitysListFragment's annotated fields to views found by id in the given root view. Clicks
 * on the back and right buttons go through debounced listeners to the fragment's onClick. unbind
 * clears every bound field and detaches those listeners; it can run once, and a second call throws
 * IllegalStateException.
 */
package com.teltebex.lili.fragment.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltebex.lili.widget.ClearEditText;
import com.teltebex.lili.widget.FastScrollSideBar;
import com.weidriving.henghe.R;

public class CitysListFragment_ViewBinding implements Unbinder {
  private CitysListFragment target;

  /**
   * Kept only so that unbind can detach the click listeners set in the constructor.
   */
  private View backView;
  private View rightButtonView;

  @UiThread
  public CitysListFragment_ViewBinding(final CitysListFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id throws with the quoted field description, so the
    // layout must contain each of these views.
    target.layoutSearch = Utils.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutTop = Utils.findRequiredView(source, R.id.layout_top, "field 'layoutTop'");
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = view;
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_but, "field 'mRightBtn' and method 'onClick'");
    // The same view is both the click source and the typed mRightBtn field; castView checks that
    // it is a TextView.
    target.mRightBtn = Utils.castView(view, R.id.right_but, "field 'mRightBtn'", TextView.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCancleView = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mCancleView'", TextView.class);
    target.mEditView = Utils.findRequiredViewAsType(source, R.id.icet_search, "field 'mEditView'", ClearEditText.class);
    target.fastScrollSideBar = Utils.findRequiredViewAsType(source, R.id.fastscroll_sidebar, "field 'fastScrollSideBar'", FastScrollSideBar.class);
    target.letterPreviewTxtv = Utils.findRequiredViewAsType(source, R.id.letterPreviewTxtv, "field 'letterPreviewTxtv'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitysListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call fail the check above.
    this.target = null;

    target.layoutSearch = null;
    target.layoutTop = null;
    target.back = null;
    target.mRightBtn = null;
    target.mCancleView = null;
    target.mEditView = null;
    target.fastScrollSideBar = null;
    target.letterPreviewTxtv = null;
    target.mListView = null;

    backView.setOnClickListener(null);
    backView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
