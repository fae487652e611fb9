package app.ui;

import android.view.View;
import android.view.ViewGroup;

/**
 * Prepares a freshly inflated item view: one inflated without a parent gets a full-width row's layout params.
 */
public class ViewHolderHelper {

    public static void adaptView(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
