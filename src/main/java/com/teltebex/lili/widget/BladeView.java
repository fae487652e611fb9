/*
 * Draws the 26 letters A to Z in equal vertical slots and turns touches into letter callbacks.
 * onTouchEvent maps the touch's y position to a slot, stores it in touchedIndex and redraws.
 * onDraw then paints that slot's letter blue and the others dark grey. A callback fires only when
 * the slot changes. Lifting or cancelling the touch resets touchedIndex to -1 and calls
 * onTouchReleased. Subclasses may override onLetterTouched and onTouchReleased.
 */
package com.teltebex.lili.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical A-Z index bar. Touching or sliding over a letter reports it once per letter; the
 * touched letter is drawn highlighted until the finger lifts.
 */
public class BladeView extends View {

    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is touched; otherwise it holds a slot from 0 to 25.
     */
    private int touchedIndex = -1;
    private OnItemClickListener onItemClickListener;

    public BladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centre alignment makes the x passed to drawText the letter's midpoint.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(String s);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float letterHeight = (float) getHeight() / LETTERS.length();
        // Text is 70% of the smaller of slot height and view width, so letters fit in a narrow bar
        // or a short one.
        paint.setTextSize(Math.min(letterHeight, getWidth()) * 0.7f);
        for (int i = 0; i < LETTERS.length(); i++) {
            paint.setColor(i == touchedIndex ? Color.BLUE : Color.DKGRAY);
            // The baseline sits so that the letter is centred in its slot.
            float baseline = letterHeight * i + (letterHeight - paint.ascent() - paint.descent()) / 2;
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // y over height, times 26, gives the slot: y=130 in a 520-high view gives 6, the letter G.
        // A y at or past the bottom gives 26 or more and is ignored below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Skipping the current slot means sliding within one letter does not report it
                // again.
                if (index != touchedIndex && index >= 0 && index < LETTERS.length()) {
                    touchedIndex = index;
                    onLetterTouched(LETTERS.substring(index, index + 1));
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                onTouchReleased();
                invalidate();
                break;
        }
        // Always consumes the event, so the view keeps receiving the moves and the lift.
        return true;
    }

    protected void onLetterTouched(String letter) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(letter);
        }
    }

    /**
     * Empty hook, called after the highlight is cleared.
     */
    protected void onTouchReleased() {
    }
}
