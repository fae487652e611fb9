/*
 * Row view for one car entry. It inflates its layout into itself and binds the title, the car
 * number and two buttons with ButterKnife. Callers then fill in the texts and attach one click
 * listener.
 */
package com.teltebex.lili.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.ViewHolderHelper;

import com.teltebex.lili.bean.data.CarInfo;
import com.weidriving.henghe.R;

public class AppendCarInfoView extends LinearLayout {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.btn_del)
    TextView btnDel;
    @BindView(R.id.btn_modify)
    TextView btnModify;

    public AppendCarInfoView(Context context) {
        super(context);
        // Every constructor ends in initView, so the child views exist whichever constructor the
        // inflater or the code calls.
        initView(context);
    }

    public AppendCarInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AppendCarInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AppendCarInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with this view as the attached parent, so the layout's views become children of
        // this LinearLayout and can be bound next.
        LayoutInflater.from(context).inflate(R.layout.view_append_car_info, this);
        ButterKnife.bind(this);
        ViewHolderHelper.adaptView(this);

    }

    public void setCarData(CarInfo data, int index) {
        // The shown number is index + 2, so index 0 shows 2 and index 1 shows 3.
        tvTitle.setText(String.format("接单车辆信息%s",index+2));
        tvCarNo.setText(data.getCarNo());

    }
    /**
     * Leaves the title as set by the layout or by an earlier call.
     */
    public void setCarData(CarInfo data) {
        tvCarNo.setText(data.getCarNo());

    }

    /**
     * One listener serves both buttons, so it must tell them apart by the clicked view, for
     * example by its id.
     */
    public void setOnBtnClickListener(View.OnClickListener listener) {
        btnDel.setOnClickListener(listener);
        btnModify.setOnClickListener(listener);
    }
}
