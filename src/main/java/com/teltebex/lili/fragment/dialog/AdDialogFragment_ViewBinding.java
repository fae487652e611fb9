/*
 * Binds AdDialogFragment's two image views from the inflated layout and routes clicks on both to
 * its onClick. The constructor looks up each required view, casts it into the fragment field,
 * keeps its own reference and attaches a debouncing listener. unbind reverses all of this and can
 * run only once.
 */
package com.teltebex.lili.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weidriving.henghe.R;

public class AdDialogFragment_ViewBinding implements Unbinder {
    private AdDialogFragment target;

    private View imgAdView;
    private View btnCloseView;

    @UiThread
    public AdDialogFragment_ViewBinding(final AdDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, naming the field and
        // method in its message.
        view = Utils.findRequiredView(source, R.id.img_ad, "field 'imgAd' and method 'onClick'");
        target.imgAd = Utils.castView(view, R.id.img_ad, "field 'imgAd'", ImageView.class);
        imgAdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
        target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
        btnCloseView = view;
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
        AdDialogFragment target = this.target;
        // Clearing target before anything else makes a second unbind fail with this exception
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAd = null;
        target.btnClose = null;

        imgAdView.setOnClickListener(null);
        imgAdView = null;
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
    }
}
