/*
 * Builds a confirm/cancel dialog from values fixed in the constructor, but applies none of them
 * until onCreate. onCreate sets the layout, overrides texts, wires both buttons and the cancel
 * listener, and sets the cancel flags last. Button callbacks run before dismiss, so a callback
 * still sees the dialog open.
 */
package com.teltebex.lili.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weidriving.henghe.R;

/**
 * A two-button prompt: btn1 confirms, btn2 cancels. A null title, message or button text keeps the
 * layout's own text. Each button runs its listener, then dismisses; onCancel runs when the dialog
 * is cancelled by the back key or an outside touch.
 */
public class DialogSubmit extends BaseDialog {

	private String title;
	private String msg;
	private String btn1;
	private String btn2;
	private boolean cancelable = true;
	private boolean canceledOnTouchOutside = true;
	private boolean btnRed;
	private ClickCBListener onBtn1;
	private ClickCBListener onBtn2;
	private ClickCBListener onCancel;

	/**
	 * A no-op base, so callers override only callback(); the null checks below also allow passing
	 * no listener at all.
	 */
	public static class ClickCBListener implements IClickCBListener {
		@Override
		public void callback() {
		}
	}

	/**
	 * Every field comes from here; themeId goes to BaseDialog unchanged.
	 */
	public DialogSubmit(Context context, String title, String msg, String btn1, String btn2, boolean cancelable, boolean canceledOnTouchOutside, boolean btnRed, ClickCBListener onBtn1, ClickCBListener onBtn2, ClickCBListener onCancel, int themeId) {
		super(context, themeId);

		this.title = title;
		this.msg = msg;
		this.btn1 = btn1;
		this.btn2 = btn2;
		this.cancelable = cancelable;
		this.canceledOnTouchOutside = canceledOnTouchOutside;
		this.btnRed = btnRed;
		this.onBtn1 = onBtn1;
		this.onBtn2 = onBtn2;
		this.onCancel = onCancel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before the findViewById calls below, which find nothing until a layout is set.
		setContentView(R.layout.dialog_submit);

		if (title != null)
			((TextView) findViewById(R.id.tv_title)).setText(title);
		if (msg != null)
			((TextView) findViewById(R.id.tv_msg)).setText(msg);
		if (btn1 != null)
			((TextView) findViewById(R.id.tv_ok)).setText(btn1);
		if (btn2 != null)
			((TextView) findViewById(R.id.tv_cancel)).setText(btn2);
		// Only the confirm button is recoloured; with btnRed false it keeps the layout's colour.
		if (btnRed)
			((TextView) findViewById(R.id.tv_ok)).setTextColor(Color.RED);

		findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onBtn1 != null)
					onBtn1.callback();

				// dismiss does not fire the OnCancelListener, so tapping either button never runs
				// onCancel.
				dismiss();
			}
		});
		findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onBtn2 != null)
					onBtn2.callback();

				dismiss();
			}
		});
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (onCancel != null)
					onCancel.callback();
			}
		});

		// setCancelable goes second because setCanceledOnTouchOutside(true) also makes the dialog
		// cancelable. In this order, cancelable false still wins and blocks both the back key and
		// outside touches.
		setCanceledOnTouchOutside(canceledOnTouchOutside);
		setCancelable(cancelable);
	}
}
