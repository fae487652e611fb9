/*
 * newInstance packs the title, the starting text, the hint and a type chosen by the caller into
 * the fragment arguments. initView reads them back and sets up the field and the save button.
 * confirm validates the text and posts a TextModifiedEvent carrying the type and the text, so
 * subscribers can tell which value changed, then closes the dialog.
 */
package com.teltebex.lili.fragment.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.event.HolderGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.utils.ResourceUtil;
import com.teltebex.lili.widget.ClearEditText;
import com.weidriving.henghe.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改单项文本信息的对话框，保存的结果通过EventBus发送
 */

public class ModifyCarInfoDlgFragment extends BaseDialogFragment {
    private static final String TITLE_ARG = "title";
    private static final String KEY_ARG = "key";
    private static final String HINT_ARG = "hint";
    private static final String TYPE_ARG = "type";
    /**
     * Copied from the arguments in initView and sent back unchanged in the event; this class never
     * interprets it.
     */
    private int type;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_but)
    TextView rightBut;
    @BindView(R.id.et_phone_number)
    ClearEditText etPhoneNumber;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * The values travel in the arguments Bundle, so they survive the fragment being recreated.
     */
    public static ModifyCarInfoDlgFragment newInstance(String title, String key, String hint, int type) {
        Bundle args = new Bundle();
        args.putString(TITLE_ARG, title);
        args.putString(KEY_ARG, key);
        args.putString(HINT_ARG, hint);
        args.putInt(TYPE_ARG, type);
        ModifyCarInfoDlgFragment fragment = new ModifyCarInfoDlgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewInject(inflater, container, R.layout.fragment_dlg_modify_txt);
        return mView;
    }


    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        String key = getArguments().getString(KEY_ARG);
        type = getArguments().getInt(TYPE_ARG);
        this.title.setText(arguments.getString(TITLE_ARG));
        rightBut.setText("保存");
        tvTips.setText("");
        rightBut.setTextColor(ResourceUtil.getColor(getContext(), R.drawable.selector_txt_black));
        // With no starting value the save button begins hidden; the text watcher below shows it
        // once the input is long enough.
        if (TextUtils.isEmpty(key)) {
            rightBut.setVisibility(View.GONE);
        } else {
            etPhoneNumber.setText(key);
        }
        etPhoneNumber.setHint(arguments.getString(HINT_ARG));
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Two or more characters show the save button, matching the 2-character minimum in
                // confirm; zero or one character hides it.
                if (s.length() > 1) {
                    rightBut.setVisibility(View.VISIBLE);
                } else {
                    rightBut.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.right_but})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                dismissAllowingStateLoss();
                break;
            case R.id.right_but:
                confirm();
                break;
        }
    }

    private void confirm() {
        String key = etPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(key)||!key.matches("[\\u4e00-\\u9fa5_a-zA-Z0-9_]{2,20}")) {
            tvTips.setText("请输入2-20位的中英文、数字组合");
        } else {
            // The dialog closes only after a valid value has been posted; an invalid one leaves it
            // open with the tip showing.
            EventBus.getDefault().post(new HolderGroup.TextModifiedEvent(type, key));
            dismissAllowingStateLoss();
        }

    }

}
