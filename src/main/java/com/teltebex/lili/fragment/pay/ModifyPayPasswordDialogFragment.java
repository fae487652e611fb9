/*
 * Two-stage dialog for changing the pay password. In stage one, the next button checks that the
 * entry is six characters, hashes it and posts it to the verify endpoint. A successful reply sets
 * isNewPasswordStage, reveals the repeat field and its line, and relabels the button. In stage
 * two, the same button validates both fields and requires them to match. It then posts the hash to
 * the password endpoint with reqType "1" and closes the dialog on success. A failed verification
 * only clears the field, so the dialog stays in stage one.
 */
package com.teltebex.lili.fragment.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.config.ApiEndpoints;

import app.http.RequestErrorListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltebex.lili.bean.PostPayPwBean;
import com.teltebex.lili.bean.PostPayPwVerifyBean;
import com.teltebex.lili.bean.response.BaseResponse;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.utils.ABTextUtil;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.MD5Security;
import com.teltebex.lili.utils.ToastUtil;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.teltebex.lili.widget.ClearEditText;
import com.weidriving.henghe.R;

import java.io.IOException;

public class ModifyPayPasswordDialogFragment extends BaseDialogFragment {

    /**
     * False until the server accepts the old password, and it decides what onNextClick does.
     * Nothing in this class sets it back to false.
     */
    private boolean isNewPasswordStage;

    @BindView(R.id.title) TextView mTvTile;
    @BindView(R.id.et_pwd) ClearEditText mClearEditText;
    @BindView(R.id.et_pwd_re) ClearEditText mClearEditTextRe;

    @BindView(R.id.btn_next) Button btnNext;
    /**
     * Bound to line_re, the line under the repeat field. It is made visible together with that
     * field after verification.
     */
    @BindView(R.id.line_re) View viewLine;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @android.support.annotation.Nullable ViewGroup container,
                             @android.support.annotation.Nullable Bundle savedInstanceState) {
        // The view returned by the base class is discarded; the mView filled by viewInject is what
        // gets returned.
        super.onCreateView(inflater, container, savedInstanceState);
        viewInject(inflater, container, R.layout.fragment_dlg_modify_pay_password);

        return mView;
    }

    @Override
    protected void initView() {
        mTvTile.setText("修改支付密码");
    }

    /**
     * Back and next share this handler. Any other id does nothing.
     */
    @OnClick({R.id.back, R.id.btn_next})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                dismiss();
                break;

            case R.id.btn_next:
                onNextClick();
                break;
        }
    }

    private void onNextClick() {
        if (isNewPasswordStage) {
            submitNewPassword();
        } else {
            // In stage one, the first field holds the old password and the repeat field is not
            // read.
            verifyOldPassword(mClearEditText.getText().toString());
        }
    }

    private void verifyOldPassword(String oldPAS) {

        // isPasswordInvalid has already shown the toast, so returning is enough.
        if (isPasswordInvalid(oldPAS)) {
            return;
        }
        PostPayPwVerifyBean bean = new PostPayPwVerifyBean();
        try {
            bean.pw = MD5Security.md5(oldPAS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Network failures go to RequestErrorListener and leave the stage unchanged.
        HttpClientUtil.post(getContext(), this, ApiEndpoints.passwordVerifyPath,
                HttpClientUtil.toPostRequest(bean),
                new OkHttpManager.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleVerifyResponse((String) response);
                    }

                    private void handleVerifyResponse(String response) {
                        // A null body is ignored entirely, and the field keeps its text.
                        if(response!=null){
                            BaseResponse baseResponse = GsonUtil.parseDirectly(response, BaseResponse.class);
                            // parseDirectly checks the result inline. On success the UI switches
                            // to stage two within the same dialog.
                            if(baseResponse.isResponseSuccess()){
                                isNewPasswordStage = true;
                                mClearEditText.setHint("请输入新支付密码");
                                mClearEditTextRe.setVisibility(View.VISIBLE);
                                viewLine.setVisibility(View.VISIBLE);
                                btnNext.setText("完成");
                            }
                            // This runs on both outcomes. After success it empties the field for
                            // the new password; after a rejection it empties the wrong old
                            // password.
                            mClearEditText.setText("");
                        }
                    }
                },
                new RequestErrorListener(getContext()));
    }

    public void submitNewPassword() {
        String password = mClearEditText.getText().toString();
        String passwordNext = mClearEditTextRe.getText().toString();
        // Each check shows its own toast. Because the first invalid field short-circuits the
        // condition, only one toast appears even when both fields are wrong.
        if (isPasswordInvalid(password) || isPasswordInvalid(passwordNext)) {
            return;
        }
        // Entries that are six characters but differ, such as "123456" and "654321", get the
        // mismatch toast and stay in stage two.
        if (!password.equals(passwordNext)) {
            ToastUtil.show("密码输入不一致");
        } else {
            PostPayPwBean bean = new PostPayPwBean();
            try {
                bean.pw = MD5Security.md5(password);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // reqType "1" here, versus "0" in InputNewPayPwdDialogFragment, is the only difference
            // between the two PostPayPwBean requests sent to the password endpoint.
            bean.reqType = "1";
            HttpClientUtil.post(getContext(), this, ApiEndpoints.passwordPath,
                    HttpClientUtil.toPostRequest(bean),
                    new OkHttpManager.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            handleSubmitResponse((String) response);
                        }

                        private void handleSubmitResponse(String response) {
                            BaseResponse baseResponse = GsonUtil.parseDirectly(response, BaseResponse.class);
                            // Only success dismisses the dialog. A rejected new password leaves
                            // both fields filled so they can be edited.
                            if(baseResponse.isResponseSuccess()){
                                ToastUtil.show("修改成功");
                                dismiss();
                            }
                        }
                    },
                    new RequestErrorListener(getActivity()) {
                        @Override
                        public void onErrorResponse(IOException error) {
                            super.onErrorResponse(error);
                        }
                    });
        }
    }

    /**
     * Returns true, after showing a toast, for empty text or any length other than six. For
     * example, "12345" and "1234567" both fail and "123456" passes. Only the length is checked,
     * not which characters are used.
     */
    private boolean isPasswordInvalid(String password) {
        boolean invalid = false;
        if (ABTextUtil.isEmpty(password) || password.length() != 6) {
            invalid = true;
            ToastUtil.show("请输入正确的支付密码");
        }
        return invalid;
    }
}
