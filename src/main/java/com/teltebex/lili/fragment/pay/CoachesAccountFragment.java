/*
 * Shows the user's wallet balance and performance figure, and opens the wallet's sub-dialogs.
 * onCreateView inflates the layout, starts loadAccount and then registers on EventBus, and
 * initView fills in zeros until the request returns. Each successful load stores data.money in
 * balance, formats both amounts and calls checkPayPassword, so a user without a pay password is
 * prompted right away. The click handler sends balance to the deposit dialog and gates pay
 * management and withdrawal on the same password check.
 */
package com.teltebex.lili.fragment.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config.ApiEndpoints;

import app.event.DepositCompletedEvent;
import app.event.WalletRefreshEvent;

import app.http.RequestErrorListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltebex.lili.App;
import com.teltebex.lili.bean.BaseCoachBean;
import com.teltebex.lili.bean.data.AccountData;
import com.teltebex.lili.bean.response.BaseDataResponse;
import com.teltebex.lili.bean.response.UserInfoData;
import com.teltebex.lili.fragment.AccountDetailFragment;
import com.teltebex.lili.fragment.WalletRecordsDialogFragment;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.utils.DecimalUtil;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.ToastUtil;
import com.teltebex.lili.utils.UMengUtils;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.google.gson.reflect.TypeToken;
import com.weidriving.henghe.R;

import java.io.IOException;
import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Wallet screen showing balance and performance. It reloads both from the server on WalletRefreshEvent
 * and DepositCompletedEvent.
 */
public class CoachesAccountFragment extends BaseDialogFragment {
    @BindView(R.id.tv_account)
    TextView mTvAccount;//余额
    @BindView(R.id.tv_performance)
    TextView mTvPerformance;//业绩收益

    /**
     * Raw long from data.money in the last successful wallet response. It stays 0 until one
     * arrives and is what DepositDialogFragment.newInstance receives.
     */
    private long balance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewInject(inflater, container, R.layout.fragment_coaches_account);
        loadAccount();
        EventBus.getDefault().register(this);
        return mView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void loadAccount(){
        final BaseCoachBean baseCoachBean = new BaseCoachBean();
        // The URL is coachWalletPath with the user id filled in by MessageFormat, followed by the
        // bean's fields turned into a query string by toGetRequest.
        HttpClientUtil.get(getContext(), CoachesAccountFragment.this,
                MessageFormat.format(ApiEndpoints.coachWalletPath, baseCoachBean.userId) +
                        "?" + HttpClientUtil.toGetRequest(baseCoachBean),
                new OkHttpManager.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleAccountResponse((String) response);
                    }

                    public void handleAccountResponse(String resultJson) {
                        BaseDataResponse<AccountData> accountResponseBean =
                                GsonUtil.parseDirectly(resultJson, new TypeToken<BaseDataResponse<AccountData>>() {}.getType());
                        // A null parse result or an unsuccessful response leaves the labels and
                        // balance unchanged and skips the pay-password check.
                        if (accountResponseBean != null && accountResponseBean.isResponseSuccess()) {
                            CoachesAccountFragment.this.balance =
                                    accountResponseBean.data.money;
                            mTvAccount.setText(DecimalUtil.formatMoneyFen(CoachesAccountFragment.this.balance));
                            // Only the performance label gets the ￥ prefix, which matches the
                            // "0.00" and "￥0.00" placeholders set in initView.
                            mTvPerformance.setText(String.format("￥%s", DecimalUtil.formatMoneyFen(
                                    accountResponseBean.data.performance)));
                            checkPayPassword();
                        }
                    }
                }
                , new RequestErrorListener(getContext()) {
                    @Override
                    public void onErrorResponse(IOException e) {
                        super.onErrorResponse(e);
                    }
                }
        );
    }

    @Override
    protected void initView() {
        ((TextView) mView.findViewById(R.id.title)).setText(R.string.tx_my_wallet);
        View backView = mView.findViewById(R.id.back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // These placeholders are set before the network response can arrive, so the labels are
        // never blank.
        mTvAccount.setText("0.00");
        mTvPerformance.setText("￥0.00");
    }

    @OnClick({R.id.ll_account, R.id.btn_account_detail, R.id.btn_bank_card, R.id.btn_pay_mange, R.id.ll_deposit,
            R.id.lay_charge, R.id.layout_detail})
    void onClickListener(View view) {
        switch (view.getId()) {
            // The balance row and the detail button fall through to the same case and both open
            // AccountDetailFragment.
            case R.id.ll_account://余额
            case R.id.btn_account_detail:
                showDialogFragment(new AccountDetailFragment());
                UMengUtils.onEvent("click2", "我的", "钱包-点击查看明细");
                break;
            case R.id.layout_detail://业绩收益
                showDialogFragment(new WalletRecordsDialogFragment());
                UMengUtils.onEvent("click2", "我的", "钱包-点击查看业绩");
                break;
            case R.id.btn_bank_card:// 银行卡
                showDialogFragment(BankDialogFragment.class);
                UMengUtils.onEvent("click", "我的钱包", "银行卡");
                break;
            case R.id.btn_pay_mange:// 支付管理
                // checkPayPassword returns true after it has already shown a toast or the
                // new-password dialog. So the target dialog opens only when user info exists and
                // pwstate is "1".
                if (!checkPayPassword()) {
                    showDialogFragment(new PayManagerDialogFragment());
                    UMengUtils.onEvent("click", "我的钱包", "支付管理");
                }
                break;
            case R.id.ll_deposit:// 提现
                if (!checkPayPassword()) {
                    // The deposit dialog gets the balance from the last successful load, or 0 if
                    // none has finished yet.
                    showDialogFragment(DepositDialogFragment.newInstance(balance));
                    UMengUtils.onEvent("click", "我的钱包", "提现");
                }
                break;
            case R.id.lay_charge://充值
                showDialogFragment(ChargeDialogFragment.class);
                UMengUtils.onEvent("click", "我的钱包", "充值");
                break;
            default:
                break;
        }
    }

    // Returns true when the pay password is missing or user info is unavailable.
    private boolean checkPayPassword() {
        UserInfoData userInfoData = App.getInstance().getUserInfo();
        // Example: pwstate "0" opens InputNewPayPwdDialogFragment and returns true, while pwstate
        // "1" returns false and the caller goes on.
        if (userInfoData == null) {
            ToastUtil.show("获取用户信息失败,请退出重试");
        } else if (!"1".equals(userInfoData.pwstate)) {
            showDialogFragment(InputNewPayPwdDialogFragment.class, false);
        } else {
            return false;
        }
        return true;
    }

    @Subscribe
    public void onEventMainThread(WalletRefreshEvent event) {
        // Both subscribed events ignore their payload and just repeat the full wallet request.
        loadAccount();
    }

    @Subscribe
    public void onEventMainThread(DepositCompletedEvent event) {
        loadAccount();
    }

}
