/*
 * Shows one bound bank card, with the icon, bank name and prompt text passed in the arguments, and
 * offers an unlock button. Unlocking opens InputPayPwdUnlockBankDialogFragment with the card
 * number, and this dialog closes itself when BankUnlockedEvent is posted.
 */
package com.teltebex.lili.fragment.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.event.BankUnlockedEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.weidriving.henghe.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 银行卡信息，解绑入口
 */
public class BankUnlockDialogFragment extends BaseDialogFragment {

    @BindView(R.id.title)
    TextView mTvTile;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_bank_info)
    TextView tv_bank_info;

    private String bankName = "";
    private String bankPrompt = "";
    private String bankCard = "";
    /**
     * Stays 0 if the arguments hold no "bankIconResId", since getInt returns 0 for a missing key.
     */
    private int iconResId = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The arguments bundle is required; initView reads these fields, so they must be filled
        // before it runs.
        Bundle args = getArguments();
        bankName = args.getString("bankName");
        bankPrompt = args.getString("bankPrompt");
        iconResId = args.getInt("bankIconResId");
        bankCard = args.getString("bankCard");
        viewInject(inflater, container, R.layout.fragment_dlg_bank_unlock);
        // Registered so that BankUnlockedEvent closes this dialog. The matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);
        return mView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        mTvTile.setText("银行卡");

        iv_icon.setImageResource(iconResId);
        tv_bank_name.setText(bankName);
        tv_bank_info.setText(bankPrompt);
    }

    @OnClick(R.id.back)
    void onBackEvent(View view) {
        dismiss();
    }

    @OnClick(R.id.btn_unlock)
    void onBtnUnlockClick(View view) {
        // Only the card number is passed on; the password dialog does not receive the bank name or
        // icon.
        Bundle bundle = new Bundle();
        bundle.putString("bankCard", bankCard);
        showDialogFragment(InputPayPwdUnlockBankDialogFragment.class, bundle, false);
    }

    /**
     * Closes this card view once the unlock flow posts BankUnlockedEvent.
     */
    @Subscribe
    public void onEventMainThread(BankUnlockedEvent event) {
        dismiss();
    }
}
