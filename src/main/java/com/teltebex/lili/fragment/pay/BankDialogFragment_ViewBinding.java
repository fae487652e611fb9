/*
 * Connects BankDialogFragment to its views. The constructor stores the title, the empty text and
 * the bank list in the fragment's fields, and gives back a debouncing click listener that calls
 * onBackEvent. unbind clears those fields and the listener, and it may run only once.
 */
package com.teltebex.lili.fragment.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weidriving.henghe.R;

public class BankDialogFragment_ViewBinding implements Unbinder {
    private BankDialogFragment target;

    private View viewBack;

    @UiThread
    public BankDialogFragment_ViewBinding(final BankDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mTvTile = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTile'", TextView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mLvBank = Utils.findRequiredViewAsType(source, R.id.lv_bank, "field 'mLvBank'", ListView.class);
        // findRequiredView throws if source lacks the back view, and the description names
        // onBackEvent in the error.
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackEvent'");
        viewBack = view;
        // The debouncing listener ignores further taps until its re-enable runs, so a double tap
        // on back dismisses once.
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
        BankDialogFragment target = this.target;
        // After the first unbind target is null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTile = null;
        target.mTvEmpty = null;
        target.mLvBank = null;

        // The listener is removed through the saved view so that view no longer refers to the
        // fragment.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
