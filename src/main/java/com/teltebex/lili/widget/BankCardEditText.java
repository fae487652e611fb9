/*
 * An EditText with a clear icon on the right. The icon is shown only while the field is focused
 * and has text, and releasing a tap over it empties the field. getRealText returns the text with
 * every space removed.
 */
package com.teltebex.lili.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.teltebex.lili.utils.ResourceUtil;
import com.weidriving.henghe.R;

public class BankCardEditText extends EditText implements View.OnFocusChangeListener {
	 
	/**
	 * 构造函数，获取属性值
	 *
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public BankCardEditText(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * 重写的方法，在代码中创建使用
	 *
	 * @param context
	 */
	public BankCardEditText(final Context context) {
		this(context, null);
	}

	/**
	 * 带风格的构造函数，在xml布局的时候使用
	 *
	 * @param context
	 * @param attrs
	 */
	public BankCardEditText(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public boolean hasFocus;

	/**
	 * 初始化
	 */
	private void init() {

		// A right drawable from XML is reused; otherwise the search_clear resource is loaded.
		// Bounds must be set here because setCompoundDrawables, unlike its intrinsic-bounds
		// variant, draws with whatever bounds the drawable already has.
		mClearDrawable = getCompoundDrawables()[2]; // 获取右边的图片
		if (mClearDrawable == null) {
			mClearDrawable = ResourceUtil.getDrawable(getContext(), R.drawable.search_clear);
		}
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
		setClearIconVisible(false); // 默认设置隐藏图标
		setOnFocusChangeListener(this);
	}

	 

	/**
	 * 删除图
	 */
	private Drawable mClearDrawable;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if (getCompoundDrawables()[2] != null) {

				// The hit area lies between the text's right edge and the right padding. For
				// example, with width 300, paddingRight 10 and total right padding 50, a release
				// at any x from 250 to 290 clears the text.
				boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < ((getWidth() - getPaddingRight())));

				if (touchable) {
					this.setText("");
				}
			}
			break;
		default:break;
		}

		return super.onTouchEvent(event);
	}
	 
	public String getRealText(){
		// SIGN is a space, so "6222 0212" becomes "62220212".
		return getText().toString().replaceAll(String.valueOf(SIGN), "");
	}

	 

	private final char	SIGN			= ' ';

	private final int	CHAR_NUM		= 4;

	private String		beforeText		= "";
	private String		afterText		= "";
	int					location		= 0;
	
	
	/**
	 * 设置删除图标的显示与隐藏
	 */
	public void setClearIconVisible(boolean isShow) {
		
		Drawable right = isShow ? mClearDrawable : null;
		// The other three compound drawables are read back and passed unchanged, so only the right
		// one is swapped.
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], //
		right, getCompoundDrawables()[3]);
	}
	
	//  text改变事件的回调
	public AfterTextChanged mAfterTextChanged = null;

	public interface AfterTextChanged {
		void onAfterTextChanged(Editable s);
	}
	
	public void registerAfterTextChanged(BankCardEditText.AfterTextChanged afterTextChanged) {
		mAfterTextChanged = afterTextChanged;
	}
	
	@Override
	/**
	 * 焦点改变的监听 按钮controller
	 */
	public void onFocusChange(View view, boolean hasFocus) {
		// Losing focus always hides the icon, while gaining focus shows it only if text is
		// present.
		this.hasFocus = hasFocus;
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

}
