/*
 * Dialog that lets the user set a new six-digit pay password by typing it twice. The sure button
 * runs a length check and then an equality check. Only when both pass is the password MD5-hashed
 * and posted to the password endpoint with reqType "0". A successful parsed response closes the
 * dialog and marks the cached user info as having a pay password. A failed parse leaves the dialog
 * open, and network errors get RequestErrorListener's default handling.
 */
package com.teltebex.lili.fragment.pay;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.ApiEndpoints;

import app.http.RequestErrorListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltebex.lili.App;
import com.teltebex.lili.bean.PostPayPwBean;
import com.teltebex.lili.bean.response.BaseResponse;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.LogUtil;
import com.teltebex.lili.utils.MD5Security;
import com.teltebex.lili.utils.ToastUtil;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.teltebex.lili.widget.ClearEditText;
import com.weidriving.henghe.R;

import java.io.IOException;

/**
 * 
 * @ClassName InputNewPayPwdDialogFragment
 * @Description 输入新提现密码对话框
 */
public class InputNewPayPwdDialogFragment extends BaseDialogFragment {


    @Override
    public View onCreateView(LayoutInflater inflater,
            @android.support.annotation.Nullable ViewGroup container,
            @android.support.annotation.Nullable Bundle savedInstanceState) {
        viewInject(inflater, container, R.layout.fragment_dlg_input_newpaypwd);
        // The dialog is not cancelable, so back presses and outside taps do not close it. Within
        // this class, only the cancel button or a successful submit dismisses it.
        setCancelable(false);

        return mView;
    }

    @Override
    public void initView() {

    }

    /**
     * These fields are assigned by InputNewPayPwdDialogFragment_ViewBinding, which needs them to
     * be non-private.
     */
    @BindView(R.id.et_input_pwd_one) ClearEditText et_input_pwd_one;
    @BindView(R.id.et_input_pwd_two) ClearEditText et_input_pwd_two;
    /**
     * Both buttons share one handler and are told apart by view id. Any other id falls through the
     * switch and does nothing.
     */
    @OnClick({R.id.btn_sure, R.id.btn_cancle})
    void onBtnCancleClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                checkPasswordsAndSubmit();
                break;
            case R.id.btn_cancle:
                dismiss();
                break;
        }
    }

    private void checkPasswordsAndSubmit() {
        String firstPassword = et_input_pwd_one.getText().toString();
        String secondPassword = et_input_pwd_two.getText().toString();
        // If either entry is not exactly six characters, the format toast is shown and the method
        // stops. For example, "12345" with "123456" fails here, so a short pair never reaches the
        // mismatch check.
        if (firstPassword.length() != 6 || secondPassword.length() != 6) {
            ToastUtil.showToast(getActivity(), getActivity().getString(R.string.tx_input_pay_password_wrong),
                    R.drawable.ic_exclaim, Gravity.NO_GRAVITY, Gravity.CENTER);
            return;
        }
        // Matching entries are submitted. Differing ones, such as "123456" and "123457", only show
        // the mismatch toast and keep the dialog open for another try.
        if (firstPassword.equals(secondPassword)) {
            submitNewPayPassword(firstPassword);
        } else {
            ToastUtil.showToast(getActivity(), getActivity().getString(R.string.tx_input_password_wrong),
                    R.drawable.ic_exclaim, Gravity.NO_GRAVITY, Gravity.CENTER);
        }
    }

    public void submitNewPayPassword(String password) {
        PostPayPwBean bean = new PostPayPwBean();

        try {
            // The password is sent as its MD5 hash. If hashing or posting throws, the catch below
            // prints the error and nothing is sent.
            bean.pw = MD5Security.md5(password);
            bean.reqType = "0";
            HttpClientUtil.post(getActivity(), this, ApiEndpoints.passwordPath,
                    HttpClientUtil.toPostRequest(bean),
                    new OkHttpManager.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            handleResponse((String) response);
                        }

                        private void handleResponse(String response) {
                            LogUtil.printLogW("_______geBaseDataResponse<T>_____" + response);
                            // GsonUtil parses the raw body into BaseResponse and reports the
                            // result through parseComplete with a success flag.
                            GsonUtil.parse(getContext(), response, BaseResponse.class, new GsonUtil.ParseListener() {
                                @Override
                                public void parseComplete(Object object, boolean success) {
                                    handleParsed((BaseResponse) object, success);
                                }

                                private void handleParsed(BaseResponse response, boolean success) {
                                    // Only on success does the dialog close and the cached user
                                    // state change; a failed parse changes nothing here.
                                    if (success) {
                                        dismiss();
                                        App.getInstance().getUserInfo().pwstate = "1";// 已设置支付密码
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
            e.printStackTrace();
        }
    }
}
