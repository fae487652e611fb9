package com.teltebex.lili.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker showing offset rows above and below the selected one. Each item shows with the
 * tag after it (for example "9点"); getSeletedItem returns the bare item. A drag settles on the
 * nearest row.
 */
public class WheelView extends ScrollView {

    private final LinearLayout itemsLayout;
    private final int itemHeight;
    private List<String> items = new ArrayList<>();
    private String tags = "";
    private int offset = 1;
    private int selectedIndex;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemsLayout);
    }

    /**
     * Call before setItems: the rows are built there.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTags(String tags) {
        this.tags = tags;
        showItems();
    }

    /**
     * A null list shows no items.
     */
    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        showItems();
    }

    public void setSeletion(int position) {
        selectedIndex = position;
        scrollTo(0, position * itemHeight);
        showSelection();
    }

    public String getSeletedItem() {
        return items.get(selectedIndex);
    }

    /**
     * Blank rows pad both ends so that the first and last items can reach the middle.
     */
    private void showItems() {
        itemsLayout.removeAllViews();
        for (int i = -offset; i < items.size() + offset; i++) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            if (i >= 0 && i < items.size()) {
                tv.setText(items.get(i) + tags);
            }
            itemsLayout.addView(tv, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        }
        showSelection();
    }

    private void showSelection() {
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            ((TextView) itemsLayout.getChildAt(i)).setTextColor(i == selectedIndex + offset ? Color.BLACK : Color.LTGRAY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Before the first layout the rows have no height, so setSeletion could not scroll yet.
        scrollTo(0, selectedIndex * itemHeight);
    }

    @Override
    public void fling(int velocityY) {
        // No free fling: the wheel settles on a row when the finger lifts.
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            selectedIndex = Math.round((float) getScrollY() / itemHeight);
            smoothScrollTo(0, selectedIndex * itemHeight);
            showSelection();
        }
        return handled;
    }
}
