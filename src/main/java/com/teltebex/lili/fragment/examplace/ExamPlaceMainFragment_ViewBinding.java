/*
 * Binds the right_but view to ExamPlaceMainFragment.rightBut and sends its clicks to the
 * fragment's onClick through a debouncing listener. unbind clears the field and the listener, and
 * calling it a second time throws IllegalStateException.
 */
package com.teltebex.lili.fragment.examplace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weidriving.henghe.R;

public class ExamPlaceMainFragment_ViewBinding implements Unbinder {
  private ExamPlaceMainFragment target;

  private View rightButView;

  @UiThread
  public ExamPlaceMainFragment_ViewBinding(final ExamPlaceMainFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.right_but, "field 'rightBut' and method 'onClick'");
    target.rightBut = Utils.castView(view, R.id.right_but, "field 'rightBut'", TextView.class);
    // Kept so unbind can remove the click listener from the same view.
    rightButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamPlaceMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails the null check above.
    this.target = null;

    target.rightBut = null;

    rightButView.setOnClickListener(null);
    rightButView = null;
  }
}
