/*
 * Binds CarInfoDialogFragment's fourteen text views by id into its fields and sends clicks on the
 * back view to the fragment's onClick through DebouncingOnClickListener. unbind nulls all fourteen
 * fields and detaches the back listener. The target is cleared first so that a second unbind
 * throws IllegalStateException rather than running again.
 */
package com.teltebex.lili.fragment.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weidriving.henghe.R;

public class CarInfoDialogFragment_ViewBinding implements Unbinder {
  private CarInfoDialogFragment target;

  /**
   * The only clickable view, kept so unbind can remove its listener.
   */
  private View backView;

  @UiThread
  public CarInfoDialogFragment_ViewBinding(final CarInfoDialogFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required and cast to TextView, so a missing id or a view of another type
    // fails here with a message naming the field. Layout edits must keep these ids and types.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvCoachCar = Utils.findRequiredViewAsType(source, R.id.tv_coach_car, "field 'tvCoachCar'", TextView.class);
    target.tvCarBrand = Utils.findRequiredViewAsType(source, R.id.tv_car_brand, "field 'tvCarBrand'", TextView.class);
    target.tvDriveType = Utils.findRequiredViewAsType(source, R.id.tv_drive_type, "field 'tvDriveType'", TextView.class);
    target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tv_car_color, "field 'tvCarColor'", TextView.class);
    target.tvCarLevel = Utils.findRequiredViewAsType(source, R.id.tv_car_level, "field 'tvCarLevel'", TextView.class);
    target.tvCarPower = Utils.findRequiredViewAsType(source, R.id.tv_car_power, "field 'tvCarPower'", TextView.class);
    target.tvVerifyTime = Utils.findRequiredViewAsType(source, R.id.tv_verify_time, "field 'tvVerifyTime'", TextView.class);
    target.tvVerifyFee = Utils.findRequiredViewAsType(source, R.id.tv_verify_fee, "field 'tvVerifyFee'", TextView.class);
    target.tvVerifyState = Utils.findRequiredViewAsType(source, R.id.tv_verify_state, "field 'tvVerifyState'", TextView.class);
    target.tvInsuranceTime = Utils.findRequiredViewAsType(source, R.id.tv_insurance_time, "field 'tvInsuranceTime'", TextView.class);
    target.tvInsuranceType = Utils.findRequiredViewAsType(source, R.id.tv_insurance_type, "field 'tvInsuranceType'", TextView.class);
    target.tvInsuranceCo = Utils.findRequiredViewAsType(source, R.id.tv_insurance_co, "field 'tvInsuranceCo'", TextView.class);
    target.tvInsuranceOney = Utils.findRequiredViewAsType(source, R.id.tv_insurance_oney, "field 'tvInsuranceOney'", TextView.class);
    // back has no matching fragment field; it is bound only for the click method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener forwards to the fragment's onClick, which dismisses on the back id.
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
    CarInfoDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means any later unbind stops at the check above.
    this.target = null;

    // Each field set in the constructor is cleared here, so the fragment holds no views after
    // unbinding.
    target.title = null;
    target.tvCoachCar = null;
    target.tvCarBrand = null;
    target.tvDriveType = null;
    target.tvCarColor = null;
    target.tvCarLevel = null;
    target.tvCarPower = null;
    target.tvVerifyTime = null;
    target.tvVerifyFee = null;
    target.tvVerifyState = null;
    target.tvInsuranceTime = null;
    target.tvInsuranceType = null;
    target.tvInsuranceCo = null;
    target.tvInsuranceOney = null;

    // The listener is removed before the reference is dropped, so the view no longer points back
    // to the fragment.
    backView.setOnClickListener(null);
    backView = null;
  }
}
