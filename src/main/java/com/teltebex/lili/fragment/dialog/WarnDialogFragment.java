/*
 * Shows a general warning or confirmation dialog. Its title, message, optional top icon, button
 * texts, cancel colour and close-button visibility are all set through setters before showing and
 * applied once in initView. The sure, cancel and close buttons share one handler. With no listener
 * they dismiss the dialog; otherwise the listener gets the clicked view and can tell the buttons
 * apart by SURE_BUTTON_ID, CANCEL_BUTTON_ID and CLOSE_BUTTON_ID. show switches off full-screen
 * mode and does nothing when the manager is null.
 */
package com.teltebex.lili.fragment.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltebex.lili.utils.ABTextUtil;
import com.teltebex.lili.utils.ResourceUtil;
import com.weidriving.henghe.R;

/**
 * 基础警告提示
 */

public class WarnDialogFragment extends BaseDialogFragment {
    public static final int SURE_BUTTON_ID = R.id.btn_sure;
    public static final int CANCEL_BUTTON_ID = R.id.btn_cancle;
    public static final int CLOSE_BUTTON_ID = R.id.btn_close;

    @BindView(R.id.tv_warn_title)
    TextView mTvTitle;
    @BindView(R.id.btn_sure)
    Button mTvSure;
    @BindView(R.id.btn_cancle)
    Button mTvCancle;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.btn_close)
    View btnClose;

    private String title;
    private CharSequence message;
    private String sureText;
    private String cancelText;
    /**
     * -1 means unset and leaves the layout's colour. Any other value is passed to
     * ResourceUtil.getColor as a colour resource id.
     */
    private int cancelTextColor = -1;
    /**
     * The close button starts hidden; setCloseVisibility takes View.VISIBLE, INVISIBLE or GONE.
     */
    private int closeVisibility = View.GONE;
    private boolean hideCancel;
    private View.OnClickListener clickListener;
    /**
     * 0 means no icon, because valid resource ids are nonzero.
     */
    private int iconRes;

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewInject(inflater, container, R.layout.fragment_dlg_warm);
    }

    @Override public void initView() {
        // Title and message are set without an empty check, unlike the button texts, so an unset
        // title or message clears the layout's text.
        mTvTitle.setText(title);
        mTvInfo.setText(message);

        if (iconRes != 0) {
            Drawable drawable = ResourceUtil.getDrawable(getContext(), iconRes);
            // The drawable goes in the top slot, above the message, and the text is centred under
            // it.
            mTvInfo.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            mTvInfo.setGravity(Gravity.CENTER);
        }

        if (!ABTextUtil.isEmpty(sureText)) mTvSure.setText(sureText);

        // The divider is hidden with the cancel button, so only the sure button remains without a
        // stray separator.
        if (hideCancel) {
            mTvCancle.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        } else {
            if (!ABTextUtil.isEmpty(cancelText)) {
                mTvCancle.setText(cancelText);
            }
        }

        btnClose.setVisibility(closeVisibility);
        if (-1 != cancelTextColor) {
            mTvCancle.setTextColor(ResourceUtil.getColor(getContext(), cancelTextColor));
        }
    }

    public void setCloseVisibility(int visibility) {
        this.closeVisibility = visibility;
    }

    /**
     * 设置确定按钮文字与取消按钮是否隐藏
     *
     * @param sureText 确认文字
     * @param isGone   是否隐藏取消按钮
     */
    public void setSureTextAndHideCancel(String sureText, boolean isGone) {
        this.sureText = sureText;
        hideCancel = isGone;
    }

    public void setSureText(String sureText) {
        this.sureText = sureText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * All three button ids arrive here. With a listener set, the dialog stays open unless the
     * listener dismisses it.
     */
    @OnClick({CANCEL_BUTTON_ID, SURE_BUTTON_ID, CLOSE_BUTTON_ID}) void onCancleClice(View view) {
        if (clickListener == null) {
            dismissAllowingStateLoss();
        } else {
            clickListener.onClick(view);
        }
    }

    /**
     * This sets both fields together; setMessage alone leaves any icon set earlier in place.
     */
    public void setMessageWithIcon(CharSequence message, @DrawableRes int icon) {
        this.message = message;
        this.iconRes = icon;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        setFullScreen(false);
        // A null manager is skipped without an error, and nothing is shown.
        if (manager != null) {
            super.show(manager, tag);
        }

    }

}
