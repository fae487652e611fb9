/*
 * A LinearLayout that inflates view_contact_service into itself. Its tv_call_service child calls
 * ContactUtils.callService with the view's context when clicked. Every constructor ends in
 * initView, so the layout and click handler exist however the view is created.
 */
package com.teltebex.lili.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.teltebex.lili.utils.ContactUtils;
import com.weidriving.henghe.R;

// 联系客服的View
public class ContactServiceView extends LinearLayout {

	/**
	 * The four-argument LinearLayout constructor exists only from API 21, hence the lint
	 * suppression. Callers on older devices must use the other constructors.
	 */
	@SuppressLint("NewApi")
	public ContactServiceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context);
	}

	public ContactServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public ContactServiceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ContactServiceView(Context context) {
		super(context);
		initView(context);
	}
	
	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_contact_service, this);
		findViewById(R.id.tv_call_service).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onCallClick();
			}
		});
	}

	private void onCallClick() {
		ContactUtils.callService(getContext());
	}

	
}
