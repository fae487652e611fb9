/*
 * Connects the course dialog's mRecyclerView field to the view with that id in the inflated
 * layout, failing if the view is missing or is not a FamiliarRecyclerView. unbind clears the field
 * again.
 */
package com.teltebex.lili.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.weidriving.henghe.R;

public class SelectWechatClassDialogFragment_ViewBinding implements Unbinder {
    private SelectWechatClassDialogFragment target;

    @UiThread
    public SelectWechatClassDialogFragment_ViewBinding(SelectWechatClassDialogFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", FamiliarRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectWechatClassDialogFragment target = this.target;
        // target is cleared before the field, so a second unbind call throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
