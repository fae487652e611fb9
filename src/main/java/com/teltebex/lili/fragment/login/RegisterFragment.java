/*
 * Runs coach registration in a dialog: the user asks for an SMS code, then submits name, phone,
 * code and password, and a successful reply stores the returned coach id and token in App and
 * opens TeacherActivity. onCreateView wipes stored user info before the layout is used, initView
 * finds the views and builds the agreement line, and onClick dispatches on view id to the two
 * request methods. Both requests answer through OkHttpManager.Listener callbacks; validation and
 * parse failures are reported in tipsView.
 */
package com.teltebex.lili.fragment.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.ApiEndpoints;
import app.http.RequestErrorListener;

import com.teltebex.lili.App;
import com.teltebex.lili.activity.TeacherActivity;
import com.teltebex.lili.bean.AuthCodeBean;
import com.teltebex.lili.bean.RegisterBean;
import com.teltebex.lili.bean.response.AuthcodeResponse;
import com.teltebex.lili.bean.response.LoginResponse;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.utils.ABTextUtil;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.InputUtil;
import com.teltebex.lili.utils.LogUtil;
import com.teltebex.lili.utils.SoftInputUtil;
import com.teltebex.lili.utils.ToastUtil;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.teltebex.lili.widget.AuthCodeTextView;
import com.weidriving.henghe.R;

import java.io.IOException;

public class RegisterFragment extends BaseDialogFragment implements View.OnClickListener {

