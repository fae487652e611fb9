/*
 * Shows a two-wheel time picker: one wheel has hours from a caller-supplied list, the other has
 * minutes in ten-minute steps. The title, button texts and a hidden cancel button can also be set.
 * Callers use the setters before the view is built, because initView reads those fields only once.
 * Both buttons go to the same optional listener, which can tell them apart by SURE_BUTTON_ID and
 * CANCEL_BUTTON_ID and can read the choice through getSelectedTime. With no listener, either
 * button just dismisses the dialog.
 */
package com.teltebex.lili.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltebex.lili.utils.ABTextUtil;
import com.teltebex.lili.widget.WheelView;
import com.weidriving.henghe.R;

import java.util.Arrays;
import java.util.List;

/**
 * 设置课程时间
 */

public class SetClassTimeDialogFragment extends BaseDialogFragment {
    /**
     * These are public so a shared click listener can compare view.getId() against them.
     */
    public static final int SURE_BUTTON_ID = R.id.btn_sure;
    public static final int CANCEL_BUTTON_ID = R.id.btn_cancle;

    public static final String[] MINUTE_OPTIONS = {"00", "10", "20", "30", "40", "50"};

    @BindView(R.id.tv_warn_title)
    TextView mTvTitle;
    @BindView(R.id.btn_sure)
    Button mTvSure;
    @BindView(R.id.btn_cancle)
    Button mTvCancle;

    @BindView(R.id.wv_time)
    WheelView wheelView;
    @BindView(R.id.wv_time_min)
    WheelView wheelViewMin;

    @BindView(R.id.view_line)
    View viewLine;

    private String title;
    private String message;
    private String sureText;
    private String cancelText;
    private boolean hideCancel;
    private View.OnClickListener clickListener;
    /**
     * Hour labels for the first wheel; they must be set through setItems before initView runs.
     */
    private List<String> items;
    private int choiceIndex;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewInject(inflater, container, R.layout.fragment_dlg_set_class_time);
    }

    @Override public void initView() {
        // An empty or null title or sure text leaves the layout's default text in place.
        if (!ABTextUtil.isEmpty(title)) mTvTitle.setText(title);
        if (!ABTextUtil.isEmpty(sureText)) mTvSure.setText(sureText);

        if (hideCancel) {
            mTvCancle.setVisibility(View.GONE);
            // The divider is hidden along with the cancel button, so no separator is left beside
            // the single sure button.
            viewLine.setVisibility(View.GONE);
        } else {
            if (!ABTextUtil.isEmpty(cancelText)) mTvCancle.setText(cancelText);
        }

        wheelView.setOffset(2);
        wheelView.setItems(items);
        wheelView.setTags("点");
        // The start index is 2 only when there are more than three hours. For example, 5 items
        // start at index 2, while 3 items or a null list start at 0.
        if (items == null || items.size() <= 3) {
            wheelView.setSeletion(0);
        } else {
            wheelView.setSeletion(2);
        }

        wheelViewMin.setOffset(2);
        wheelViewMin.setTags("分");
        wheelViewMin.setItems(Arrays.asList(MINUTE_OPTIONS));
        wheelViewMin.setSeletion(0);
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * When a listener is set, this handler does not dismiss the dialog; the listener has to do
     * that itself.
     */
    @OnClick(SURE_BUTTON_ID) void onSureClice(View view) {
        if (clickListener == null) {
            dismiss();
        } else {
            clickListener.onClick(view);
        }
    }

    @OnClick(CANCEL_BUTTON_ID) void onCancleClice(View view) {
        if (clickListener == null) {
            dismiss();
        } else {
            clickListener.onClick(view);
        }
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    /**
     * Joins the two wheel selections as "hour:minute", for example "8" and "30" give "8:30". Call
     * it only while the views are bound, because both wheel fields are null before binding and
     * after unbind.
     */
    public String getSelectedTime() {
        return String.format("%s:%s", wheelView.getSeletedItem(), wheelViewMin.getSeletedItem());
    }
}
