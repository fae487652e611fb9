// Stand-in for android-viewbadger (not served from a registry): a TextView badge laid over the top right corner of a target view.
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

    /** Puts the target in a FrameLayout in its place, with the (hidden) badge above it. */
    public BadgeView(Context context, View target) {
        super(context);
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(context);
        container.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        parent.addView(container, index, params);
        setVisibility(GONE);
    }

    /** Pixels from the target's right and top edges. */
    public void setBadgeMargin(int horizontal, int vertical) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(0, vertical, horizontal, 0);
        setLayoutParams(params);
    }

    public void show(boolean animate) {
        if (animate) fade(0f, 1f);
        setVisibility(VISIBLE);
    }

    public void hide(boolean animate) {
        if (animate) fade(1f, 0f);
        setVisibility(GONE);
    }

    private void fade(float from, float to) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(200);
        startAnimation(animation);
    }
}
