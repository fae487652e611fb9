/*
 * Runs the second step of adding a bank card. It requests a verification code for the phone number
 * passed in by the previous step, checks the code the user types, and only after the server
 * accepts that code posts the card details. Three network calls chain through callbacks:
 * requestAuthCode runs on its own, while verifyAuthCode leads into submitBankCard, and each
 * response goes through GsonUtil before a branch is taken. While a check or submission is in
 * flight the code field, agreement text and complete button stay disabled. A successful submission
 * closes this dialog, posts BankInfoAddFinishEvent so the phone step closes too, and opens
 * BankDialogFragment.
 */
package com.teltebex.lili.fragment.pay;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.config.ApiEndpoints;

import app.event.BankInfoAddFinishEvent;

import app.http.RequestErrorListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltebex.lili.bean.LoginedAuthCodeBean;
import com.teltebex.lili.bean.PostLockBankBean;
import com.teltebex.lili.bean.VerifyAuthCodeBean;
import com.teltebex.lili.bean.response.AuthcodeResponse;
import com.teltebex.lili.bean.response.BaseResponse;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.LogUtil;
import com.teltebex.lili.utils.ToastUtil;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.teltebex.lili.widget.AuthCodeTextView;
import com.weidriving.henghe.R;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加银行卡 - 银行检验界面
 */
public class BankInfoAddAuthDialogFragment extends BaseDialogFragment {

    @BindView(R.id.title)
    TextView mTvTile;
    @BindView(R.id.btn_complete)
    Button btn_complete;
    @BindView(R.id.et_auth_code)
    EditText et_auth_code;
    @BindView(R.id.get_auth_code)
    AuthCodeTextView get_auth_code;
    @BindView(R.id.tv_agree)
    TextView tv_agree;

