/*
 * ButterKnife binding for AppendClassInfoView. It resolves the view's ten annotated children from
 * the source tree and clears them again on unbind. Eight of them are TextViews and two are
 * AutoPercentRelativeLayout price blocks.
 */
package com.teltebex.lili.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltebex.lili.widget.auto.AutoPercentRelativeLayout;
import com.weidriving.henghe.R;

public class AppendClassInfoView_ViewBinding implements Unbinder {
    private AppendClassInfoView target;

    @UiThread
    public AppendClassInfoView_ViewBinding(AppendClassInfoView target) {
        // Uses the view itself as the tree to search, which is the case when the view binds its
        // own inflated children.
        this(target, target);
    }

    @UiThread
    public AppendClassInfoView_ViewBinding(AppendClassInfoView target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is absent or the view has the wrong
        // type. A layout change that removes or retypes one of these views therefore fails here at
        // bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvC1 = Utils.findRequiredViewAsType(source, R.id.tv_c1, "field 'tvC1'", TextView.class);
        target.tvPriceC1 = Utils.findRequiredViewAsType(source, R.id.tv_price_c1, "field 'tvPriceC1'", TextView.class);
        target.tvPriceC1Old = Utils.findRequiredViewAsType(source, R.id.tv_price_c1_old, "field 'tvPriceC1Old'", TextView.class);
        // The class passed here must match the field type in AppendClassInfoView; if lay_c1
        // becomes another layout class in the XML, the type check fails.
        target.layC1 = Utils.findRequiredViewAsType(source, R.id.lay_c1, "field 'layC1'", AutoPercentRelativeLayout.class);
        target.tvPriceC2 = Utils.findRequiredViewAsType(source, R.id.tv_price_c2, "field 'tvPriceC2'", TextView.class);
        target.tvPriceC2Old = Utils.findRequiredViewAsType(source, R.id.tv_price_c2_old, "field 'tvPriceC2Old'", TextView.class);
        target.layC2 = Utils.findRequiredViewAsType(source, R.id.lay_c2, "field 'layC2'", AutoPercentRelativeLayout.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppendClassInfoView target = this.target;
        // Unbinding twice throws. The target reference is dropped before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvC1 = null;
        target.tvPriceC1 = null;
        target.tvPriceC1Old = null;
        target.layC1 = null;
        target.tvPriceC2 = null;
        target.tvPriceC2Old = null;
        target.layC2 = null;
        target.tvInfo = null;
        target.tvPlace = null;
    }
}
