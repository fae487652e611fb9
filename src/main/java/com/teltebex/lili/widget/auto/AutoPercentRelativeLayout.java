package com.teltebex.lili.widget.auto;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The RelativeLayout that holds one price block of a class card.
 */
public class AutoPercentRelativeLayout extends RelativeLayout {

    public AutoPercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
