/*
 * Makes a swipe-to-reveal row: child 0 is the content and child 1 is an action view laid out to
 * its right. Dragging left moves both children together until the action view's measured width is
 * exposed. Touch events go to a ViewDragHelper, whose callback keeps the two children moving in
 * step and limits their range. On release the content settles open or closed, animated frame by
 * frame through computeScroll. A release without movement on the content view is turned into
 * performClick.
 */
package com.teltebex.lili.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class SwipeLayout extends LinearLayout {

    /**
     * Fling threshold in pixels per second, compared against the release velocity that
     * ViewDragHelper reports.
     */
    private final double AUTO_OPEN_SPEED_LIMIT = 800.0;

    private ViewDragHelper viewDragHelper;

    private View contentView;
    private View actionView;
    /**
     * Content view's current left offset: 0 when closed, -dragDistance when fully open.
     */
    private int draggedX;
    /**
     * How far the content can slide left, equal to the action view's measured width and refreshed
     * on every measure.
     */
    private int dragDistance;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewDragHelper = ViewDragHelper.create(this, new DragHelperCallback());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Needs at least two inflated children; with fewer, actionView is null and the calls that
        // follow fail.
        contentView = getChildAt(0);
        actionView = getChildAt(1);
        // INVISIBLE, not GONE: a GONE view is not measured (no drag distance) and showing it again would lay the row
        // out anew, back to closed
        actionView.setVisibility(INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.dragDistance = actionView.getMeasuredWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return viewDragHelper.shouldInterceptTouchEvent(ev) ? true : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the move and up events coming to this view so the drag helper can
        // follow the whole gesture.
        boolean retVal = true;
        final int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                viewDragHelper.cancel();
                retVal = false;
                break;
            default:
                viewDragHelper.processTouchEvent(event);
                break;
        }
        return retVal;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Advances the settle animation started by smoothSlideViewTo and asks for another frame
        // until it finishes.
        if (viewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // 如果当前拖动的view是SwipeLayout的children则拦截。
            return child == contentView || child == actionView;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // When the action view moved, the content has not been offset yet, so its left is
            // predicted as the current left plus dx.
            draggedX = changedView == contentView ? left : contentView.getLeft() + dx;

            // 自动适配
            if (changedView == contentView) {
                actionView.offsetLeftAndRight(dx);
            } else {
                contentView.offsetLeftAndRight(dx);
            }

            if (actionView.getVisibility() != VISIBLE) {
                actionView.setVisibility(VISIBLE);
            }

            // 重新绘制
            invalidate();
        }

        // 控制拖动的范围。
        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            final int retVal;
            if (child == contentView) {
                // 只允许向左拖动
                retVal = Math.min(Math.max(-getPaddingLeft() - dragDistance, left), 0);
            } else {
                // 限制在内容右侧与其左移dragDistance之间
                final int minLeftBound = getPaddingLeft() + contentView.getMeasuredWidth() - dragDistance;
                // Lets the action view go as far right as just past the content's right edge, its
                // closed position.
                final int maxLeftBound = getPaddingLeft() + contentView.getMeasuredWidth() + getPaddingRight();
                retVal = Math.min(Math.max(left, minLeftBound), maxLeftBound);
            }
            return retVal;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Only the content view gets a positive range; ViewDragHelper treats a child with zero
            // horizontal range as not draggable past the touch slop.
            return contentView == child ? dragDistance : 0;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);

            // The flag set to true means the row settles open at -dragDistance, and false means it
            // settles closed at 0. A rightward fling over 800 closes the row, and a leftward fling
            // opens it. Slower releases compare against half the distance: with dragDistance 200,
            // a left of -120 opens and -80 closes.
            boolean isCloseBeforeDrag = true;
            if (xvel > AUTO_OPEN_SPEED_LIMIT) {
                isCloseBeforeDrag = false;
            } else if (xvel < -AUTO_OPEN_SPEED_LIMIT) {
                isCloseBeforeDrag = true;
            } else if (draggedX <= -dragDistance / 2) {
                isCloseBeforeDrag = true;
            } else if (draggedX > -dragDistance / 2) {
                isCloseBeforeDrag = false;
            }

            final int finalLeft = isCloseBeforeDrag ? -dragDistance : 0;
            viewDragHelper.smoothSlideViewTo(contentView, finalLeft, 0);
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);

            // click: only a tap, where the finger did not move past the touch slop
            if (xvel == 0 && releasedChild == contentView
                    && !viewDragHelper.checkTouchSlop(ViewDragHelper.DIRECTION_HORIZONTAL)) {
                // Delaying the click by 200 ms lets the settle animation start before the click
                // handler runs.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        performClick();
                    }
                }, 200);
            }
        }
    }
}
