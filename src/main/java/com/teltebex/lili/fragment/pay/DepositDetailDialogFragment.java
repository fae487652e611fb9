/*
 * Shows a withdrawal result, taking the bank name and amount from the "bankName" and "money"
 * arguments. Closing it with the complete button posts DepositCompletedEvent, which
 * CoachesAccountFragment subscribes to in order to reload the wallet.
 */
package com.teltebex.lili.fragment.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.event.DepositCompletedEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.weidriving.henghe.R;

import org.greenrobot.eventbus.EventBus;

public class DepositDetailDialogFragment extends BaseDialogFragment {
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_account_name)
    TextView tv_account_name;

    private String bankName;
    private String money;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewInject(inflater, container, R.layout.fragment_dlg_deposit_detail);
        return mView;
    }

    @Override
    public void initView() {
        mTvTitle.setText("提现详情");
        // The header's back control is hidden, so leaving through btn_complete is what posts the
        // completion event.
        back.setVisibility(View.INVISIBLE);
        // The caller must supply an arguments bundle with "bankName" and "money" strings before
        // this runs.
        Bundle bundle = getArguments();
        bankName = bundle.getString("bankName");
        money = bundle.getString("money");
        tv_account_name.setText(bankName);
        // The amount is shown as passed, with only a ￥ prefix and no formatting here.
        tv_money.setText("￥" + money);
    }

    @OnClick(R.id.btn_complete)
    void onBtnCompleteEvent(View v) {
        dismiss();
        // Posting after dismiss still reaches any registered subscriber, such as the wallet
        // screen, which then reloads its balance.
        EventBus.getDefault().post(new DepositCompletedEvent());
    }
}
