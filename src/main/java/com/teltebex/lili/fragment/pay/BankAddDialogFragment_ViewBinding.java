/*
 * Connects BankAddDialogFragment to its views. The constructor stores the title, the next button
 * and the card field in the fragment's fields. Next gets a debouncing listener that calls
 * onBtnNextClick, and back gets one that calls onBackEvent. unbind clears these fields and
 * listeners and throws if it is called again.
 */
package com.teltebex.lili.fragment.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltebex.lili.widget.BankCardEditText;
import com.weidriving.henghe.R;

public class BankAddDialogFragment_ViewBinding implements Unbinder {
    private BankAddDialogFragment target;

    private View viewBack;
    private View viewBtnNext;

    @UiThread
    public BankAddDialogFragment_ViewBinding(final BankAddDialogFragment target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // findRequiredView throws when the id is missing from source, and the description names
        // both the field and the handler that needed it.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onBtnNextClick'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
        viewBtnNext = view;
        // The debouncing listener drops repeat clicks until its re-enable runs, so one burst of
        // taps starts a single bank lookup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnNextClick(v);
            }
        });
        // The card field gets no listener here; the fragment attaches its own text watchers in
        // initView.
        target.bcet_bankno = Utils.findRequiredViewAsType(source, R.id.bcet_bankno, "field 'bcet_bankno'", BankCardEditText.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackEvent'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackEvent(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BankAddDialogFragment target = this.target;
        // A cleared binding has target null, so a repeated unbind fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.btn_next = null;
        target.bcet_bankno = null;

        // Removing the listeners through the saved views stops them from keeping a destroyed
        // fragment reachable.
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
