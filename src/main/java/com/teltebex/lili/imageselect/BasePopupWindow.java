/*
 * Base for popup windows built around a content view and an optional list of items of type T.
 * Every constructor ends in the last one, which stores the view, its context and the list, makes
 * outside touches dismiss the popup, then calls the subclass hooks: setParams only for a non-empty
 * parameter array, then initView, initListener and initData.
 */
package com.teltebex.lili.imageselect;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

/**
 * The hooks run before a subclass's own field initializers, so any field they assign must have no
 * initializer or it is reset afterwards.
 */
public abstract class BasePopupWindow<T> extends PopupWindow {

    protected List<T> items;
    protected View contentView;
    protected Context context;

    public BasePopupWindow(View contentView, int width, int height, boolean focusable) {
        this(contentView, width, height, focusable, null);
    }

    public BasePopupWindow(View contentView, int width, int height, boolean focusable, List<T> items) {
        this(contentView, width, height, focusable, items, new Object[0]);
    }

    public BasePopupWindow(View contentView, int width, int height, boolean focusable, List<T> items, Object ... params) {
        super(contentView, width, height, focusable);
        this.contentView = contentView;
        context = contentView.getContext();
        if (null!=items) {
            this.items = items;
        }
        if (null!=params && params.length>0) {
            setParams(params);
        }

        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_OUTSIDE dismisses the popup and is consumed; every other event returns
                // false and reaches the popup as usual.
                if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        initView();
        initListener();
        initData();
    }

    public View findViewById(int resId){
        return contentView.findViewById(resId);
    }

    protected abstract void setParams(Object ... params);

    /**
     * 初始化界面
     */
    public abstract void initView();

    /**
     * 初始化事件监听
     */
    public abstract void initListener();

    /**
     * 初始化数据
     */
    public abstract void initData();

    protected static int dp2px(Context context, int dp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Rounds to the nearest pixel: density 1.5 and 15 dp give 22.5 + 0.5 = 23.0, cast to 23.
        return (int) (dm.density * dp + 0.5f);
    }

}
