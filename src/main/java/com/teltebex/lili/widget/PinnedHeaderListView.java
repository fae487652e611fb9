/*
 * ListView that draws a separate header view pinned over its top edge. The header is not a child
 * of the list. onMeasure measures it, onLayout places it and calls configureHeaderView for the
 * first visible position, and dispatchDraw paints it after the list rows. The adapter decides per
 * position whether the header is hidden, shown at the top, or pushed up by the next row. It also
 * fills the header's content and alpha through configurePinnedHeader.
 */
package com.teltebex.lili.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {

	private static final int MAX_ALPHA = 255;

	private PinnedHeaderAdapter mAdapter;

	private View mHeaderView;

	private int mHeaderViewWidth;

	private int mHeaderViewHeight;

	private boolean mHeaderViewVisible;

	/**
	 * Starts false, so the header is drawn only after setNeedHeaderView(true).
	 */
	private boolean isNeedHeaderView;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setPinnedHeaderView(View view) {
		mHeaderView = view;

		if (mHeaderView != null) {
			setFadingEdgeLength(0);
		}

		// Requests layout so the new header gets measured and placed.
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// The cast requires the adapter to implement PinnedHeaderAdapter; any other non-null
		// adapter throws ClassCastException here.
		mAdapter = (PinnedHeaderAdapter) adapter;
	}

	public static interface PinnedHeaderAdapter {

		public static final int PINNED_HEADER_GONE = 0;

		public static final int PINNED_HEADER_VISIBLE = 1;

		public static final int PINNED_HEADER_PUSHED_UP = 2;

		int getPinnedHeaderState(int position);

		void configurePinnedHeader(View header, int position, int alpha);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mHeaderView != null) {
			// Measured with the list's own specs because the header is never added as a child.
			measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
			mHeaderViewWidth = mHeaderView.getMeasuredWidth();
			mHeaderViewHeight = mHeaderView.getMeasuredHeight();
		}

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		if (mHeaderView != null) {
			mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
			configureHeaderView(getFirstVisiblePosition());
		}
	}

	/**
	 * @param position
	 *            第一个可见条目的索引值
	 */
	public void configureHeaderView(int position) {
		// There is nothing to place without a header or with an empty list.
		if (mHeaderView == null || getCount() == 0) {
			return;
		}

		int alpha;
		int pinnedHeaderTop;
		switch (mAdapter.getPinnedHeaderState(position)) {
		case PinnedHeaderAdapter.PINNED_HEADER_GONE: {
			mHeaderViewVisible = false;
			break;
		}

		case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE: {
			mAdapter.configurePinnedHeader(mHeaderView, position, MAX_ALPHA);
			// Moves the header back to the top only when an earlier push-up left it offset.
			if (mHeaderView.getTop() != 0) {
				mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
			}
			mHeaderViewVisible = true;
			break;
		}

		case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP: {
			View firstView = getChildAt(0);
			int bottom = firstView.getBottom();
			int itemHeight = firstView.getHeight();
			int headerHeight = mHeaderView.getHeight();
			// The first row's bottom has risen into the header, so the header slides up with it
			// and fades. For example, header height 40 and bottom 30 give top -10 and alpha
			// 255*30/40 = 191.
			if (bottom < headerHeight) {
				pinnedHeaderTop = (bottom - headerHeight);
				alpha = MAX_ALPHA * (headerHeight + pinnedHeaderTop) / headerHeight;
			} else {
				pinnedHeaderTop = 0;
				alpha = MAX_ALPHA;
			}

			mAdapter.configurePinnedHeader(mHeaderView, position, alpha);
			if (mHeaderView.getTop() != pinnedHeaderTop) {
				mHeaderView.layout(0, pinnedHeaderTop, mHeaderViewWidth, mHeaderViewHeight + pinnedHeaderTop);
			}

			mHeaderViewVisible = true;
			break;
		}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Drawn after the rows so it covers those beneath it.
		if (isNeedHeaderView && mHeaderViewVisible) {
			drawChild(canvas, mHeaderView, getDrawingTime());
		}
	}

	public void setNeedHeaderView(boolean isNeedHeaderView) {
		this.isNeedHeaderView = isNeedHeaderView;
	}
}
