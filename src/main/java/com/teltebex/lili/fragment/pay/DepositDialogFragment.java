/*
 * A withdrawal dialog: it reads the balance, in hundredths of a yuan, from its arguments, loads
 * the user's bank accounts from the server, and lets the user enter an amount and choose an
 * account. On submit the amount is checked against a one-cent minimum and the balance. The
 * remaining withdrawal count is then fetched, and only a positive count opens the pay-password
 * dialog with the amount and card details. Account picks and DepositCompletedEvent arrive through
 * EventBus. While each request is in flight the amount field and next button are disabled, and
 * they are re-enabled on a parsed reply or an IO error.
 */
package com.teltebex.lili.fragment.pay;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.config.ApiEndpoints;

import app.event.DepositCompletedEvent;
import app.event.HolderGroup;

import app.http.RequestErrorListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltebex.lili.bean.BaseCoachBean;
import com.teltebex.lili.bean.data.BankAccount;
import com.teltebex.lili.bean.response.BankAccountListResponse;
import com.teltebex.lili.bean.response.WdCountResponse;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.fragment.dialog.CoachDialogs;
import com.teltebex.lili.utils.ABTextUtil;
import com.teltebex.lili.utils.DecimalUtil;
import com.teltebex.lili.utils.DialogUtil;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.LogUtil;
import com.teltebex.lili.utils.ToastUtil;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.teltebex.lili.widget.ClearEditText;
import com.teltebex.lili.widget.DialogSubmit;
import com.weidriving.henghe.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DepositDialogFragment extends BaseDialogFragment implements ClearEditText.AfterTextChanged {

    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.right_but)
    TextView mTvRightBut;

    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.tv_bank_account)
    TextView tv_bank_account;
    @BindView(R.id.tv_bank_account_prompt)
    TextView tv_bank_account_prompt;
    @BindView(R.id.et_money)
    ClearEditText et_money;

    /**
     * Replaced by the server's list on a valid non-empty reply and cleared when the server has
     * none; onLlBank hands it to the account picker.
     */
    private List<BankAccount> bankAccounts = new ArrayList<>();
    /**
     * Stays null until showBankAccount runs; onNextClick reloads accounts instead of going on
     * while it is null, and checkWithdrawCount proceeds only when it is set.
     */
    private BankAccount selectedAccount = null;
    /**
     * Balance in hundredths of a yuan, read from the "money" argument in initView; onNextClick
     * divides it by 100 before comparing.
     */
    private long balance;


    /**
     * The value is stored under "money", the same key initView reads back as the balance.
     */
    public static DepositDialogFragment newInstance(long money) {
        //create argument data
        Bundle args = new Bundle();
        args.putLong("money", money);
        DepositDialogFragment frag = new DepositDialogFragment();
        //set arguments
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewInject(inflater, container, R.layout.fragment_dlg_deposit);

        // Registered here and unregistered in onDestroy. It delivers account picks and
        // DepositCompletedEvent to this dialog.
        EventBus.getDefault().register(this);

        // The fetch starts as soon as the view exists, and loadBankAccounts disables the amount
        // field and the button until a reply arrives.
        loadBankAccounts();

        return mView;
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initView() {
        mTvTitle.setText("提现");

        mTvRightBut.setText("提现记录");
        mTvRightBut.setVisibility(View.VISIBLE);

        et_money.registerAfterTextChanged(this);

        btn_next.setEnabled(et_money.getText().length() > 0);
        // The amount field stays disabled until an account is shown, because showBankAccount is
        // what enables it.
        et_money.setEnabled(false);

        // balance
        Bundle args = getArguments();
        balance = args.getLong("money");
        et_money.setHint(String.format("当前余额%s元", DecimalUtil.formatMoneyFen(balance)));
    }

    @OnClick(R.id.btn_next)
    void onNextClick(View v) {
        String moneyStr = et_money.getText().toString();
        // An empty field does nothing and shows no message.
        if (TextUtils.isEmpty(moneyStr)) return;

        if (!ABTextUtil.isNumeric(moneyStr)) {
            ToastUtil.show("请输入正确的数字");
            return;
        }

        // The comparison is done in float yuan: with balance 12345, bal is 123.45, so "200" gives
        // the insufficient-balance toast and "0.001" gives the minimum-amount toast.
        float money = Float.valueOf(moneyStr);
        float bal = balance / 100F;

        if (money < 0.01F) {
            ToastUtil.showToast(getActivity(), getActivity().getString(R.string.tx_deposit_min_prompt),
                    R.drawable.ic_exclaim, 0, Gravity.CENTER);
            return;
        } else if (money > bal) {
            ToastUtil.showToast(getActivity(), "余额不足", R.drawable.ic_exclaim, 0, Gravity.CENTER);
            return;
        }

        // With no account chosen, the list is fetched again and the user has to tap once more; the
        // amount is not kept for a retry.
        if(selectedAccount == null){
            loadBankAccounts();
            ToastUtil.show("重新获取银行卡信息");
            return;
        }

        // The string returned by ABTextUtil.stripTrailingZeros, not the float, is what later
        // travels to the pay-password dialog as "money".
        checkWithdrawCount(ABTextUtil.stripTrailingZeros(moneyStr));
    }


    @OnClick(R.id.back)
    void onBackClick(View v) {
        dismiss();
    }

    @OnClick(R.id.right_but)
    void onRightBut(View v) {
        showDialogFragment(DepositRecordDialogFragment.class);
    }

    @OnClick(R.id.ll_bank)
    void onLlBank(View v) {
        // The list is wrapped in a response object so it can go into the Bundle as a Serializable
        // under "banklist"; the account picked comes back as a BankAccountHolder event.
        BankAccountListResponse res = new BankAccountListResponse();
        res.data = bankAccounts;
        Bundle bundle = new Bundle();
        bundle.putSerializable("banklist", res);
        showDialogFragment(SelectAccountDialogFragment.class, bundle, false);
    }

    @Override
    public void onAfterTextChanged(Editable s) {
        // The button only requires a non-empty field; whether the number is valid is checked on
        // click.
        btn_next.setEnabled(et_money.getText().length() > 0);
    }

    @Override
    public void onFocusChange(boolean hasFocus) {

    }

    @Subscribe
    public void onEventMainThread(HolderGroup.BankAccountHolder holder) {
        // Makes the account chosen in the picker the current selection.
        showBankAccount(holder.bankAccount);
    }

    @Subscribe
    public void onEventMainThread(DepositCompletedEvent event) {
        // A finished withdrawal closes this dialog.
        dismiss();
    }

    private void loadBankAccounts() {
        et_money.setEnabled(false);
        btn_next.setEnabled(false);

        BaseCoachBean reqbean = new BaseCoachBean();

        String path = ApiEndpoints.banksPath + "?" + HttpClientUtil.toGetRequest(reqbean);
        HttpClientUtil.get(getContext(), this, path, new OkHttpManager.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtil.printLogW("_______geBaseDataResponse<T>_____" + response);
                GsonUtil.parse(getContext(), response, BankAccountListResponse.class, new GsonUtil.ParseListener<BankAccountListResponse>() {
                    @Override
                    public void parseComplete(BankAccountListResponse result, boolean validated) {

                        // Input is re-enabled whether or not the reply validated, so the user can
                        // retry.
                        et_money.setEnabled(true);
                        btn_next.setEnabled(true);

                        if (validated) {

                            if (result.data != null && result.data.size() > 0) {
                                bankAccounts = result.data;
                                // The first account is selected by default, and the withdrawal tip
                                // dialog is shown each time accounts load.
                                showBankAccount(bankAccounts.get(0));
                                CoachDialogs.showWithdrawTipDialog(getFragmentManager());
                            } else {
                                // Both choices dismiss this dialog; "bind" first opens
                                // BankDialogFragment.
                                DialogUtil.submit(getActivity(),
                                        "未绑定银行卡",
                                        "点击'绑定'进入绑定银行卡页面,点击'取消'退出提现页面",
                                        "绑定", "取消", false, false, new DialogSubmit.ClickCBListener() {
                                    @Override
                                    public void callback() {
                                        showDialogFragment(BankDialogFragment.class);
                                        dismiss();
                                    }
                                }, new DialogSubmit.ClickCBListener() {
                                    @Override
                                    public void callback() {
                                        dismiss();
                                    }
                                });
                                // Empties the local list so the picker is not handed accounts from
                                // an earlier load.
                                bankAccounts.clear();
                            }
                        }
                    }
                });

            }
        }, new RequestErrorListener(getContext()) {
            @Override
            public void onErrorResponse(IOException error) {
                super.onErrorResponse(error);

                et_money.setEnabled(true);
                btn_next.setEnabled(true);

            }
        });
    }

    /**
     * drawMoney is the amount string passed on to the pay-password dialog if withdrawals remain;
     * the request itself carries only the base bean.
     */
    private void checkWithdrawCount(final String drawMoney) {
        et_money.setEnabled(false);
        btn_next.setEnabled(false);

        BaseCoachBean reqbean = new BaseCoachBean();

        String path = ApiEndpoints.withdrawCountPath + "?" + HttpClientUtil.toGetRequest(reqbean);
        HttpClientUtil.get(getContext(), this, path, new OkHttpManager.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtil.printLogW("_______geBaseDataResponse<T>_____" + response);
                GsonUtil.parse(getContext(), response, WdCountResponse.class, new GsonUtil.ParseListener<WdCountResponse>() {
                    @Override
                    public void parseComplete(WdCountResponse result, boolean validated) {

                        et_money.setEnabled(true);
                        btn_next.setEnabled(true);

                        if (validated) {

                            if (selectedAccount != null) {
                                // result.data holds the remaining withdrawal count as a string; a
                                // non-numeric value would throw NumberFormatException here.
                                int count = Integer.valueOf(result.data);
                                if (count > 0) {
                                    Bundle args = new Bundle();
                                    args.putString("money", drawMoney);
                                    args.putString("bankCard", selectedAccount.bankNo);
                                    args.putString("bankName", selectedAccount.bankName);
                                    showDialogFragment(InputPayPwdDialogFragment.class, args, false);
                                } else {
                                    // A count of zero or less shows an alert saying this week's
                                    // withdrawals are used up.
                                    DialogUtil.alter(getActivity(), "提现提醒", "亲爱的教练,本周提现次数已用完\n请等下周再提现", "我知道啦");
                                }
                            }
                        }
                    }
                });
            }
        }, new RequestErrorListener(getContext()) {
            @Override
            public void onErrorResponse(IOException error) {
                super.onErrorResponse(error);

                et_money.setEnabled(true);
                btn_next.setEnabled(true);

            }
        });
    }

    /**
     * Shows the account's details and daily-limit text, makes it the selection, and enables the
     * amount field; the button still depends on whether text has been entered.
     */
    private void showBankAccount(BankAccount data) {
        et_money.setEnabled(true);
        selectedAccount = data;
        tv_bank_account.setText(data.getBankAccountInfo());
        tv_bank_account_prompt.setText(data.getBankDayLimitInfo());

        btn_next.setEnabled(et_money.getText().length() > 0);

    }
}
