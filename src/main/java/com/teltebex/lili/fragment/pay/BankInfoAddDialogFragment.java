/*
 * Runs the first step of adding a bank card. It shows the bank name and card number passed in,
 * takes the account holder's name from the app's user info, and asks for the phone number
 * registered with the bank. Once the name and phone pass their checks, it opens
 * BankInfoAddAuthDialogFragment with all four values. It stays open beneath that step and closes
 * itself when BankInfoAddFinishEvent arrives, which the auth step posts after a successful
 * submission.
 */
package com.teltebex.lili.fragment.pay;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.event.BankInfoAddFinishEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltebex.lili.App;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.utils.InputUtil;
import com.teltebex.lili.utils.ToastUtil;
import com.teltebex.lili.widget.ClearEditText;
import com.weidriving.henghe.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 添加银行卡，手机校验界面
 */
public class BankInfoAddDialogFragment extends BaseDialogFragment implements ClearEditText.AfterTextChanged {

    @BindView(R.id.title)
    TextView mTvTile;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_bank_no)
    TextView tv_bank_no;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.et_phone)
    ClearEditText et_phone;
    @BindView(R.id.tv_agree)
    TextView tv_agree;

    private String phone = "";
    private String bankName = "";
    private String userName = "";
    private String bankCard = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewInject(inflater, container, R.layout.fragment_dlg_addbank_info);
        // Registering here and unregistering in onDestroy keeps the subscription alive while the
        // auth dialog is on top, so the finish event is still received.
        EventBus.getDefault().register(this);
        return mView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        mTvTile.setText("添加银行卡");

        // The holder's name is not typed; it comes from the logged-in user and is forwarded as
        // "name".
        tv_name.setText(App.getInstance().getUserInfo().name);

        bankName = getArguments().getString("bankName");
        bankCard = getArguments().getString("bankCard");
        tv_bank_name.setText(bankName);
        tv_bank_no.setText(bankCard);

        // Same rule as the auth step: next is enabled only while the phone field holds text, and
        // onAfterTextChanged keeps it current.
        btn_next.setEnabled(et_phone.getText().length() > 0);
        et_phone.registerAfterTextChanged(this);

        tv_agree.setText("同意");
        // 添加协议点击事件
        String strProtocol = "《示例支付服务协议》";
        SpannableString spProtocol = new SpannableString(strProtocol);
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

        tv_agree.setHighlightColor(Color.TRANSPARENT);
        tv_agree.append(spProtocol);
        tv_agree.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.back)
    void onBackEvent(View view) {
        dismiss();
    }

    @OnClick(R.id.btn_next)
    void onBtnNextClick(View view) {
        // An empty name blocks the step with a toast before the phone number is checked.
        if (tv_name.getText().length() == 0) {
            ToastUtil.showToast(getActivity(), "账号名不能为空", R.drawable.ic_exclaim,
                    0, Gravity.CENTER);
            return;
        }

        // Only a number accepted by InputUtil.isMobileNO moves on; anything else shows a toast and
        // keeps this step open.
        if (InputUtil.isMobileNO(et_phone.getText().toString())) {

            // These keys are the ones BankInfoAddAuthDialogFragment reads in initView.
            Bundle bundle = new Bundle();
            bundle.putString("mobile", et_phone.getText().toString());
            bundle.putString("bankName", bankName);
            bundle.putString("name", tv_name.getText().toString());
            bundle.putString("bankCard", bankCard);

            showDialogFragment(BankInfoAddAuthDialogFragment.class, bundle);
        } else {
            ToastUtil.showToast(getActivity(), "输入预留银行手机号码错误", R.drawable.ic_exclaim,
                    0, Gravity.CENTER);
        }
    }

    /**
     * Closes this step once the auth step reports that the card was added.
     */
    @Subscribe
    public void onEventMainThread(BankInfoAddFinishEvent event) {
        dismiss();
    }

    @Override
    public void onAfterTextChanged(Editable s) {
        btn_next.setEnabled(et_phone.getText().length() > 0);
    }

    @Override
    public void onFocusChange(boolean b) {

    }
}