    private TextView nextBtn = null;
    private AuthCodeTextView authCodeView = null;
    private EditText phoneEdit = null, authCodeEdit = null, passwordEdit = null;
    private EditText nameEdit = null;//姓名
    private ImageView backBtn = null;
    private TextView titleView;
    private TextView tipsView;//提示信息
    /**
     * Holds the last parsed registration reply; written inside the response callback.
     */
    private LoginResponse loginResponse = null;
    private TextView agreementView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        setContentView(inflater, container, R.layout.register_lay);
        // Cleared on every view creation so a previous user's coach id or token is not carried
        // into the new registration.
        App.getInstance().clearUserInfo();
        return mView;
    }

    @Override
    protected void initView() {
        backBtn = (ImageView) mView.findViewById(R.id.back);
        backBtn.setOnClickListener(this);
        titleView = (TextView) mView.findViewById(R.id.title);
        titleView.setText("注册");
        nextBtn = (TextView) mView.findViewById(R.id.btn_next);
        nextBtn.setOnClickListener(this);
        authCodeView = (AuthCodeTextView) mView.findViewById(R.id.actv_auth_code);
        authCodeView.setOnClickListener(this);
        phoneEdit = (EditText) mView.findViewById(R.id.et_phone_number);
        authCodeEdit = (EditText) mView.findViewById(R.id.et_auth_code);
        passwordEdit = (EditText) mView.findViewById(R.id.et_password);
        nameEdit = (EditText) mView.findViewById(R.id.et_name);
        tipsView = (TextView) mView.findViewById(R.id.tv_tips);
        clearTips();
        agreementView = (TextView) mView.findViewById(R.id.tv_regist_agreement);
        agreementView.setOnClickListener(this);
        // The plain first part is set here; the styled second part is appended after it below.
        agreementView.setText(getActivity().getString(R.string.regist_agreement0));

        String agreement = getActivity().getString(R.string.regist_agreement1);
        SpannableString ss = new SpannableString(agreement);
        // The span restyles the appended text with color org_f4 and no underline.
        ClickableSpan cs = new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getActivity().getResources().getColor(R.color.org_f4));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }
        };
        // Spans the whole of regist_agreement1, from index 0 to its length.
        ss.setSpan(cs, 0, agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the background LinkMovementMethod paints while a span is
        // pressed.
        agreementView.setHighlightColor(Color.TRANSPARENT);
        agreementView.append(ss);
        // Without LinkMovementMethod, touches on the span are not passed to the ClickableSpan.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void clearTips() {
        tipsView.setText("");
    }

    @Override
    public void onClick(View v) {
        // Clicks on the agreement view also reach this method and fall into the default case.
        switch (v.getId()) {
            case R.id.back:
                dismiss();
                break;
            case R.id.btn_next:
                submitRegister();
                break;
            case R.id.actv_auth_code:
                requestAuthCode();
                break;
            default:
                break;
        }
    }

    private void requestAuthCode() {
        String phone = phoneEdit.getText().toString();
        // Stored before validation, so App keeps whatever was typed, even an empty or wrong-length
        // number; SetNewPassFragment later reads this value as the mobile.
        App.getInstance().setMobile(phone);
        SoftInputUtil.hideSoftInput(getContext(), phoneEdit.getWindowToken());

        if (phone.isEmpty()) {
            tipsView.setText(R.string.tx_input_phone_no);
        } else if (phone.length() != 11) {
            tipsView.setText("请输入正确的手机号码");
        } else {
            // The code view is disabled before the request goes out; the reply handler then calls
            // start on success or finish on failure.
            authCodeView.setDisable();
            clearTips();

            AuthCodeBean bean = new AuthCodeBean();
            bean.mobile = phone;
            bean.reqType = 1;
            bean.userType = 1;

            // The bean is turned into a query string and appended after '?' to authCodesPath for a
            // GET.
            HttpClientUtil.get(getActivity(), this, ApiEndpoints.authCodesPath
                    + "?" + HttpClientUtil.toGetRequest(bean), new OkHttpManager.Listener() {
                @Override
                public void onResponse(Object strResp) {
                    // The reply arrives as an Object and is cast to String before parsing.
                    handleAuthCodeResponse((String) strResp);
                }

                public void handleAuthCodeResponse(String response) {
                    try {
                        AuthcodeResponse resp =
                                GsonUtil.parseDirectly(response,
                                        AuthcodeResponse.class, false);
                        LogUtil.printLogW(response);
                        if (resp.isResponseSuccess()) {
                            authCodeView.start();
                            // In test mode the code from the reply is filled in for the user.
                            if (ApiEndpoints.isTestMode()) {
                                authCodeEdit.setText(resp.data.authcode);
                            }
                            ToastUtil.show(R.string.tx_auth_code_suc);
                        } else {
                            authCodeView.finish();
                            tipsView.setText(resp.msgInfo);
                        }
                    } catch (Exception e) {
                        authCodeView.finish();
                        tipsView.setText(R.string.tx_auth_code_fail);
                        e.printStackTrace();
                    }

                }
            }, new RequestErrorListener(getContext()));

        }
    }

    private void submitRegister() {

        final String password = passwordEdit.getText().toString();
        final String name = nameEdit.getText().toString();
        
        // Checks run in this order and only the first failure is shown; for example, an empty name
        // and empty code shows only the name prompt.
        if(ABTextUtil.isEmpty(name)){
            tipsView.setText("请输入您的姓名");
        }else if (authCodeEdit.getText().toString().isEmpty()) {
            tipsView.setText(R.string.tx_input_auth_code);
        } else if (phoneEdit.getText().toString().isEmpty()) {
            tipsView.setText(R.string.tx_input_phone_no);
        } else if (ABTextUtil.isEmpty(password)) {
            tipsView.setText(R.string.tx_input_password);
        } else if (!InputUtil.pwdValid(password)) {
            // The actual length rule lives in InputUtil.pwdValid; this text only describes it.
            tipsView.setText("请设置长度在8-16位之间的密码");
        } else {
            clearTips();
            // checkPasswordValid returns true for every input, so this branch runs whenever the
            // checks above pass.
            if (checkPasswordValid(password)) {
                final RegisterBean bean = new RegisterBean();
                // The phone is read from the field again here rather than from App's stored
                // mobile.
                bean.mobile = phoneEdit.getText().toString();
                bean.codeInput = authCodeEdit.getText().toString();
                bean.password = password;
                bean.name = name;

                HttpClientUtil.post(getActivity(), this, ApiEndpoints.coachesPath,
                        HttpClientUtil.toPostRequest(bean), new OkHttpManager.Listener() {
                            @Override
                            public void onResponse(Object strResp) {
                                handleRegisterResponse((String) strResp);
                            }

                            public void handleRegisterResponse(String response) {
                                try {
                                    loginResponse =
                                            GsonUtil.parseDirectly(response,
                                                    LoginResponse.class);
                                    if (loginResponse.isResponseSuccess()) {
                                        // All values are set before saveUserInfo so the persisted
                                        // copy includes them.
                                        App.getInstance().setCoachId(loginResponse.data.coachId);
                                        App.getInstance().setToken(loginResponse.data.token);
                                        App.getInstance().setPassword(password);
                                        App.getInstance().setAuthCode(bean.codeInput);
                                        App.getInstance().saveUserInfo(getContext());

                                        ToastUtil.show("注册成功");

                                        Intent intent = new Intent(getContext(),
                                                TeacherActivity.class);
                                        startActivity(intent);
                                        // Finishing the host activity means Back from
                                        // TeacherActivity does not return to this registration
                                        // screen.
                                        getActivity().finish();
                                    }

                                } catch (Exception e) {
                                    tipsView.setText("注册失败");
                                    e.printStackTrace();
                                }

                            }
                        }, new RequestErrorListener(getContext()) {
                            @Override
                            public void onErrorResponse(IOException ex) {
                                super.onErrorResponse(ex);
                                ex.printStackTrace();
                            }
                        });
            }
        }
    }


    /**
     * Returns true for any password, so it adds no check beyond pwdValid.
     */
    private boolean checkPasswordValid(String password) {
        return true;
    }
}
