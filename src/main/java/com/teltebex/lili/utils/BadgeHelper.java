/*
 * Attaches a numeric badge to a view, creating the badge once and caching it in the view's tag
 * under R.id.key_tv, so later calls update the same badge. The shorter overloads fill in defaults:
 * size 9 and zero offsets.
 */
package com.teltebex.lili.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.readystatesoftware.viewbadger.BadgeView;
import com.weidriving.henghe.R;

public class BadgeHelper {
    public static BadgeView setViewBadge(Context context, int num, View
            view, int pos_x, int pos_y) {
        return setViewBadge(context, num, view, 9, pos_x, pos_y);
    }

    public static BadgeView setViewBadge(Context context, int num, View
            view, float size, int pos_x, int pos_y) {
        // A null view yields null without creating anything.
        if (view == null) return null;
        BadgeView badge = (BadgeView) view.getTag(R.id.key_tv);
        // Margin, text size and gravity are set only on creation, so later calls with other
        // offsets or sizes do not change an existing badge.
        if (badge == null) {
            badge = new BadgeView(context, view);
            view.setTag(R.id.key_tv, badge);
            badge.setBadgeMargin(pos_x, pos_y);
            badge.setTextSize(size);
            badge.setGravity(Gravity.CENTER);
        }

        // Counts above 9 get the square background; 9 or less get the circle.
        if (num > 9) {
            badge.setBackgroundResource(R.drawable.shape_square_thin);
        } else {
            badge.setBackgroundResource(R.drawable.shape_circle_thin);
        }

        // Positive counts set the text and call show(true); zero or negative counts call hide(false)
        // instead.
        if (num > 0) {
            badge.setText(String.valueOf(num));
            badge.show(true);
        } else {
            badge.hide(false);
        }
        return badge;
    }

    public static BadgeView setViewBadge(Context context, int num, View view) {
        return setViewBadge(context, num, view, 0, 0);
    }

    /**
     * 横向偏移为0，只设置纵向偏移
     *
     * @param context
     * @param num
     * @param pos_y
     */
    public static BadgeView setViewBadge(Context context, int num, View
            view, int pos_y) {
        return setViewBadge(context, num, view, 0, pos_y);
    }
}
