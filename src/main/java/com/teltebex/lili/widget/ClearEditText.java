package com.teltebex.lili.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.teltebex.lili.utils.ResourceUtil;
import com.weidriving.henghe.R;

/**
 * The Class ClearEditText.
 * 
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

	/**
	 * 构造函数，获取属性值.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 * @param defStyle
	 *            the def style
	 */
	public ClearEditText(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * 重写的方法，在代码中创建使用.
	 * 
	 * @param context
	 *            the context
	 */
	public ClearEditText(final Context context) {
		this(context, null);
	}

	/**
	 * 带风格的构造函数，在xml布局的时候使用.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public ClearEditText(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/** The has focus. */
	private boolean hasFocus;

	/**
	 * 初始化.
	 */
	private void init() {

		// Touch must be able to give focus, since focus drives the clear icon's visibility.
		setFocusable(true);
		setFocusableInTouchMode(true);

		// A right drawable from XML is used as the clear icon if one is present.
		mClearDrawable = getCompoundDrawables()[2]; // 获取右边的图片
		if (mClearDrawable == null) {
			mClearDrawable = ResourceUtil.getDrawable(getContext(), R.drawable.search_clear);
		}
		// setCompoundDrawables uses these bounds; without them the icon would have empty bounds.
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
		setClearIconVisible(false); // 默认设置隐藏图标
		setOnFocusChangeListener(this);
		this.addTextChangedListener(this);
	}

	/**
	 * 删除图.
	 */
	private Drawable mClearDrawable;

	@Override
	/**
	 * 按下时间的回调（当前是对 删除图进行处理.）
	 */
	public boolean onTouchEvent(final MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if (getCompoundDrawables()[2] != null) {

				// The icon counts as tapped when x lies between the start of the total right
				// padding and the plain right padding.
				boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < ((getWidth() - getPaddingRight())));

				if (touchable) {
					// Clearing fires onTextChanged, which hides the icon while focused. The event
					// still goes on to super.
					this.setText("");
				}
			}
			break;
		default:
			break;
		}

		return super.onTouchEvent(event);
	}

	/**
	 * 设置删除图标的显示与隐藏.
	 * 
	 * @param isShow
	 *            the is show
	 */
	private void setClearIconVisible(final boolean isShow) {
		Drawable right = isShow ? mClearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], //
				right, getCompoundDrawables()[3]);
	}

	@Override
	/**
	 * 焦点改变的监听 按钮controller.
	 * 
	 * @param view
	 *            the view
	 * @param hasfocus
	 *            the hasfocus
	 */
	public void onFocusChange(final View view, final boolean hasfocus) {
		this.hasFocus = hasfocus;
		if (hasfocus) {
			// On gaining focus, the icon shows only if text is already present.
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
		// The listener hears of the focus change after the icon has been updated.
		if (mAfterTextChanged != null) {
			mAfterTextChanged.onFocusChange(hasfocus);
		}
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

	}

	@Override
	public void afterTextChanged(final Editable s) {
		if (mAfterTextChanged != null) {
			mAfterTextChanged.onAfterTextChanged(s);
		}
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
		// Only while focused, so text set while unfocused never shows the icon.
		if (hasFocus) {
			setClearIconVisible(s.length() > 0);
		}
	}

	/**
	 * Sets the shake animation.
	 */
	public void setShakeAnimation() {
		this.setAnimation(shakeAnimation(5));
	}

	/**
	 * Purpose,抖动动画.
	 * 
	 * @param counts
	 *            the counts
	 * @return the animation
	 */
	private Animation shakeAnimation(final int counts) {
		// CycleInterpolator(5) applies sin(2π·5·t) to the 10 px move. Over 1000 ms the view swings
		// between −10 and +10 px five times, 200 ms per cycle.
		Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
		translateAnimation.setInterpolator(new CycleInterpolator(counts));
		translateAnimation.setDuration(1000);
		return translateAnimation;
	}

	// text改变事件的回调
	/** The m after text changed. */
	private AfterTextChanged	mAfterTextChanged	= null;

	/**
	 * Register after text changed.
	 * 
	 * @param afterTextChanged
	 *            the after text changed
	 */
	public void registerAfterTextChanged(final AfterTextChanged afterTextChanged) {
		// A single listener: registering replaces the previous one, and null stops forwarding.
		mAfterTextChanged = afterTextChanged;
	}

	/**
	 * The Interface AfterTextChanged.
	 */
	public static interface AfterTextChanged {

		/**
		 * On after text changed.
		 * 
		 * @param s
		 *            the s
		 */
		void onAfterTextChanged(Editable s);

		/**
		 * On focus change.
		 * 
		 * @param hasFocus
		 *            the has focus
		 */
		void onFocusChange(final boolean hasFocus);
	}

}
