/*
 * Runs a two-step dialog that moves the signed-in coach's account to a new phone number. The
 * bindingNewPhone flag decides what both buttons do, and only switchToBindMode changes it. Before
 * the switch, the code button asks for an SMS code for the stored number and Next verifies that
 * code. After it, the code button asks for a code for the typed new number and Next opens a
 * confirmation dialog that submits the number and code. A successful submit writes the new number
 * into App and its user info, posts a PhoneChangedEvent and closes the dialog.
 */
package com.teltebex.lili.fragment.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.config.ApiEndpoints;

import app.event.PhoneChangedEvent;

import app.http.RequestErrorListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltebex.lili.App;
import com.teltebex.lili.bean.AuthCodeBean;
import com.teltebex.lili.bean.EditUserInfoBean;
import com.teltebex.lili.bean.LoginedAuthCodeBean;
import com.teltebex.lili.bean.VerifyAuthCodeBean;
import com.teltebex.lili.bean.response.AuthcodeResponse;
import com.teltebex.lili.bean.response.BaseResponse;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.fragment.dialog.WarnDialogFragment;
import com.teltebex.lili.utils.ABTextUtil;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.LogUtil;
import com.teltebex.lili.utils.ResourceUtil;
import com.teltebex.lili.utils.UMengUtils;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.teltebex.lili.widget.AuthCodeTextView;
import com.weidriving.henghe.R;

import java.io.IOException;
import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改绑定手机号
 */

public class MidifyPhoneFragment extends BaseDialogFragment {

    /**
     *  输入新手机号码模式为true
     */
    private boolean bindingNewPhone = false ;

