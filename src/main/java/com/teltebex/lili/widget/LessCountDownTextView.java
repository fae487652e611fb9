/*
 * Shows a countdown as HH:mm:ss text and recolors it by phase. start and startWait each record a
 * mode in mState, apply that mode's color, and replace any running timer with a new
 * LessCountDownTimer. That timer's ticks and finish call back into tick and finish. In LESS mode,
 * ticks switch to the alarm color once the remaining time reaches mAlarmTime, and finishing
 * applies the end color and notifies the finish listener. In WAIT mode, finishing only notifies
 * the wait listener. Colors and default durations come from the lcd_ XML attributes.
 */
package com.teltebex.lili.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.weidriving.henghe.R;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class LessCountDownTextView extends TextView {
	/**
	 * Holds the single running timer. cancel and both start methods cancel it and null it, so a
	 * replaced timer stops updating the text.
	 */
	private LessCountDownTimer mLessCountDownTimer = null;
	private int mStartColor = 0;
	private int mWaitColor = 0;
	private int mEndColor = 0;
	private int mAlarmColor = 0;
	private long mAlarmTime = 0;
	private long mMillisInFuture = 0;
	private long mCountDownInterval = 0;
	/**
	 * Either State.WAIT or State.LESS. tick, finish and over read it to choose colors and which
	 * listener fires.
	 */
	private int mState = State.WAIT;
	private onFinishListener mFinishListener = null;
	private onWaitFinishListener mWaitFinishListener = null;

	public LessCountDownTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public LessCountDownTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public LessCountDownTextView(Context context) {
		super(context, null);
	}

	private void init(Context context, AttributeSet attrs) {
		TypedArray attributes = context.obtainStyledAttributes(attrs,
				R.styleable.LessCountDownTextView);
		mStartColor = attributes.getColor(R.styleable.LessCountDownTextView_lcd_startColor, 0);
		mWaitColor = attributes.getColor(R.styleable.LessCountDownTextView_lcd_waitColor, 0);
		mEndColor = attributes.getColor(R.styleable.LessCountDownTextView_lcd_endColor, 0);
		mAlarmColor = attributes.getColor(R.styleable.LessCountDownTextView_lcd_alarmColor, 0);
		// These are read as int attributes and compared against CountDownTimer millisecond values,
		// so XML durations are milliseconds within int range.
		mAlarmTime = attributes.getInt(R.styleable.LessCountDownTextView_lcd_alarmTime, 0);
		mMillisInFuture = attributes.getInt(R.styleable.LessCountDownTextView_lcd_millisInFuture, 0);
		mCountDownInterval = attributes.getInt(R.styleable.LessCountDownTextView_lcd_countDownInterval, 0);
		attributes.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private void alarm() {
		// 警报
		this.setTextColor(mAlarmColor);
	}

	private void finish() {
		if (mState == State.LESS) {
			this.setTextColor(mEndColor);
			if (mFinishListener != null)
				mFinishListener.onCountDowninish();
		} else if (mState == State.WAIT) {
			if (mWaitFinishListener != null)
				mWaitFinishListener.onWaitCountDowninish();
		}
		// Drops the finished timer so a later cancel or start does not act on it.
		cancel();
	}

	public void cancel() {
		if (mLessCountDownTimer != null) {
			mLessCountDownTimer.cancel();
			mLessCountDownTimer = null;
		}
	}

	/**
	 * Ends the countdown at once: it shows zero, applies the end color only in LESS mode, and
	 * stops the timer without notifying either listener.
	 */
	public void over() {
		this.setText("00:00:00");
		if (mState == State.LESS) {
			this.setTextColor(mEndColor);
		}
		cancel();
	}

	/**
	 * Same timer setup as start, but in WAIT mode with the wait color, so the alarm check in tick
	 * is skipped and finishing calls the wait listener.
	 */
	public void startWait(long mMillisInFuture, long mCountDownInterval) {
		mState = State.WAIT;
		this.setTextColor(mWaitColor);
		this.mMillisInFuture = mMillisInFuture;
		this.mCountDownInterval = mCountDownInterval;
		if (mLessCountDownTimer != null) {
			mLessCountDownTimer.cancel();
			mLessCountDownTimer = null;
		}
		mLessCountDownTimer = new LessCountDownTimer(this.mMillisInFuture,
				this.mCountDownInterval);
		mLessCountDownTimer.start();
	}
	
	public void start(long mMillisInFuture, long mCountDownInterval) {
		mState = State.LESS;
		this.setTextColor(mStartColor);
		this.mMillisInFuture = mMillisInFuture;
		this.mCountDownInterval = mCountDownInterval;
		if (mLessCountDownTimer != null) {
			mLessCountDownTimer.cancel();
			mLessCountDownTimer = null;
		}
		mLessCountDownTimer = new LessCountDownTimer(this.mMillisInFuture,
				this.mCountDownInterval);
		mLessCountDownTimer.start();
	}

	private class LessCountDownTimer extends CountDownTimer {
		public LessCountDownTimer(long mMillisInFuture, long mCountDownInterval) {
			super(mMillisInFuture, mCountDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			tick(millisUntilFinished);
		}

		@Override
		public void onFinish() {
			finish();
		}
	};

	private void tick(long millisUntilFinished) {
		// SimpleDateFormat formats in the default time zone, so subtracting its raw offset lets
		// the remaining duration print as hours, minutes and seconds; for example, 3,725,000 ms
		// shows 01:02:05.
		long millis = millisUntilFinished
				- TimeZone.getDefault().getRawOffset();
		String text = new SimpleDateFormat("HH:mm:ss").format(millis);
		this.setText(text);
		if (mState == State.LESS) {
			// Compared with the raw remaining time. Once under the threshold, every later tick
			// reapplies the alarm color, and only start sets the start color back.
			if (millisUntilFinished <= mAlarmTime) {
				alarm();
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 绘制基本对象，如TextView
		super.onDraw(canvas);
	}

	public void registerFinishListerner(onFinishListener listener) {
		mFinishListener = listener;
	}

	public void registerWaitFinishListerner(onWaitFinishListener listener) {
		mWaitFinishListener = listener;
	}

	public interface onFinishListener {
		public void onCountDowninish();
	}

	public interface onWaitFinishListener {
		public void onWaitCountDowninish();
	}

	public class State {
		public static final int WAIT = 1;
		public static final int LESS = 2;
	}

	/**
	 * Used at the next alarm tick; the current text color is left unchanged.
	 */
	public void setAlarmColor(int colorId) {
		mAlarmColor = colorId;
	}

	/**
	 * Applied by the next start call, not to the text already shown.
	 */
	public void setStartColor(int colorId) {
		mStartColor = colorId;
	}

}
