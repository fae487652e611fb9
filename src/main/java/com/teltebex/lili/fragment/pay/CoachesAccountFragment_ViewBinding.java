/*
 * Wires CoachesAccountFragment to its layout. It assigns the two amount labels to the fragment's
 * fields and gives seven clickable views a DebouncingOnClickListener each: charge, account,
 * account detail, bank card, pay management, deposit and detail. Every one of these listeners
 * forwards to the single onClickListener method, which dispatches on view id. Each clickable view
 * is kept in its own field only so that unbind can remove its listener. unbind clears target
 * first, then the labels, then each listener, and a second call throws IllegalStateException.
 */
package com.teltebex.lili.fragment.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weidriving.henghe.R;

public class CoachesAccountFragment_ViewBinding implements Unbinder {
  private CoachesAccountFragment target;

  private View chargeView;

  private View accountView;

  private View accountDetailView;

  private View bankCardView;

  private View payManageView;

  private View depositView;

  private View detailView;

  @UiThread
  public CoachesAccountFragment_ViewBinding(final CoachesAccountFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the error that ButterKnife raises when the required
    // view is missing or has the wrong type.
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvPerformance = Utils.findRequiredViewAsType(source, R.id.tv_performance, "field 'mTvPerformance'", TextView.class);
    // None of the clickable views is stored on the fragment. The binding holds each reference
    // itself so the listener can be detached in unbind.
    view = Utils.findRequiredView(source, R.id.lay_charge, "method 'onClickListener'");
    chargeView = view;
    // All seven listeners call the same method, which tells the views apart by getId(). Any id
    // bound here therefore needs a matching case in that switch, or the click does nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "method 'onClickListener'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_account_detail, "method 'onClickListener'");
    accountDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bank_card, "method 'onClickListener'");
    bankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_mange, "method 'onClickListener'");
    payManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_deposit, "method 'onClickListener'");
    depositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_detail, "method 'onClickListener'");
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachesAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind throws instead of calling setOnClickListener on
    // view fields that were already set to null.
    this.target = null;

    target.mTvAccount = null;
    target.mTvPerformance = null;

    // Detaching each listener drops the anonymous classes' captured target, so the views no longer
    // keep the fragment reachable.
    chargeView.setOnClickListener(null);
    chargeView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    accountDetailView.setOnClickListener(null);
    accountDetailView = null;
    bankCardView.setOnClickListener(null);
    bankCardView = null;
    payManageView.setOnClickListener(null);
    payManageView = null;
    depositView.setOnClickListener(null);
    depositView = null;
    detailView.setOnClickListener(null);
    detailView = null;
  }
}
