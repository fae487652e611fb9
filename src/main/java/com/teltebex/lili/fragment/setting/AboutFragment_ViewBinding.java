/*
 * Binds AboutFragment's title, logo and version views by id and sends clicks on the version text,
 * the back view and the tv_now view to the fragment's single onClick through
 * DebouncingOnClickListener. The three clickable views are held here so unbind can remove their
 * listeners after the fragment fields are nulled. A second unbind throws IllegalStateException.
 */
package com.teltebex.lili.fragment.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weidriving.henghe.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View versionView;

  private View nowView;

  private View backView;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The logo is stored as a plain View, so no cast is needed.
    target.img_logo = Utils.findRequiredView(source, R.id.img_logo, "field 'img_logo'");
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tv_version' and method 'onClick'");
    // The same looked-up view serves as both the tv_version field and a click source.
    target.tv_version = Utils.castView(view, R.id.tv_version, "field 'tv_version'", TextView.class);
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back and tv_now have no fragment field; they are kept only in this class so their listeners
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_now, "method 'onClick'");
    nowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail the check above.
    this.target = null;

    target.title = null;
    target.img_logo = null;
    target.tv_version = null;

    // Each of the three listeners is detached so that none of them keeps a reference to the
    // fragment.
    versionView.setOnClickListener(null);
    versionView = null;
    backView.setOnClickListener(null);
    backView = null;
    nowView.setOnClickListener(null);
    nowView = null;
  }
}