    /**
     * MidifyPhoneFragment_ViewBinding assigns and clears these fields directly through target, so
     * they cannot be private and must keep these names.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_step1)
    TextView tvStep1;
    @BindView(R.id.tv_step2)
    TextView tvStep2;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.actv_auth_code)
    AuthCodeTextView actvAuthCode;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_regist_agreement)
    TextView tvRegistAgreement;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewInject(inflater, container, R.layout.fragment_dlg_phone_modify);
        return mView;
    }

    @Override
    protected void initView() {

        title.setText("修改手机号码");
        String phone = App.getInstance().getMobile();
        // Needs a stored mobile of at least 7 characters, or substring throws. For 13800001234 the
        // hint shows 138****1234: the first three and the last four digits, with the middle
        // masked.
        etPhoneNumber.setHint(String.format("请输入%s****%s收到的短信校验码", phone.substring(0,3),phone.substring(7,phone.length())));

        etPhoneNumber.clearFocus();
        // The code field is the only input Next depends on, in both steps.
        etAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled only while the code field holds text. When switchToBindMode
                // empties the field, this watcher disables Next again until a code for the new
                // number is typed.
                if ( s.length() > 0)
                    btnNext.setEnabled(true);
                else
                    btnNext.setEnabled(false);
            }
        });
    }

    /**
     *  验证验证码
     */
    private void requestAuthCode() {
        // The code button stays disabled while the code is being verified. The success,
        // server-failure and IO-error paths each enable it again.
        actvAuthCode.setEnabled(false);
        VerifyAuthCodeBean authCodeBean = new VerifyAuthCodeBean();
        // The code is checked against the number stored in App, not against etPhoneNumber.
        authCodeBean.mobile =  App.getInstance().getMobile();
        authCodeBean.codeInput = etAuthCode.getText().toString();
        HttpClientUtil.get(getActivity(), this,
                ApiEndpoints.authCodeVerifyPath + "?" + HttpClientUtil.toGetRequest(authCodeBean),
                new OkHttpManager.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((String)response );
                    }

                    public void handleResponse(String response) {
                        AuthcodeResponse authcodeResponse = GsonUtil.parseDirectly(response, AuthcodeResponse.class,false);
                        // On success the dialog moves to the second step, and the code button is
                        // finished and relabelled so that step starts with a fresh button.
                        if ( authcodeResponse.isResponseSuccess()) {
                            // 验证成功，切换到绑定新手机号码
                            switchToBindMode();
                            actvAuthCode.finish();
                            actvAuthCode.setText("获取验证码");
                        } else {
                            // showTips ignores a null or empty msgInfo, so an earlier tip can stay
                            // on screen.
                            showTips(authcodeResponse.msgInfo);
                            actvAuthCode.finish();
                        }
                        actvAuthCode.setEnabled(true);
                    }
                }, new RequestErrorListener(getContext()){
                    @Override
                    public void onErrorResponse(IOException error) {
                        // The base RequestErrorListener handles the error first; this override
                        // only restores the code button.
                        super.onErrorResponse(error);
                        actvAuthCode.setEnabled(true);
                        actvAuthCode.finish();
                    }
                });

    }

    /**
     * A null or empty tip leaves tvTips unchanged. To clear it, call tvTips.setText("") directly,
     * as switchToBindMode does.
     */
    private void showTips(String tips) {
        if (!TextUtils.isEmpty(tips))
            tvTips.setText(tips);
    }

    /**
     * Nothing sets bindingNewPhone back to false, so the dialog stays in the new-number step until
     * it is dismissed.
     */
    private void switchToBindMode(){
        bindingNewPhone = true ;
        title.setText("绑定新手机号码");
        etPhoneNumber.setHint("请输入新手机号码");
        // The phone field is switched on and focused so the new number can be typed into it.
        etPhoneNumber.setEnabled(true);
        etPhoneNumber.requestFocus();
        etPhoneNumber.setCompoundDrawablesWithIntrinsicBounds
                (ResourceUtil.getDrawable(getContext() , R.drawable.login_phonenumber),null,null,null);
        // Emptying the code field disables Next through the watcher and discards the first-step
        // code, so that code is not submitted with the new number.
        etAuthCode.setText("");
        etAuthCode.clearFocus();
        tvTips.setText("");
        tvRegistAgreement.setVisibility(View.VISIBLE);
        btnNext.setText("确定");

        // Greys out step one and highlights step two to match the new mode.
        tvStep1.setTextColor(ResourceUtil.getColor(getContext(),R.color.gray_c2));
        tvStep2.setTextColor(ResourceUtil.getColor(getContext(),R.color.black_42));
        tvStep1.setCompoundDrawablesWithIntrinsicBounds
                (ResourceUtil.getDrawable(getContext(), R.drawable.step_one),null,null,null);
        tvStep2.setCompoundDrawablesWithIntrinsicBounds
                (ResourceUtil.getDrawable(getContext(), R.drawable.step_two_pre),null,null,null);
    }

    /**
     *  点击确定更换手机号码
     */
    private void confirmPhoneChange(){
        final String phone = etPhoneNumber.getText().toString();
        final String authCode = etAuthCode.getText().toString();
        // The checks run in order: empty number, a length other than 11, then empty code. Only the
        // first check that fails sets a tip. For example, 1380000 has 7 digits and gets the length
        // tip.
        if (TextUtils.isEmpty(phone)) {
            showTips(ResourceUtil.getString(getContext() ,R.string.tx_input_phone_no));
        } else if (phone.length() != 11) {
            showTips("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(authCode)) {
            showTips(ResourceUtil.getString(getContext() ,R.string.tx_input_auth_code));
        } else {
            // 确认后提交修改
            final WarnDialogFragment warnDialog = new WarnDialogFragment() ;
            warnDialog.show( getFragmentManager(), WarnDialogFragment.class.getName());
            warnDialog.setTitle("修改手机号码");
            warnDialog.setMessage("亲爱的教练，确定要把" + phone + "设为默认号码吗？");
            // phone and authCode were captured when the confirmation opened, so edits made while
            // it is visible do not change what is submitted.
            warnDialog.setClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Only R.id.btn_sure submits, but any click that reaches this listener
                    // dismisses the dialog.
                    switch (v.getId()){
                        case R.id.btn_sure:
                            submitPhoneChange(phone , authCode);
                            break;
                    }
                    warnDialog.dismiss();
                }
            });
        }
    }

    /**
     * 向当前手机号码请求验证码
     */
    private void requestLoginedAuthCode() {
        actvAuthCode.setDisable();

        LoginedAuthCodeBean loginedAuthCodeBean = new LoginedAuthCodeBean();
        // The code is sent to the stored number, so this step needs nothing typed by the user.
        loginedAuthCodeBean.mobile =  App.getInstance().getMobile();
        HttpClientUtil.get(getActivity(), this,
                ApiEndpoints.authCodeOnePath + "?" + HttpClientUtil.toGetRequest(loginedAuthCodeBean),
                new OkHttpManager.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((String)response );
                    }

                    public void handleResponse(String response) {
                        AuthcodeResponse authcodeResponse = GsonUtil.parseDirectly(response, AuthcodeResponse.class,false);
                        if ( authcodeResponse.isResponseSuccess()) {
                            // 验证码发送成功，等待用户输入验证码
                            actvAuthCode.start();
                            // In test mode the response carries the code in data.authcode. Writing
                            // it into the field also enables Next through the watcher.
                            if(ApiEndpoints.isTestMode()){
                                etAuthCode.setText(authcodeResponse.data.authcode);
                            }
                        } else {
                            actvAuthCode.finish();
                            showTips(authcodeResponse.msgInfo);
                        }
                    }
                }, new OkHttpManager.ErrorListener() {
                    @Override
                    public void onErrorResponse(IOException error) {
                        // An IO error only finishes the code button and prints the stack trace. No
                        // tip is shown, unlike requestAuthCode, which uses a RequestErrorListener.
                        actvAuthCode.finish();
                        error.printStackTrace();
                    }
                });
    }

    /**
     *  向新手机号码请求验证码
     */
    private void requestNewAuthCode() {
        String phone = etPhoneNumber.getText().toString() ;

        // These are the same number checks as in confirmPhoneChange. The code button is disabled
        // only after they pass, so a rejected number leaves it usable.
        if ( ABTextUtil.isEmpty(phone)) {
            showTips(ResourceUtil.getString(getContext() ,R.string.tx_input_phone_no));
        } else if ( phone.length() != 11 ) {
            showTips("请输入正确的手机号码");
        } else {
            actvAuthCode.setDisable();
            AuthCodeBean authCodeBean = new AuthCodeBean();
            // The field is read a second time here; it holds the same value as phone.
            authCodeBean.mobile = etPhoneNumber.getText().toString();
            authCodeBean.reqType = 1;
            authCodeBean.userType = 1 ;
            // The account phone keeps the bound number; submitPhoneChange stores the new one once
            // the server accepts it.
            HttpClientUtil.get(getActivity(), this,
                    ApiEndpoints.authCodesPath + "?" + HttpClientUtil.toGetRequest(authCodeBean),
                    new OkHttpManager.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            handleResponse((String)response );
                        }

                        public void handleResponse(String response) {
                            AuthcodeResponse authcodeResponse = GsonUtil.parseDirectly(response, AuthcodeResponse.class,false);
                            if ( authcodeResponse.isResponseSuccess()) {
                                // 验证码发送成功，等待用户输入验证码
                                actvAuthCode.start();
                                if(ApiEndpoints.isTestMode()){
                                    etAuthCode.setText(authcodeResponse.data.authcode);
                                }
                                // Unlike the first step, a successful send here also shows a
                                // confirmation tip.
                                showTips(ResourceUtil.getString(getContext(), R.string.tx_auth_code_suc));
                            } else {
                                showTips(authcodeResponse.msgInfo);
                                actvAuthCode.finish();
                            }
                        }
                    }, new OkHttpManager.ErrorListener() {
                        @Override
                        public void onErrorResponse(IOException error) {
                            actvAuthCode.finish();
                            error.printStackTrace();
                        }
                    });
        }
    }

    private void submitPhoneChange(final String phone , final String authcode) {

        EditUserInfoBean editUserInfoBean = new EditUserInfoBean();
        editUserInfoBean.mobile = phone;
        editUserInfoBean.codeInput = authcode ;

        // This is a PUT to the coach-info path, with the coach id filled in by MessageFormat. The
        // body carries the new number and the code typed for it.
        HttpClientUtil.put(getActivity(), this,
                MessageFormat.format(ApiEndpoints.coachInfoPath, App.getInstance().getCoachId()),
                HttpClientUtil.toPostRequest(editUserInfoBean),
                new OkHttpManager.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((String)response );
                    }

                    public void handleResponse(String response) {
                        LogUtil.printLogW(response);
                        // Any exception in this handler is printed and swallowed. If parsing
                        // throws, the dialog stays open and no tip appears.
                        try {
                            BaseResponse result = GsonUtil.parseDirectly(response, BaseResponse.class, false);
                            if (result.isResponseSuccess()) {
                                showTips("修改成功");
                                // The dialog is dismissed first; the App state and the event are
                                // updated after it, within the same callback.
                                dismiss();
                                App.getInstance().setMobile(phone);
                                App.getInstance().getUserInfo().phoneNum = phone ;
                                // App already holds the new number when this is posted, so
                                // subscribers that read App.getInstance().getMobile() see the new
                                // value.
                                EventBus.getDefault().post(new PhoneChangedEvent(phone));
                                // Success and failure are reported under different analytics event
                                // ids.
                                UMengUtils.onEvent("023");
                            } else {
                                UMengUtils.onEvent("024");
                                showTips(result.msgInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new OkHttpManager.ErrorListener() {
                    @Override
                    public void onErrorResponse(IOException error) {
                        // A network failure on submit only prints the stack trace; the dialog
                        // stays open with no tip.
                        error.printStackTrace();
                    }
                });

    }

    @OnClick({R.id.back, R.id.btn_next , R.id.actv_auth_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // dismissAllowingStateLoss lets Back close the dialog even after the host has
                // saved its state.
                dismissAllowingStateLoss();
                break;
            case R.id.btn_next:
                // Next and the code button each dispatch on bindingNewPhone, so the same two views
                // drive both steps.
                if (bindingNewPhone){
                    confirmPhoneChange();
                }else {
                    requestAuthCode();
                }
                break;
            case R.id.actv_auth_code:
                if ( bindingNewPhone) {
                    requestNewAuthCode();
                } else {
                    requestLoginedAuthCode();
                }
                break;
        }
    }

}
