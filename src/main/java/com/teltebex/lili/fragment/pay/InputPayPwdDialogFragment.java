/*
 * Withdrawal confirmation dialog: it shows the amount passed in its arguments and waits for a full
 * entry in a GridPasswordView. When the entry is complete, the password is hashed and posted to
 * the withdraw endpoint with the bank card and the amount converted to cents. On a successful
 * parse, the dialog closes, opens DepositDetailDialogFragment with the amount and bank name, and
 * records UMeng event "015". A failed parse records "016" instead and keeps the dialog open.
 */
package com.teltebex.lili.fragment.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config.ApiEndpoints;

import app.http.RequestErrorListener;

import butterknife.BindView;

import com.teltebex.lili.bean.WdBean;
import com.teltebex.lili.bean.response.BaseResponse;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.LogUtil;
import com.teltebex.lili.utils.MD5Security;
import com.teltebex.lili.utils.UMengUtils;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.jungly.gridpasswordview.GridPasswordView;
import com.weidriving.henghe.R;

import java.io.IOException;

/**
 * 
 * @ClassName InputPayPwdDialogFragment
 * @Description 输入提现密码对话框
 */
public class InputPayPwdDialogFragment extends BaseDialogFragment implements GridPasswordView.OnPasswordChangedListener{
    /**
     * These are filled from the arguments in initView. The empty defaults are replaced by whatever
     * Bundle.getString returns, which is null for an absent key.
     */
    private String moneyText = "";
    private String bankCardNumber = "";
    private String bankName = "";

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @android.support.annotation.Nullable ViewGroup container,
                             @android.support.annotation.Nullable Bundle savedInstanceState) {
        viewInject(inflater, container, R.layout.fragment_dlg_input_paypwd);

        return mView;
    }

    @Override
    protected void initView() {
        // The fragment must be created with arguments holding "money", "bankCard" and "bankName";
        // money is later parsed as a float.
        moneyText = getArguments().getString("money");
        bankCardNumber = getArguments().getString("bankCard");
        bankName = getArguments().getString("bankName");

        // The amount is shown as passed, after a yen sign, without reformatting, so "12.5"
        // displays as "￥ 12.5".
        tv_money.setText("￥ " + moneyText);
        gpv_pwd.setOnPasswordChangedListener(this);
        // After 400 ms the password grid receives a programmatic click. The null check covers the
        // view having been unbound before the delay elapsed.
        gpv_pwd.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (gpv_pwd != null) {
                    gpv_pwd.performClick();
                }
            }
        }, 400);
    }

    @BindView(R.id.tv_money) TextView tv_money;
    @BindView(R.id.gpv_pwd) GridPasswordView gpv_pwd;

    @Override
    public void onTextChanged(String psw) {
    }

    /**
     * This fires once every cell of the grid is filled, so submission needs no separate button;
     * partial input is ignored in onTextChanged.
     */
    @Override
    public void onInputFinish(String psw) {
        submitPayPassword(psw);
    }

    /**
     * 提交支付密码
     * money *100
     * pw 密码，MD5
     * @param password
     */
    public void submitPayPassword(String password) {
        WdBean bean = new WdBean();

        try {
            bean.pw = MD5Security.md5(password);
            bean.bankCard = bankCardNumber;
            // The amount is sent in cents: the float is multiplied by 100 and rounded to the
            // nearest integer. For example, "12.34" gives about 1234.00001, which rounds to 1234,
            // and "0.1" gives 10.
            bean.money = String.valueOf(Math.round(Float.valueOf(moneyText) * 100));
            HttpClientUtil.post(getActivity(), this, ApiEndpoints.withdrawPath,
                    HttpClientUtil.toPostRequest(bean),
                    new OkHttpManager.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            handleResponse((String) response);
                        }

                        private void handleResponse(String response) {
                            LogUtil.printLogW("_______geBaseDataResponse<T>_____" + response);
                            GsonUtil.parse(getContext(), response, BaseResponse.class, new GsonUtil.ParseListener() {
                                @Override
                                public void parseComplete(Object object, boolean success) {
                                    handleParsed((BaseResponse) object, success);
                                }

                                private void handleParsed(BaseResponse response, boolean success) {
                                    if (success) {
                                        dismiss();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("money", moneyText);
                                        bundle.putString("bankName", bankName);
                                        // The detail dialog gets the original money text, not the
                                        // cent value, together with the bank name.
                                        showDialogFragment(DepositDetailDialogFragment.class, bundle);
                                        // The two event ids separate successful withdrawals from
                                        // failed ones in UMeng analytics.
                                        UMengUtils.onEvent("015");
                                    } else {
                                        UMengUtils.onEvent("016");
                                    }
                                }
                            });
                        }
                    },
                    new RequestErrorListener(getActivity()) {
                        @Override
                        public void onErrorResponse(IOException error) {
                            super.onErrorResponse(error);
                        }
                    });
        } catch (Exception e) {
            // Parsing the amount can throw here, for example NumberFormatException for "abc" or
            // NullPointerException when money was absent. Either is printed, and no request is
            // sent.
            e.printStackTrace();
        }
    }
}
