/*
 * Wires the two views of a checked-car row into an ExamPlaceInfoFragment.CarCheckeViewHolder and
 * releases them again. The constructor looks each view up by id in source and casts it to the
 * field's type. unbind clears the holder's fields and the stored target, so calling unbind a
 * second time fails.
 */
package com.teltebex.lili.fragment.examplace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.weidriving.henghe.R;

public class ExamPlaceInfoFragment$CarCheckeViewHolder_ViewBinding implements Unbinder {
  private ExamPlaceInfoFragment.CarCheckeViewHolder target;

  @UiThread
  public ExamPlaceInfoFragment$CarCheckeViewHolder_ViewBinding(ExamPlaceInfoFragment.CarCheckeViewHolder target,
      View source) {
    this.target = target;

    target.tvCarno = Utils.findRequiredViewAsType(source, R.id.tv_carno, "field 'tvCarno'", TextView.class);
    target.mRecyclerCarNo = Utils.findRequiredViewAsType(source, R.id.mRecyclerCarNo, "field 'mRecyclerCarNo'", FamiliarRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamPlaceInfoFragment.CarCheckeViewHolder target = this.target;
    // A null target means unbind has already run, so a repeated call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarno = null;
    target.mRecyclerCarNo = null;
  }
}
