/*
 * Connects the label, tag image and progress bar of a car grid cell to an
 * ExamPlaceInfoFragment.CarViewHolder, then releases them on unbind. Each lookup uses
 * ButterKnife's required-view helper, which fails with the quoted field description when source
 * lacks the id or the view has another type.
 */
package com.teltebex.lili.fragment.examplace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weidriving.henghe.R;

public class ExamPlaceInfoFragment$CarViewHolder_ViewBinding implements Unbinder {
  private ExamPlaceInfoFragment.CarViewHolder target;

  @UiThread
  public ExamPlaceInfoFragment$CarViewHolder_ViewBinding(ExamPlaceInfoFragment.CarViewHolder target,
      View source) {
    this.target = target;

    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.imgTag = Utils.findRequiredViewAsType(source, R.id.img_tag, "field 'imgTag'", ImageView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamPlaceInfoFragment.CarViewHolder target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCar = null;
    target.imgTag = null;
    target.progressbar = null;
  }
}
