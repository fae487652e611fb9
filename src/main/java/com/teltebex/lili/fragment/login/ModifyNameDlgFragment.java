/*
 * Edits the coach's name or school name in a dialog and saves it to the server before telling the
 * rest of the app. The type given to newInstance selects the field. confirm validates the text,
 * and submitName writes it into App's user info and a request bean, then sends a PUT to the
 * coach-info endpoint for the current coach id. Only a successful reply posts a TextModifiedEvent
 * with the type and text and closes the dialog.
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

import app.config.ApiEndpoints;

import app.event.HolderGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltebex.lili.App;
import com.teltebex.lili.bean.EditUserInfoBean;
import com.teltebex.lili.bean.response.BaseResponse;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.ResourceUtil;
import com.teltebex.lili.utils.ToastUtil;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.teltebex.lili.widget.ClearEditText;
import com.weidriving.henghe.R;

import java.io.IOException;
import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改姓名或驾校名称
 */

public class ModifyNameDlgFragment extends BaseDialogFragment {
    /**
     * The two type values that submitName acts on; any other type changes no field.
     */
    public static final int TYPE_NAME = 10;
    public static final int TYPE_SCHOOL_NAME = 11;
    private static final String TITLE_ARG = "title";
    private static final String KEY_ARG = "key";
    private static final String HINT_ARG = "hint";
    private static final String TYPE_ARG = "type";
    private int type;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_but)
    TextView rightBut;
    @BindView(R.id.et_phone_number)
    ClearEditText etPhoneNumber;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    public static ModifyNameDlgFragment newInstance(String title, String key, String hint, int type) {
        Bundle args = new Bundle();
        args.putString(TITLE_ARG, title);
        args.putString(KEY_ARG, key);
        args.putString(HINT_ARG, hint);
        args.putInt(TYPE_ARG, type);
        ModifyNameDlgFragment fragment = new ModifyNameDlgFragment();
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
        // The arguments set in newInstance supply the title, the starting text, the hint and the
        // type.
        Bundle arguments = getArguments();
        String key = getArguments().getString(KEY_ARG);
        type = getArguments().getInt(TYPE_ARG);
        this.title.setText(arguments.getString(TITLE_ARG));
        rightBut.setText("保存");
        tvTips.setText("");
        rightBut.setTextColor(ResourceUtil.getColor(getContext(), R.drawable.selector_txt_black));
        // With no starting text the save button begins hidden until the watcher below sees enough
        // input.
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
                // Two or more characters show the save button, in line with the regex minimum in
                // confirm.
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
        if (TextUtils.isEmpty(key) || !key.matches("[\\u4e00-\\u9fa5_a-zA-Z0-9_]{2,15}")) {
            tvTips.setText("请输入2-15位的中英文、数字组合");
        } else {
            submitName(key);
        }
    }

    /**
     * 请求修改接口，教练端修改服务器教师基本信息
     */
    private void submitName(final String name) {
        EditUserInfoBean bean = new EditUserInfoBean();
        // The chosen field is set both in App's cached user info and on the bean, and only that
        // field is set on the bean. Any other type sets neither one but still sends the PUT.
        switch (type) {
            case TYPE_NAME:
                App.getInstance().getUserInfo().name = name;
                bean.name = name;
                break;
            case TYPE_SCHOOL_NAME:
                App.getInstance().getUserInfo().schoolName = name;
                bean.schoolName = name;
                break;
        }
        // MessageFormat inserts the coach id as argument {0} of coachInfoPath.
        String url = MessageFormat.format(ApiEndpoints.coachInfoPath, App.getInstance().getCoachId());
        HttpClientUtil.put(getActivity(), this, url, HttpClientUtil.toPostRequest(bean), new OkHttpManager.Listener<String>() {

            @Override
            public void onResponse(String response) {
                parseResponse(response);
            }

            public void parseResponse(String response) {
                try {
                    BaseResponse resp = GsonUtil.parseDirectly(response, BaseResponse.class);
                    // A non-success reply does nothing and leaves the dialog open; exceptions,
                    // including a null parse result, are caught and printed.
                    if (resp.isResponseSuccess()) {
                        ToastUtil.show("修改成功");
                        EventBus.getDefault().post(new HolderGroup.TextModifiedEvent(type, name));
                        dismissAllowingStateLoss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpManager.ErrorListener() {
            @Override
            public void onErrorResponse(IOException e) {
                // Network errors are only printed; the dialog stays open and no event is posted.
                e.printStackTrace();
            }
        });
    }
}
