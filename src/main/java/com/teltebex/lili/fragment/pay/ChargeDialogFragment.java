/*
 * Collects a top-up amount, checks it and passes it to OrderPayDialogFragment under the "money"
 * key. onCreateView binds the views, registers this fragment for the ClearEditText text callback
 * and starts with the next button disabled, so onAfterTextChanged is what turns it on. onNextClick
 * then rejects empty, non-numeric and too-small input before the payment dialog opens. The
 * EventBus registration made in onCreateView is undone in onDestroy.
 */
package com.teltebex.lili.fragment.pay;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.event.HolderGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.utils.ABTextUtil;
import com.teltebex.lili.utils.DialogUtil;
import com.teltebex.lili.utils.ToastUtil;
import com.teltebex.lili.widget.ClearEditText;
import com.weidriving.henghe.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChargeDialogFragment extends BaseDialogFragment implements ClearEditText.AfterTextChanged {
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.et_money)
    ClearEditText mEtMoney;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewInject(inflater, container, R.layout.fragment_dlg_charge);
        // The text callback is registered before the button is disabled, so the button's state
        // follows every edit after this point.
        mEtMoney.registerAfterTextChanged(this);
        mBtnNext.setEnabled(false);
        EventBus.getDefault().register(this);
        return mView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initView() {
        mTvTitle.setText("充值");
    }

    @OnClick(R.id.btn_next)
    void onNextClick(View v) {
        String moneyStr = mEtMoney.getText().toString();
        // Empty text just returns; the button only gets a click when onAfterTextChanged has
        // enabled it for non-empty text.
        if (TextUtils.isEmpty(moneyStr)) {
            return;
        }
        if (!ABTextUtil.isNumeric(moneyStr)) {
            ToastUtil.show("请输入正确的数字");
            return;
        }
        // Example: "0.005" passes isNumeric, but 0.005f < 0.01f, so the alert is shown and nothing
        // opens; "0.01" goes on to the payment dialog.
        if(Float.valueOf(moneyStr) < 0.01f){
            DialogUtil.alter(getActivity(), "充值金额不能小于0.01元");
            return;
        }
        Bundle bundle = new Bundle();
        // The string is passed through ABTextUtil.stripTrailingZeros rather than as typed, so the
        // payment dialog never sees the raw input.
        bundle.putString("money", ABTextUtil.stripTrailingZeros(moneyStr));
        showDialogFragment(OrderPayDialogFragment.class, bundle);

    }

    @OnClick(R.id.back)
    void onBackClick(View v) {
        dismiss();
    }

    @Override
    public void onFocusChange(boolean isFocus) {
    }

    @Override
    public void onAfterTextChanged(Editable s) {
        // The button is enabled for any non-empty text, even non-numeric text; onNextClick does
        // the real validation.
        if (ABTextUtil.isEmpty(mEtMoney.getText())) {
            mBtnNext.setEnabled(false);
        } else {
            mBtnNext.setEnabled(true);
        }
    }

    /**
     * Any ChargeFinishEvent closes this dialog. It is delivered only between register in
     * onCreateView and unregister in onDestroy.
     */
    @Subscribe
    public void onEventMainThread(HolderGroup.ChargeFinishEvent event) {
        dismissCurFm();
    }
}
