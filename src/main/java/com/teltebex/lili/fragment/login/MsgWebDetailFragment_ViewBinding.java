/*
 * Fills MsgWebDetailFragment's tv_title and webView1 fields from the source view and wires the
 * back view to clickBackImageView; unbind clears both fields and the listener and throws if called
 * a second time.
 */
package com.teltebex.lili.fragment.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weidriving.henghe.R;

public class MsgWebDetailFragment_ViewBinding implements Unbinder {
  private MsgWebDetailFragment target;

  /**
   * Kept only so unbind can remove the click listener; the back view has no field on the target.
   */
  private View backView;

  @UiThread
  public MsgWebDetailFragment_ViewBinding(final MsgWebDetailFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.webView1 = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'webView1'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'clickBackImageView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBackImageView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgWebDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so any later unbind hits the guard above.
    this.target = null;

    target.tv_title = null;
    target.webView1 = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
