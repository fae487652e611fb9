/*
 * A thin Dialog subclass that passes context and theme to Dialog and adds a no-argument callback
 * interface for subclasses.
 */
package com.teltebex.lili.widget;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
	public BaseDialog(Context context, int theme) {
		super(context, theme);
	}

	public BaseDialog(Context context) {
		super(context);
	}
	
	protected interface IClickCBListener {
		void callback();
	}

}
