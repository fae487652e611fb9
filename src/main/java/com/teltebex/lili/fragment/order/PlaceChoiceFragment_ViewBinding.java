/*
 * Connects PlaceChoiceFragment to its views. The constructor finds the recycler view and the sure
 * button in source and stores them in the fragment's fields, then gives sure and back debouncing
 * click listeners that both call onViewClick. unbind undoes this by clearing the fields and
 * listeners, and it may run only once per binding.
 */
package com.teltebex.lili.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.weidriving.henghe.R;

public class PlaceChoiceFragment_ViewBinding implements Unbinder {
    private PlaceChoiceFragment target;

    private View viewBtnSure;
    private View viewBack;

    @UiThread
    public PlaceChoiceFragment_ViewBinding(final PlaceChoiceFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", FamiliarRecyclerView.class);
        // findRequiredView throws when source has no view with this id, and the description text
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClick'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
        viewBtnSure = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
        // thread, so a rapid double tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
        viewBack = view;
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
        PlaceChoiceFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.btnSure = null;

        // The listeners are removed through the saved view references, so the views stop holding
        // the fragment.
        viewBtnSure.setOnClickListener(null);
        viewBtnSure = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
