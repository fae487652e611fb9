/*
 * Connects a FindPayPasswordDialogFragment to its inflated layout with ButterKnife. The
 * constructor looks up each required view by id in the given root and stores it in the fragment's
 * fields. It also attaches debounced click listeners to the auth-code view, the next button and
 * the back view, and all three forward to the fragment's onViewClick. unbind reverses this by
 * nulling the fragment's view fields and detaching the three listeners. It may run only once per
 * binding, because clearing the target reference is also its guard against a second call.
 */
package com.teltebex.lili.fragment.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltebex.lili.widget.AuthCodeTextView;
import com.teltebex.lili.widget.ClearEditText;
import com.weidriving.henghe.R;

public class FindPayPasswordDialogFragment_ViewBinding implements Unbinder {
  private FindPayPasswordDialogFragment target;

  /**
   * These views are kept so that unbind can remove their click listeners. The back view is held
   * only for this, since the fragment has no field for it.
   */
  private View authCodeView;

  private View nextButtonView;

  private View backButtonView;

  @UiThread
  public FindPayPasswordDialogFragment_ViewBinding(final FindPayPasswordDialogFragment target,
      View source) {
    this.target = target;

    // findRequiredView throws if an id is missing from source. A layout that lacks any of these
    // ids therefore fails here, at bind time, rather than when the field is first used.
    View view;
    target.mTvTile = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTile'", TextView.class);
    target.tv_safe = Utils.findRequiredViewAsType(source, R.id.tv_safe, "field 'tv_safe'", TextView.class);
    target.et_auth_code = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'et_auth_code'", EditText.class);
    target.layout_progress = Utils.findRequiredView(source, R.id.layout_progress, "field 'layout_progress'");
    target.line_top = Utils.findRequiredView(source, R.id.line_top, "field 'line_top'");
    target.layoutCode = Utils.findRequiredView(source, R.id.layout_code, "field 'layoutCode'");
    target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mClearEditText'", ClearEditText.class);
    target.mClearEditTextRe = Utils.findRequiredViewAsType(source, R.id.et_pwd_re, "field 'mClearEditTextRe'", ClearEditText.class);
    // The view is looked up as a plain View first, so one reference can be cast into the typed
    // field and also receive the listener. castView checks that it really is an AuthCodeTextView.
    view = Utils.findRequiredView(source, R.id.actv_auth_code, "field 'mAuthCodeTextView' and method 'onViewClick'");
    target.mAuthCodeTextView = Utils.castView(view, R.id.actv_auth_code, "field 'mAuthCodeTextView'", AuthCodeTextView.class);
    authCodeView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.line, "field 'viewLine'");
    target.viewLineRe = Utils.findRequiredView(source, R.id.line_re, "field 'viewLineRe'");
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The back view gets only a click handler and no field, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
    backButtonView = view;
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
    FindPayPasswordDialogFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTile = null;
    target.tv_safe = null;
    target.et_auth_code = null;
    target.layout_progress = null;
    target.line_top = null;
    target.layoutCode = null;
    target.mClearEditText = null;
    target.mClearEditTextRe = null;
    target.mAuthCodeTextView = null;
    target.viewLine = null;
    target.viewLineRe = null;
    target.btnNext = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that capture the fragment.
    authCodeView.setOnClickListener(null);
    authCodeView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
