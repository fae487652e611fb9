/*
 * Wires the image dialog's title and image fields to the layout. It also attaches a debounced
 * click listener on the back view that calls onClick.
 */
package com.teltebex.lili.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weidriving.henghe.R;

public class ViewImageDialogFragment_ViewBinding implements Unbinder {
    private ViewImageDialogFragment target;

    /**
     * The back view has no field in the fragment, so it is kept here only so unbind can detach its
     * listener.
     */
    private View backView;

    @UiThread
    public ViewImageDialogFragment_ViewBinding(final ViewImageDialogFragment target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.imgZoom = Utils.findRequiredViewAsType(source, R.id.img_zoom, "field 'imgZoom'", ImageView.class);

        // The error text names only the method because back is bound for clicks alone, not to a
        // field.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewImageDialogFragment target = this.target;
        // target is cleared first, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.imgZoom = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
