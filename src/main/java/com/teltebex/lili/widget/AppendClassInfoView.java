/*
 * Card view for one class offer, showing its name, up to two price blocks labelled C1 and C2, a
 * tag line and an address. setData uses the offer's drtype to decide which block gets which price,
 * and it hides blocks that have nothing to show. setC1Lay and setC2Lay each render one block.
 * Prices are formatted by DecimalUtil.formatMoneyFen before any emptiness test.
 */
package com.teltebex.lili.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.ViewHolderHelper;

import com.teltebex.lili.bean.data.RecruitClass;
import com.teltebex.lili.utils.ABTextUtil;
import com.teltebex.lili.utils.DecimalUtil;
import com.teltebex.lili.widget.auto.AutoPercentRelativeLayout;
import com.weidriving.henghe.R;

public class AppendClassInfoView extends LinearLayout {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_c1)
    TextView tvC1;
    @BindView(R.id.tv_price_c1)
    TextView tvPriceC1;
    @BindView(R.id.tv_price_c1_old)
    TextView tvPriceC1Old;
    @BindView(R.id.lay_c1)
    AutoPercentRelativeLayout layC1;
    @BindView(R.id.tv_price_c2)
    TextView tvPriceC2;
    @BindView(R.id.tv_price_c2_old)
    TextView tvPriceC2Old;
    @BindView(R.id.lay_c2)
    AutoPercentRelativeLayout layC2;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_place)
    TextView tvPlace;

    public AppendClassInfoView(Context context) {
        super(context);
        initView(context);
    }

    public AppendClassInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AppendClassInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AppendClassInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_append_class_info, this);
        ButterKnife.bind(this);
        ViewHolderHelper.adaptView(this);
        // setFlags replaces all paint flags, so anti-aliasing has to be turned back on after it.
        tvPriceC2Old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvPriceC2Old.getPaint().setAntiAlias(true);//抗锯齿
    }

    public void setData(RecruitClass data) {
        tvTitle.setText(data.getClassName());
        int type = data.getDrtype();
        String price1 = DecimalUtil.formatMoneyFen(data.getPrice());
        String priceOld1 = DecimalUtil.formatMoneyFen(data.getPrePrice());
        // 3: one price for both C1 and C2
        if (type == 3) {
            tvC1.setText("C1/C2");
            layC2.setVisibility(GONE);
            setC1Lay(price1, priceOld1);
        } else {
            String price2 = DecimalUtil.formatMoneyFen(data.getPrice2());
            String priceOld2 = DecimalUtil.formatMoneyFen(data.getPrePrice2());
            // 2: the main price is the C2 one
            if (type == 2) {
                // price and prePrice fill the C2 block, and the second price pair goes to C1.
                setC2Lay(price1, priceOld1);
                // When price2 is empty but prePrice2 is not, the pair is passed swapped, so C1
                // shows prePrice2 as its only price. When both are empty, the whole C1 block is
                // hidden.
                if (ABTextUtil.isEmptyInt(price2)) {
                    if (ABTextUtil.isEmptyInt(priceOld2)) {
                        layC1.setVisibility(GONE);
                    } else {
                        setC1Lay(priceOld2, price2);
                    }
                } else {
                    setC1Lay(price2, priceOld2);
                }

            } else {
                // Any other drtype puts the first pair in C1 and the second in C2, with the same
                // handling of empty values.
                setC1Lay(price1, priceOld1);
                if (ABTextUtil.isEmptyInt(price2)) {
                    if (ABTextUtil.isEmptyInt(priceOld2)) {
                        layC2.setVisibility(GONE);
                    } else {
                        setC2Lay(priceOld2, price2);
                    }
                } else {
                    setC2Lay(price2, priceOld2);
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        String classTag = data.getClassTag();
        if (!TextUtils.isEmpty(classTag)) {
            // The pattern escapes the pipe because replaceAll takes a regex; "a|b" becomes "a、b".
            classTag = classTag.replaceAll("\\|", "、");
            sb.append(classTag);
        }
        String orderTag = data.getOrderTag();
        if (!TextUtils.isEmpty(orderTag)) {
            // The separator goes only between parts: classTag "a|b" with orderTag "c" gives
            // "a、b、c", and orderTag alone gives "c".
            if (sb.length() > 0) sb.append("、");
            sb.append(orderTag);
        }

        tvInfo.setText(sb);
        tvPlace.setText(data.getAddress());
    }

    /**
     * The second argument decides the layout. If ABTextUtil.isEmptyInt treats it as empty, only
     * "￥" plus the first argument is shown. Otherwise the second argument is the "￥" price, and
     * the first is shown struck through after "原价".
     */
    private void setC2Lay(String price1, String priceOld1) {
        if (ABTextUtil.isEmptyInt(priceOld1)) {
            tvPriceC2Old.setVisibility(View.GONE);
            tvPriceC2.setText(String.format("￥%s", price1));
        } else {
            tvPriceC2.setText(String.format("￥%s", priceOld1));
            tvPriceC2Old.setText(String.format("原价%s", price1));
            tvPriceC2Old.setVisibility(View.VISIBLE);
            // Re-applied on every call; as in initView, anti-aliasing must be set after setFlags.
            tvPriceC2Old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvPriceC2Old.getPaint().setAntiAlias(true);//抗锯齿
        }
    }

    /**
     * Same rules as setC2Lay, applied to the C1 block.
     */
    private void setC1Lay(String price1, String priceOld1) {
        if (ABTextUtil.isEmptyInt(priceOld1)) {
            tvPriceC1Old.setVisibility(View.GONE);
            tvPriceC1.setText(String.format("￥%s", price1));

        } else {
            tvPriceC1.setText(String.format("￥%s", priceOld1));
            tvPriceC1Old.setText(String.format("原价%s", price1));
            tvPriceC1Old.setVisibility(View.VISIBLE);
            tvPriceC1Old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvPriceC1Old.getPaint().setAntiAlias(true);
        }
    }
}
