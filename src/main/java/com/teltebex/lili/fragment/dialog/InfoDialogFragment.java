/*
 * Shows a message with an optional icon above it, and a tap anywhere on the dialog's view
 * dismisses it. setMessageWithIcon must be called before showing, because initView reads message
 * and iconRes only once. show turns off full-screen mode first.
 */
package com.teltebex.lili.fragment.dialog;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weidriving.henghe.R;

/**
 * 带图标的信息提示，点击关闭
 */

public class InfoDialogFragment extends BaseDialogFragment {

    private CharSequence message;
    /**
     * A drawable resource id; 0, the default, leaves the space above the text empty.
     */
    private int iconRes;

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewInject(inflater, container, R.layout.fragment_dlg_info);
    }

    /**
     * Setters must run before the dialog is shown; initView reads them only once.
     */
    @Override public void initView() {
        TextView mTvInfo = (TextView) mView.findViewById(R.id.tv_info);
        mTvInfo.setText(message);
        // The icon is drawn above the message; 0 means no icon.
        mTvInfo.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);

        // The listener is on the root view, so any tap on the dialog's content closes it.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Message and icon are set together so they stay paired; a CharSequence keeps any styling
     * spans.
     */
    public void setMessageWithIcon(CharSequence message, @DrawableRes int icon) {
        this.message = message;
        this.iconRes = icon;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        setFullScreen(false);
        super.show(manager, tag);
    }

}
