/*
 * Binds the personal info dialog's layout to its fields and clicks. The constructor finds each
 * required view, assigns title, photo, name, city, school, phone and verification views plus the
 * city row and its arrow, and routes clicks on six rows to onViewClick. It keeps its own
 * references to the clickable rows so unbind can remove their listeners. unbind may run once: it
 * clears the fragment's fields and these references, and a second call throws.
 */
package com.teltebex.lili.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weidriving.henghe.R;

public class PersonalInfoRegisterFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards is how a repeated unbind is detected.
   */
  private PersonalInfoRegisterFragment target;

  /**
   * Kept so unbind can detach this row's listener; the other five view fields work the same way.
   */
  private View cityView;

  private View headView;

  private View nameView;

  private View phoneView;

  private View schoolView;

  private View backView;

  @UiThread
  public PersonalInfoRegisterFragment_ViewBinding(final PersonalInfoRegisterFragment target,
      View source) {
    this.target = target;

    // Scratch variable reused for each clickable view before it is stored in its own field.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mImgvPhoto = Utils.findRequiredViewAsType(source, R.id.imgv_photo, "field 'mImgvPhoto'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mDriveSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'mDriveSchool'", TextView.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
    target.mCoachLicenseVerificationStatus = Utils.findRequiredViewAsType(source, R.id.tv_coach_license_verification_status, "field 'mCoachLicenseVerificationStatus'", TextView.class);
    // A missing id throws, and this text names the field and method in the error.
    view = Utils.findRequiredView(source, R.id.layout_city, "field 'mLayoutCity' and method 'onViewClick'");
    // The row is cast and checked as a LinearLayout for the field, while the listener below goes
    // on the plain view reference.
    target.mLayoutCity = Utils.castView(view, R.id.layout_city, "field 'mLayoutCity'", LinearLayout.class);
    cityView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not open the same
    // dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.ivCityArrow = Utils.findRequiredViewAsType(source, R.id.iv_city_arrow, "field 'ivCityArrow'", ImageView.class);
    // This row and the four after it have a listener but no fragment field.
    view = Utils.findRequiredView(source, R.id.layout_head, "method 'onViewClick'");
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_name, "method 'onViewClick'");
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_phone, "method 'onViewClick'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_school, "method 'onViewClick'");
    schoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoRegisterFragment target = this.target;
    // Makes unbind single use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the old views. Code that touches
    // them after unbind will see null.
    target.title = null;
    target.mImgvPhoto = null;
    target.mTvName = null;
    target.mTvCity = null;
    target.mDriveSchool = null;
    target.mPhoneNumber = null;
    target.mCoachLicenseVerificationStatus = null;
    target.mLayoutCity = null;
    target.ivCityArrow = null;

    // Each listener is removed before the reference is dropped, so the views stop holding the
    // fragment through the anonymous listeners.
    cityView.setOnClickListener(null);
    cityView = null;
    headView.setOnClickListener(null);
    headView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    schoolView.setOnClickListener(null);
    schoolView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
