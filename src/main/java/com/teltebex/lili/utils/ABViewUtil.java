/*
 * Helpers for list rows: a view lookup that needs no cast, and the total height of a ListView's
 * content.
 */
package com.teltebex.lili.utils;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * View helpers for list rows.
 */
public class ABViewUtil {

    /**
     * The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
     * where the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T obtainView(View convertView, int id) {
        return (T) convertView.findViewById(id);
    }

    /**
     * The height that shows all of the list's rows and dividers.
     */
    public static int getViewMeasuredHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh with no recycled view and measured unconstrained, so it
            // takes its natural height.
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        // n rows have n-1 dividers: 3 rows of 50 with a 2-pixel divider give 154, and an empty
        // list gives 0.
        return height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
    }
}
