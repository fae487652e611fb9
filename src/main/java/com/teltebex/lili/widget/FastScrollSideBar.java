/*
 * Turns BladeView's letter-touch callbacks into a visible preview and a listener call.
 * onLetterTouched shows the letter in the optional preview TextView and reports it;
 * onTouchReleased hides the preview again. The preview, the listener or both may be left null, and
 * that part is then skipped.
 */
package com.teltebex.lili.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z bar of BladeView that also shows the touched letter in a preview TextView while the
 * finger is down.
 */
public class FastScrollSideBar extends BladeView {

    private TextView textView;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public FastScrollSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        onTouchingLetterChangedListener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        /**
         * Receives the letter exactly as BladeView passed it to onLetterTouched.
         */
        void onTouchingLetterChanged(String pyf);
    }

    @Override
    protected void onLetterTouched(String letter) {
        if (textView != null) {
            textView.setText(letter);
            textView.setVisibility(View.VISIBLE);
        }
        if (onTouchingLetterChangedListener != null) {
            onTouchingLetterChangedListener.onTouchingLetterChanged(letter);
        }
    }

    @Override
    protected void onTouchReleased() {
        if (textView != null) {
            // GONE rather than INVISIBLE, so the hidden preview takes no space in its parent.
            textView.setVisibility(View.GONE);
        }
    }
}
