/*
 * Dialog that asks for the pay password before a bank card is unlocked. When the GridPasswordView
 * reports a full entry, the password is MD5-hashed. It is then posted to the user banks endpoint
 * together with the card number from the "bankCard" argument. A successful parse dismisses the
 * dialog, posts a BankUnlockedEvent on the default EventBus, and opens BankDialogFragment. A
 * failed parse or a thrown exception leaves the dialog open with no further action here.
 */
package com.teltebex.lili.fragment.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.ApiEndpoints;

import app.event.BankUnlockedEvent;

import app.http.RequestErrorListener;

import butterknife.BindView;

import com.teltebex.lili.bean.PostUnLockBankBean;
import com.teltebex.lili.bean.response.BaseResponse;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.LogUtil;
import com.teltebex.lili.utils.MD5Security;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.jungly.gridpasswordview.GridPasswordView;
import com.weidriving.henghe.R;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * 
 * @ClassName InputPayPwdUnlockBankDialogFragment
 * @Description 输入提现密码对话框
 */
public class InputPayPwdUnlockBankDialogFragment extends BaseDialogFragment implements GridPasswordView.OnPasswordChangedListener{
    /**
     * This is set from the arguments in initView and read when the request is built. It becomes
     * null if the "bankCard" argument is absent.
     */
    private String bankCardNumber = "";

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @android.support.annotation.Nullable ViewGroup container,
                             @android.support.annotation.Nullable Bundle savedInstanceState) {
        viewInject(inflater, container, R.layout.fragment_dlg_input_paypwd_unlock_bank);

        return mView;
    }

    @Override
    protected void initView() {
        // The fragment must be created with arguments, since getArguments() is dereferenced
        // directly.
        bankCardNumber = getArguments().getString("bankCard");

        // No delayed performClick is posted here, unlike in the withdrawal dialog; the listener is
        // the only setup.
        gpv_pwd.setOnPasswordChangedListener(this);
    }

    @BindView(R.id.gpv_pwd) GridPasswordView gpv_pwd;

    @Override
    public void onTextChanged(String psw) {
    }

    @Override
    public void onInputFinish(String psw) {
        // Completing all cells triggers the submit at once; onTextChanged ignores partial input.
        submitUnlockPassword(psw);
    }

    public void submitUnlockPassword(String password) {
        PostUnLockBankBean bean = new PostUnLockBankBean();

        try {
            bean.pw = MD5Security.md5(password);
            bean.bankCard = bankCardNumber;
            // The request carries the hashed password and the card number. An exception from
            // hashing or posting is printed by the catch below, and no request goes out.
            HttpClientUtil.post(getActivity(), this, ApiEndpoints.userBanksPath,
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
                                        // The event is posted after dismiss and before the bank
                                        // dialog opens, so any subscriber on the default bus
                                        // learns of the unlock.
                                        EventBus.getDefault().post(new BankUnlockedEvent());

                                        showDialogFragment(BankDialogFragment.class);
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
