/*
 * Binds CarTypeOptDialogFragment's recycler view and cancel text view from its layout. Cancel
 * clicks go to the fragment's onClick through a debouncing listener. unbind clears the fields and
 * the listener, and throws if called twice.
 */
package com.teltebex.lili.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.weidriving.henghe.R;

public class CarTypeOptDialogFragment_ViewBinding implements Unbinder {
    private CarTypeOptDialogFragment target;

    private View tvCancelView;

    @UiThread
    public CarTypeOptDialogFragment_ViewBinding(final CarTypeOptDialogFragment target, View source) {
        this.target = target;

        View view;
        // The recycler view gets no listener, so only the cancel view's reference is kept for
        // unbind.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", FamiliarRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CarTypeOptDialogFragment target = this.target;
        // The target is cleared before the fields, so a second call fails here rather than
        // touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tvCancel = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
