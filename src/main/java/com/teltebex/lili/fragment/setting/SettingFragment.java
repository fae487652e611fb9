/*
 * Shows the settings dialog. It labels the version with the server environment, ties a voice
 * switch to AudioUtils, and routes clicks to close, open the password or about dialogs, or log
 * out. Logout reports the sign-off to analytics at once, then sends a delayed POST. When a
 * response arrives, it posts LogoutEvent before looking at the response. A long press on Back
 * opens an alert with the package name, server index and channel details.
 */
package com.teltebex.lili.fragment.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import app.config.ApiEndpoints;

import app.event.LogoutEvent;

import app.http.RequestErrorListener;

import com.teltebex.lili.App;
import com.teltebex.lili.bean.BaseCoachBean;
import com.teltebex.lili.bean.data.ChannelInfo;
import com.teltebex.lili.bean.response.BaseResponse;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.fragment.login.SetNewPassFragment;
import com.teltebex.lili.utils.AudioUtils;
import com.teltebex.lili.utils.ChannelUtils;
import com.teltebex.lili.utils.DialogUtil;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.LogUtil;
import com.teltebex.lili.utils.ToastUtil;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.umeng.analytics.MobclickAgent;
import com.weidriving.henghe.R;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;

public class SettingFragment extends BaseDialogFragment implements View.OnClickListener {

    private View resetPasswordView;
    private View backView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        setContentView(inflater, container, R.layout.setting_lay);
        return mView;
    }

    @Override
    protected void initView() {
        // Views are looked up by hand, and this class is the click listener for each of them,
        // dispatched in onClick.
        TextView title = (TextView) mView.findViewById(R.id.title);
        title.setText(R.string.tx_setting);

        backView = mView.findViewById(R.id.back);
        backView.setOnClickListener(this);

        resetPasswordView = mView.findViewById(R.id.tv_reset_password);
        resetPasswordView.setOnClickListener(this);

        mView.findViewById(R.id.layout_version).setOnClickListener(this);
        mView.findViewById(R.id.logout).setOnClickListener(this);
        mView.findViewById(R.id.law).setOnClickListener(this);
        mView.findViewById(R.id.feedback).setOnClickListener(this);
        mView.findViewById(R.id.about).setOnClickListener(this);

        TextView tvVersion = (TextView) mView.findViewById(R.id.tv_version);
        tvVersion.setText(App.getInstance().getVersionName());

        // 按服务器环境在版本号后标注
        switch (ApiEndpoints.getServerIndex()) {
            case 0:     //测试
                tvVersion.append(" 测试");
                break;
            case 2:      //开发
                tvVersion.append(" 开发");
                break;
            case 3:   //演示
                tvVersion.append(" 演示");
                break;
            case 4:      //开发
                tvVersion.append(" 开发9126");
                break;
            default:
                break;
        }

        Switch aSwitch = (Switch) mView.findViewById(R.id.voice);
        // The switch starts from the stored audio flag, and each change is written straight back
        // to AudioUtils.
        aSwitch.setChecked(AudioUtils.getInstance().getAudioEnable());
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AudioUtils.getInstance().setAudioEnable(isChecked);
            }
        });

        backView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showChannelInfo(getContext());
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    /**
     * This is static, so any Context can show it. The source line reads channel.json when
     * ChannelUtils returns channel info. Otherwise it reads meta-data, and the channel comes from
     * the UMENG_CHANNEL meta-data entry. Both branches start with the package name and the
     * SERVER_INDEX line.
     */
    public static void showChannelInfo(Context context) {
        ChannelInfo channelInfo = ChannelUtils.getChannelInfo(context);
        StringBuffer builder = new StringBuffer();

        if (channelInfo != null) {
            builder.append(context.getPackageName()).append("\n");
            builder.append("channel.json\n");
            builder.append("SERVER_INDEX=" + ChannelUtils.getServerIndex(context) + "\n");

            builder.append("CHANNEL_NAME=" + channelInfo.CHANNEL_NAME + "\n");
        } else {
            builder.append(context.getPackageName()).append("\n");
            builder.append("meta-data\n");
            builder.append("SERVER_INDEX=" + ChannelUtils.getServerIndex(context) + "\n");

            builder.append("UMENG_CHANNEL=" + ChannelUtils.getStringMetaData(context, "UMENG_CHANNEL") + "\n");
        }

        DialogUtil.alter(context, builder.toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                dismiss();
                break;
            case R.id.tv_reset_password:
                // The stored auth code is cleared, so the new-password dialog asks for the old password.
                App.getInstance().setAuthCode("");
                showDialogFragment(new SetNewPassFragment());
                break;
            case R.id.about:
                showDialogFragment(new AboutFragment());
                break;
            case R.id.logout:
                logout();
                break;
        }
    }

    private void logout() {
        // The analytics sign-off happens at once, before the delayed request and whatever its
        // outcome.
        MobclickAgent.onProfileSignOff();
        // The logout request runs 100 ms later on the view's queue. requestLogout checks
        // isFinishing because the activity may be closing by then, and that the dialog is still
        // attached.
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestLogout();
            }
        }, 100);
    }

    private void requestLogout() {
        // getActivity returns null once the fragment is detached, so this check also covers a
        // dialog dismissed during the delay.
        if (getActivity() == null || getActivity().isFinishing()) return;
        // A fresh bean supplies both the userId for the path placeholder and the request body.
        BaseCoachBean baseBean = new BaseCoachBean();
        HttpClientUtil.post(getActivity(), this,
                MessageFormat.format(ApiEndpoints.coachLogoutPath, baseBean.userId),
                HttpClientUtil.toPostRequest(baseBean), new OkHttpManager.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((String) response);
                    }

                    public void handleResponse(String response) {
                        // The event is posted before parsing, so any server reply leads to local
                        // logout. A parse exception only adds the logout_fail toast.
                        postLogoutEvent();
                        try {
                            LogUtil.printLogW(response);
                            BaseResponse baseRes = GsonUtil.parseDirectly(response, BaseResponse.class);
                            baseRes.isResponseSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.show(R.string.logout_fail);
                        }
                    }
                }, new RequestErrorListener(getContext()));
    }

    /**
     * requestLogout signals logout only through this method, so a subclass can change what is
     * posted.
     */
    protected void postLogoutEvent() {
        EventBus.getDefault().post(new LogoutEvent());
    }

}
