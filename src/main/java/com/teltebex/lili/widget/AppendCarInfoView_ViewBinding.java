/*
 * ButterKnife binding for AppendCarInfoView. The constructor looks up each of the four annotated
 * views in the source tree and assigns it to the matching field; unbind clears those fields again.
 */
package com.teltebex.lili.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weidriving.henghe.R;

public class AppendCarInfoView_ViewBinding implements Unbinder {
    private AppendCarInfoView target;

    @UiThread
    public AppendCarInfoView_ViewBinding(AppendCarInfoView target) {
        this(target, target);
    }

    @UiThread
    public AppendCarInfoView_ViewBinding(AppendCarInfoView target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view is not
        // a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
        target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", TextView.class);
        target.btnModify = Utils.findRequiredViewAsType(source, R.id.btn_modify, "field 'btnModify'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppendCarInfoView target = this.target;
        // A second unbind throws instead of clearing the fields twice. target is nulled first, so
        // the binding keeps no reference to the view afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvCarNo = null;
        target.btnDel = null;
        target.btnModify = null;
    }
}
