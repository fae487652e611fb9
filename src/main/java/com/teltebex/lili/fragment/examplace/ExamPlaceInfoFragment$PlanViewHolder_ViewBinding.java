/*
 * Binds the single check box of a plan row into ExamPlaceInfoFragment.PlanViewHolder and releases
 * it again. The constructor fills cbInfo from source by id; unbind nulls cbInfo and the target,
 * and a second unbind throws IllegalStateException.
 */
package com.teltebex.lili.fragment.examplace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weidriving.henghe.R;

public class ExamPlaceInfoFragment$PlanViewHolder_ViewBinding implements Unbinder {
  private ExamPlaceInfoFragment.PlanViewHolder target;

  @UiThread
  public ExamPlaceInfoFragment$PlanViewHolder_ViewBinding(ExamPlaceInfoFragment.PlanViewHolder target,
      View source) {
    this.target = target;

    target.cbInfo = Utils.findRequiredViewAsType(source, R.id.cb_info, "field 'cbInfo'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamPlaceInfoFragment.PlanViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent before the holder's field is released.
    this.target = null;

    target.cbInfo = null;
  }
}
