/*
 * Turns a TextView into a countdown button. start disables it and runs a CountDownTimer whose
 * ticks show the remaining whole seconds, and when the timer ends, finish re-enables it with the
 * finished text. Colors, durations and texts come from XML attributes or from start(long, long).
 * The inner timer only forwards its callbacks to tick and finish.
 */
package com.teltebex.lili.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.weidriving.henghe.R;

public class AuthCodeTextView extends TextView {
	private AuthCodeCountDownTimer mAuthCodeCountDownTimer = null;
	private int mAbleColor = 0, mDisableColor = 0;
	private String mUnClickStr, mClickStr, mClickedStr;
	private long mMillisInFuture = 0, mCountDownInterval = 0;

	/**
	 * This constructor skips init, so the colors and durations stay 0 and the texts stay null
	 * unless start(long, long) is used.
	 */
	public AuthCodeTextView(Context context) {
		super(context, null);
	}

	public AuthCodeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public AuthCodeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// 得到TypedArray
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AuthCodeTextView);
		// Missing attributes give 0 or null.
		mAbleColor = a.getColor(R.styleable.AuthCodeTextView_act_ableColor, 0);
		mDisableColor = a.getColor(R.styleable.AuthCodeTextView_act_disableColor, 0);
		mMillisInFuture = a.getInt(R.styleable.AuthCodeTextView_act_millisInFuture, 0);
		mCountDownInterval = a.getInt(R.styleable.AuthCodeTextView_act_countDownInterval, 0);
		mClickStr = a.getString(R.styleable.AuthCodeTextView_act_clickText);
		mUnClickStr = a.getString(R.styleable.AuthCodeTextView_act_unClickText);
		mClickedStr = a.getString(R.styleable.AuthCodeTextView_act_clickedText);
		a.recycle();
	}

	/**
	 * TextView 按钮状态置为可点击,结束
	 */
	public void finish() {
		// Cancelling stops further ticks when finish is called early from outside. When finish is
		// reached from onFinish, the timer has already ended.
		if (mAuthCodeCountDownTimer != null) {
			mAuthCodeCountDownTimer.cancel();
		}
		setEnabled(true);
		setTextColor(mAbleColor);
		setText(mClickedStr);
	}

	/**
	 * 设置倒计时参数并开始
	 */
	public void start(long millisInFuture, long countDownInterval) {
		mMillisInFuture = millisInFuture;
		mCountDownInterval = countDownInterval;
		start();
	}

	/**
	 * TextView 按钮状态置为不可点击
	 */
	public void setDisable() {
		setEnabled(false);
		setTextColor(mDisableColor);
	}

	/**
	 * TextView 按钮状态置为不可点击,开始
	 */
	public void start() {
		setEnabled(false);
		setTextColor(mDisableColor);
		// Each call builds a new timer from the current mMillisInFuture and mCountDownInterval.
		mAuthCodeCountDownTimer = new AuthCodeCountDownTimer(mMillisInFuture, mCountDownInterval);
		mAuthCodeCountDownTimer.start();
	}

	private void tick(long millisUntilFinished) {
		// Integer division drops the fraction, so 59400 ms shows as 59 followed by mUnClickStr,
		// and anything under 1000 ms shows 0.
		setText((millisUntilFinished / 1000) + mUnClickStr);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/**
	 * 定义一个倒计时的内部类
	 */
	private class AuthCodeCountDownTimer extends CountDownTimer {
		public AuthCodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		/**
		 * 计时完毕时触发
		 */
		@Override
		public void onFinish() {
			finish();
		}

		/**
		 * 计时过程显示
		 */
		@Override
		public void onTick(long millisUntilFinished) {
			tick(millisUntilFinished);
		}
	}
}