    /**
     * These start empty and are overwritten in initView from the arguments; bankCard is then
     * reduced to its digits before it is sent.
     */
    private String mobile = "", bankName = "", userName = "", bankCard = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewInject(inflater, container, R.layout.fragment_dlg_addbank_infoauth);
        return mView;
    }

    @Override
    protected void initView() {
        mTvTile.setText("添加银行卡");

        // The keys must match those BankInfoAddDialogFragment puts in its bundle, and bankCard
        // must be present because its length is read next.
        mobile = getArguments().getString("mobile");
        bankName = getArguments().getString("bankName");
        userName = getArguments().getString("name");
        bankCard = getArguments().getString("bankCard");

        // 只保留银行卡号中的数字
        StringBuilder strBankCard = new StringBuilder();
        // Drops spaces and any other separators, so "6222 0211 00" becomes "6222021100".
        for (int i = 0, l = bankCard.length(); i < l; i++) {
            char c = bankCard.charAt(i);
            if (c >= '0' && c <= '9') {
                strBankCard.append(c);
            }
        }
        bankCard = strBankCard.toString();

        // Sets the button for the initial text, and the watcher keeps it in step, so the button is
        // enabled only while at least one character is typed.
        btn_complete.setEnabled(et_auth_code.getText().length() > 0);
        et_auth_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                btn_complete.setEnabled(et_auth_code.getText().length() > 0);
            }
        });

        tv_agree.setText("同意");
        // 添加协议点击事件
        String strProtocol = "《示例支付服务协议》";
        SpannableString spProtocol = new SpannableString(strProtocol);
        // The span covers the whole protocol title; it keeps the superclass link styling but
        // replaces the colour with org_f4.
        spProtocol.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getActivity().getResources().getColor(R.color.org_f4));//设置文字颜色
            }

            @Override
            public void onClick(View widget) {

            }
        }, 0, spProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight stops a tap on the span from painting a coloured background.
        tv_agree.setHighlightColor(Color.TRANSPARENT);
        tv_agree.append(spProtocol);
        // Without LinkMovementMethod the TextView does not route touches to the ClickableSpan.
        tv_agree.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.back)
    void onBackEvent(View view) {
        dismiss();
    }

    // 获取认证码
    @OnClick(R.id.get_auth_code)
    void onGetAuthCodeClick(View view) {
        requestAuthCode();
    }

    @OnClick(R.id.btn_complete)
    void onBtnComplete(View view) {
        // The button is normally disabled while the field is empty, but this check still rejects
        // an empty code with a toast instead of calling the server.
        if (TextUtils.isEmpty(et_auth_code.getText())) {
            ToastUtil.showToast(getActivity(), "输入验证码错误", R.drawable.ic_exclaim,
                    0, Gravity.CENTER);
        } else {
            verifyAuthCode();
        }
    }

    // 校验验证码
    private void verifyAuthCode() {
        // Disabling these three views keeps a second verification from starting while this one is
        // in flight; the failure paths below re-enable them.
        et_auth_code.setEnabled(false);
        tv_agree.setEnabled(false);
        btn_complete.setEnabled(false);

        VerifyAuthCodeBean reqBean = new VerifyAuthCodeBean();
        reqBean.mobile = mobile;
        reqBean.codeInput = et_auth_code.getText().toString();

        // The mobile number and typed code are encoded as query parameters by toGetRequest and
        // appended after "?" to the verify path.
        HttpClientUtil.get(getActivity(), this,
                ApiEndpoints.authCodeVerifyPath + "?" + HttpClientUtil.toGetRequest(reqBean),
                new OkHttpManager.Listener() {
                    @Override
                    public void onResponse(Object obj) {
                        handleResponse((String) obj);
                    }

                    private void handleResponse(String response) {
                        LogUtil.printLogW("_______geBaseDataResponse<T>_____" + response);
                        GsonUtil.parse(getContext(), response, AuthcodeResponse.class, new GsonUtil.ParseListener() {
                            @Override
                            public void parseComplete(Object obj, boolean success) {
                                handleParsed((AuthcodeResponse) obj, success);
                            }

                            private void handleParsed(AuthcodeResponse response, boolean success) {
                                // A successful check moves straight to submitBankCard with the
                                // views still disabled; that submission re-enables them when it
                                // answers.
                                if (success) {
                                    submitBankCard();
                                }else{
                                    et_auth_code.setEnabled(true);
                                    tv_agree.setEnabled(true);
                                    btn_complete.setEnabled(true);
                                }
                            }
                        });
                    }
                }, new RequestErrorListener(getContext()) {

                    @Override
                    public void onErrorResponse(IOException error) {
                        super.onErrorResponse(error);

                        // On a network failure RequestErrorListener handles the error first, then
                        // the views return to their editable state so the user can retry.
                        et_auth_code.setEnabled(true);
                        tv_agree.setEnabled(true);
                        btn_complete.setEnabled(true);
                    }
                });
    }

    /**
     * 请求验证码
     */
    private void requestAuthCode() {
        // The code button is disabled before the request so it cannot be tapped again; start runs
        // on success and finish on a parse failure or network error.
        get_auth_code.setDisable();

        LoginedAuthCodeBean reqBean = new LoginedAuthCodeBean();
        reqBean.mobile = mobile;

        HttpClientUtil.get(getActivity(), this,
                ApiEndpoints.authCodeOnePath + "?" + HttpClientUtil.toGetRequest(reqBean),
                new OkHttpManager.Listener() {
                    @Override
                    public void onResponse(Object obj) {
                        handleResponse((String) obj);
                    }

                    private void handleResponse(String response) {
                        LogUtil.printLogW("_______geBaseDataResponse<T>_____" + response);
                        GsonUtil.parse(getContext(), response, AuthcodeResponse.class, new GsonUtil.ParseListener() {
                            @Override
                            public void parseComplete(Object obj, boolean success) {
                                handleParsed((AuthcodeResponse) obj, success);
                            }

                            private void handleParsed(AuthcodeResponse response, boolean success) {
                                if (success) {
                                    get_auth_code.start();
                                    // In test mode the code from the response is written into the
                                    // field, which also enables the complete button through the
                                    // text watcher.
                                    if (ApiEndpoints.isTestMode()) {
                                        et_auth_code.setText(response.data.authcode);
                                    }
                                } else {
                                    get_auth_code.finish();
                                }
                            }
                        });
                    }
                }, new OkHttpManager.ErrorListener() {
                    @Override
                    public void onErrorResponse(IOException error) {

                        // Only finish and a stack trace run here, because this listener is a plain
                        // OkHttpManager.ErrorListener rather than a RequestErrorListener.
                        get_auth_code.finish();

                        error.printStackTrace();
                    }
                });
    }

    // 提交，锁定银行卡
    public void submitBankCard() {

        // Sends the phone, the name from the previous step, the digits-only card number and the
        // bank name in one POST body. It does not disable the views itself and relies on
        // verifyAuthCode having done so.
        PostLockBankBean reqBean = new PostLockBankBean();
        reqBean.mobile = mobile;
        reqBean.name = userName;
        reqBean.bankCard = bankCard;
        reqBean.bankName = bankName;

        HttpClientUtil.post(getActivity(), this, ApiEndpoints.bankListPath,
                HttpClientUtil.toPostRequest(reqBean),
                new OkHttpManager.Listener() {
                    @Override
                    public void onResponse(Object obj) {
                        handleResponse((String) obj);
                    }

                    private void handleResponse(String response) {
                        LogUtil.printLogW("_______geBaseDataResponse<T>_____" + response);
                        GsonUtil.parse(getContext(), response, BaseResponse.class, new GsonUtil.ParseListener() {
                            @Override
                            public void parseComplete(Object obj, boolean success) {
                                handleBaseResponse((BaseResponse) obj, success);
                            }

                            private void handleBaseResponse(BaseResponse baseResponse, boolean success) {
                                // Re-enables the views on either result, so a rejected submission
                                // leaves the dialog ready for another try.
                                et_auth_code.setEnabled(true);
                                tv_agree.setEnabled(true);
                                btn_complete.setEnabled(true);
                                if (success) {
                                    // Dismisses this dialog first, then posts the event that
                                    // BankInfoAddDialogFragment listens for so the phone step
                                    // closes as well, then opens BankDialogFragment.
                                    dismiss();
                                    EventBus.getDefault().post(new BankInfoAddFinishEvent());
                                    showDialogFragment(BankDialogFragment.class);
                                }
                            }
                        });
                    }
                }, new RequestErrorListener(getContext()) {

                    @Override
                    public void onErrorResponse(IOException error) {
                        super.onErrorResponse(error);

                        // Same recovery as in verifyAuthCode: the shared error handling runs
                        // first, then the views are made usable again.
                        et_auth_code.setEnabled(true);
                        tv_agree.setEnabled(true);
                        btn_complete.setEnabled(true);
                    }
                });
    }
}
