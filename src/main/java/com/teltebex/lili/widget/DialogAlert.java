/*
 * An alert dialog with a title, a message and one confirm button. The constructor only stores the
 * values. onCreate inflates dialog_alert, applies them, and wires the button to run the optional
 * callback and then dismiss.
 */
package com.teltebex.lili.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weidriving.henghe.R;

public class DialogAlert extends BaseDialog {

	private String title;
	private String msg;
	private String ok;
	private boolean cancelable = true;
	private boolean canceledOnTouchOutside = true;
	private ClickCBListener clickCBListener = null;

	/**
	 * A default no-op callback; callers override callback to react to the confirm button.
	 */
	public static class ClickCBListener implements IClickCBListener {
		@Override
		public void callback() {
		}
	}

	public DialogAlert(Context context, String title, String msg, String ok, boolean cancelable, boolean canceledOnTouchOutside, ClickCBListener clickCBListener, int themeId) {
		super(context, themeId);

		this.title = title;
		this.msg = msg;
		this.ok = ok;
		this.cancelable = cancelable;
		this.canceledOnTouchOutside = canceledOnTouchOutside;
		this.clickCBListener = clickCBListener;
	}

	@Override
 	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dialog_alert);
		
		// A null title, message or button label leaves the layout's own text in place.
		if (title != null)
			((TextView) findViewById(R.id.tv_title)).setText(title);
		if (msg != null)
			((TextView) findViewById(R.id.tv_msg)).setText(msg);
		if (ok != null)
			((TextView) findViewById(R.id.tv_ok)).setText(ok);

		findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickCBListener != null)
					clickCBListener.callback();
				
				dismiss();
			}
		});
		
		// Both cancel flags are applied here, after the content view is set, rather than in the
		// constructor.
		setCanceledOnTouchOutside(canceledOnTouchOutside);
		setCancelable(cancelable);
		
	}
}
