/*
 * Shows one withdrawal record, passed as a serializable DepositData under "depositData": the
 * amount, bank name, status name, order id, application and review times, and an optional remark.
 * The amount is stored in hundredths and divided by 100 for display. The status text comes from
 * CheckStatusEnum, the review time falls back to the application time when it is absent, and the
 * back button dismisses the dialog.
 */
package com.teltebex.lili.fragment.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltebex.lili.bean.data.DepositData;
import com.teltebex.lili.bean.enums.CheckStatusEnum;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.utils.DateUtil;
import com.weidriving.henghe.R;

public class DepositRecordDetailDialogFragment extends BaseDialogFragment {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_account_name)
    TextView tv_account_name;
    @BindView(R.id.tv_time_deposit_apply)
    TextView tv_time_deposit_apply;
    @BindView(R.id.tv_order_deposit_apply)
    TextView tv_order_deposit_apply;
    @BindView(R.id.iv_deposit_check)
    ImageView iv_deposit_check;
    @BindView(R.id.tv_time_deposit_check)
    TextView tv_time_deposit_check;
    @BindView(R.id.tv_order_deposit_check)
    TextView tv_order_deposit_check;
    @BindView(R.id.tv_check_state)
    TextView tv_check_state;
    @BindView(R.id.tv_check_remark)
    TextView tvCheckRemark;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewInject(inflater, container, R.layout.fragment_dlg_deposit_record_detail);


        return mView;
    }

    @Override
    public void initView() {
        title.setText("提现详情");

        // The caller must put a DepositData under "depositData"; initView reads it with no null
        // check.
        DepositData data = (DepositData) getArguments().getSerializable("depositData");
        tv_account_name.setText(data.bankName);
        // money "12345" shows as "￥123.45", and "100" shows as "￥1.0" because of float formatting.
        tv_money.setText("￥" + String.valueOf(Float.valueOf(data.money) / 100));
        // checkStatus is a numeric string, parsed to the index that CheckStatusEnum.getName maps
        // to a label.
        tv_check_state.setText(CheckStatusEnum.getName(Integer.valueOf(data.checkStatus)));
        tv_order_deposit_apply.setText("订单: " + data.waterid);
        tv_order_deposit_check.setText("订单: " + data.waterid);
        tv_time_deposit_apply.setText(DateUtil.toYYmmDD(Long.valueOf(data.applyTime)));

        // While a record is still under review and has no checkTime, the review row shows the
        // application time instead.
        long date = Long.valueOf(data.checkTime == null? data.applyTime: data.checkTime);
        tv_time_deposit_check.setText(DateUtil.toYYmmDD(date));

        // Any status other than CHECKING switches the review icon to cnb_pre; under review the
        // layout's icon stays.
        if (!data.checkStatus.equals(CheckStatusEnum.CHECKING.getIndexStr())) {
            iv_deposit_check.setImageResource(R.drawable.cnb_pre);
        }

        if (TextUtils.isEmpty(data.checkRemark)) {
            tvCheckRemark.setVisibility(View.GONE);
        } else {
            tvCheckRemark.setVisibility(View.VISIBLE);
            // append keeps any text the view already has from the layout and adds the remark after
            // it.
            tvCheckRemark.append(data.checkRemark);
        }

    }

    @OnClick(R.id.back)
    void onBackClick(View v) {
        dismiss();
    }
}
