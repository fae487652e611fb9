/*
 * Wires ExamPlaceInfoFragment to its layout. The constructor looks up each view in source by id,
 * stores it in the fragment's fields, and gives five views debounced click listeners that forward
 * to target.onClick. Those five views are also kept in this object so unbind can remove their
 * listeners. unbind nulls every field the constructor set and may run only once; a second call
 * throws IllegalStateException.
 */
package com.teltebex.lili.fragment.examplace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;
import cn.iwgang.familiarrecyclerview.FamiliarRefreshRecyclerView;

import com.weidriving.henghe.R;

public class ExamPlaceInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private ExamPlaceInfoFragment target;

  private View viewRecheck;

  private View viewCar;

  private View viewPay;

  private View viewBack;

  private View viewSearch;

  /**
   * Must run on the UI thread. findRequiredView and castView throw if an id is missing from source
   * or the view has the wrong type, and the quoted field or method text appears in that error.
   */
  @UiThread
  public ExamPlaceInfoFragment_ViewBinding(final ExamPlaceInfoFragment target, View source) {
    this.target = target;

    View view;
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDateInfo = Utils.findRequiredViewAsType(source, R.id.tv_date_info, "field 'tvDateInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recheck, "field 'tvRecheck' and method 'onClick'");
    target.tvRecheck = Utils.castView(view, R.id.tv_recheck, "field 'tvRecheck'", TextView.class);
    viewRecheck = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending. Every listener calls the same target.onClick, which has to tell views apart
    // by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.mRecyclerTab = Utils.findRequiredViewAsType(source, R.id.mRecyclerTab, "field 'mRecyclerTab'", FamiliarRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_car, "field 'tvCar' and method 'onClick'");
    target.tvCar = Utils.castView(view, R.id.tv_car, "field 'tvCar'", TextView.class);
    viewCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvChecked = Utils.findRequiredViewAsType(source, R.id.tv_checked, "field 'tvChecked'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", TextView.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvPayTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_tips, "field 'tvPayTips'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", FamiliarRefreshRecyclerView.class);
    target.mRecyclerViewChecked = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewChecked, "field 'mRecyclerViewChecked'", FamiliarRecyclerView.class);
    target.tvEmptyPlan = Utils.findRequiredViewAsType(source, R.id.tv_empty_plan, "field 'tvEmptyPlan'", TextView.class);
    // back and btn_search have no field on the fragment; they are bound only for clicks, so
    // viewBack and viewSearch are the only references kept to them here.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamPlaceInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps so that a second unbind fails the check above.
    this.target = null;

    target.tvDate = null;
    target.tvDateInfo = null;
    target.tvRecheck = null;
    target.tv_count = null;
    target.mRecyclerTab = null;
    target.tvCar = null;
    target.tvChecked = null;
    target.btnPay = null;
    target.tvPayTips = null;
    target.tvPay = null;
    target.mRecyclerView = null;
    target.mRecyclerViewChecked = null;
    target.tvEmptyPlan = null;

    // Each listener captures target, so removing the listeners drops the views' reference to the
    // fragment after unbind.
    viewRecheck.setOnClickListener(null);
    viewRecheck = null;
    viewCar.setOnClickListener(null);
    viewCar = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
