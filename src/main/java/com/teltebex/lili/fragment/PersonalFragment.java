/*
 * The "my" screen: it shows the user's name, import source and avatar from App's cached profile,
 * then asks the server for fresh profile data. Events from the bus keep it current: a change
 * marker re-reads the cache, a holder event brings new info, an avatar event reloads the picture
 * and an edit event updates the name. Click handlers open profile, wallet, exam place and password
 * dialogs, place a phone call or log out. The fragment registers itself on EventBus in
 * onCreateView and unregisters in onDestroy, because its base class does not do this.
 */
package com.teltebex.lili.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.ApiEndpoints;

import app.event.HolderGroup;
import app.event.LogoutEvent;
import app.event.HeadIconHolder;
import app.event.UserInfoChangedMarker;
import app.event.UserInfoHolder;

import app.http.RequestErrorListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltebex.lili.App;
import com.teltebex.lili.bean.BaseCoachBean;
import com.teltebex.lili.bean.response.BaseResponse;
import com.teltebex.lili.bean.response.UserInfoData;
import com.teltebex.lili.fragment.examplace.ExamPlaceListFragment;
import com.teltebex.lili.fragment.login.ModifyNameDlgFragment;
import com.teltebex.lili.fragment.login.SetNewPassFragment;
import com.teltebex.lili.fragment.pay.CoachesAccountFragment;
import com.teltebex.lili.utils.ABTextUtil;
import com.teltebex.lili.utils.ChannelUtils;
import com.teltebex.lili.utils.ContactUtils;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.HttpPostUtil;
import com.teltebex.lili.utils.LogUtil;
import com.teltebex.lili.utils.ToastUtil;
import com.teltebex.lili.utils.UMengUtils;
import com.teltebex.lili.utils.glide.GlideImgUtils;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.umeng.analytics.MobclickAgent;
import com.weidriving.henghe.R;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的界面
 */
public class PersonalFragment extends BaseFragment {


    /**
     * 用户头像
     */
    @BindView(R.id.iv_header)
    ImageView mIvHeader;

    /**
     * 用户名称
     */
    @BindView(R.id.tv_name)
    TextView mTvName;

    /**
     * 学校名称
     */
    @BindView(R.id.tv_school)
    TextView mTvSchool;

    /**
     * 订单
     */
    @BindView(R.id.line_order)
    View mLineOrder;

    /**
     * 我的订单
     */
    @BindView(R.id.ll_order)
    View mLayOrder;

    @BindView(R.id.ll_phone)
    View llPhone;

    /**
     * Cleared after the first avatar taken from a UserInfoHolder event. Later holder events skip
     * the avatar, while HeadIconHolder events always reload it.
     */
    private boolean avatarPending = true;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        createView(inflater, container, R.layout.slidemenu_lay);

        // Shows cached data at once, before the server request below returns.
        refreshUserInfo();

        // Registered directly because this extends BaseFragment, not BaseBusFragment. The matching
        // unregister is in onDestroy; a view made again for the same instance is registered already.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        HttpPostUtil.getPersonalInfo(getContext(), this, null);

        return rootView;
    }



    /**
     * Reloads the avatar on every call, unlike the UserInfoHolder path, which loads it only once.
     */
    private void refreshUserInfo() {
        UserInfoData userInfo = App.getInstance().getUserInfo();
        if (null != userInfo) {

            // 显示信息
            showUserInfo(userInfo);
            // 并加载头像
            if (!ABTextUtil.isEmpty(userInfo.headIcon)) {
                loadAvatar(userInfo.headIcon);
            }
        }

        if (ChannelUtils.isDongGuan(getContext())) { //东莞需要显示客服
            llPhone.setVisibility(View.VISIBLE);
        } else {
            llPhone.setVisibility(View.GONE);
        }
    }

    /**
     * 加载头像
     */
    private void loadAvatar(String url) {
        GlideImgUtils.loadCircleImage(getContext(), mIvHeader, url, R.drawable.leftbar_portrait_coach);
    }


    /**
     * 更新用户信息
     */
    private void showUserInfo(UserInfoData me) {

        // A null profile leaves the current texts untouched.
        if (me != null) {
            // 显示名字
            if (TextUtils.isEmpty(me.name)) {
                mTvName.setText("");
            } else {
                mTvName.setText(me.name);
            }

            // 是否存在“学校/驾校”
            if (ABTextUtil.isEmpty(me.importSrc)) {
                mTvSchool.setVisibility(View.GONE);
            } else {
                mTvSchool.setVisibility(View.VISIBLE);
                mTvSchool.setText(me.importSrc);
            }

        }
    }


    @Override
    protected void initViews() {

    }


    /**
     * A single handler serves six views and branches on the clicked view's id.
     */
    @OnClick({R.id.ll_person_info, R.id.ll_reset_pass, R.id.ll_account, R.id.logout, R.id.ll_order, R.id.ll_phone})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_person_info:
                showDialog(new PersonalInfoRegisterFragment());
                UMengUtils.onEvent("click2", "我的", "我的-点击个人信息");

                break;
            case R.id.ll_account:
                showDialog(new CoachesAccountFragment());
                UMengUtils.onEvent("click2", "我的", "我的-点击钱包");
                break;
            case R.id.logout:
                logout();
                break;

            case R.id.ll_order:
                showDialog(new ExamPlaceListFragment());
                break;
            case R.id.ll_reset_pass:
                App.getInstance().setAuthCode("");
                showDialog(new SetNewPassFragment());
                break;
            case R.id.ll_phone: //拨打联系方式
                ContactUtils.callMobile(getContext(), "13000000000");
                break;
        }
    }

    /**
     * 退出
     */
    private void logout() {
        // Ends the analytics profile first, then sends the server request 100 ms later on the main
        // thread through rootView.
        MobclickAgent.onProfileSignOff();
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestLogout();
            }
        }, 100);
    }


    private void requestLogout() {
        // Skips the request if the fragment was detached or the activity began finishing during
        // the delay.
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The logout request carries only what a new BaseCoachBean holds.
            BaseCoachBean coach = new BaseCoachBean();

            MessageFormat templates = new MessageFormat(ApiEndpoints.coachLogoutPath);
            Object[] objects = {coach.userId};
            String url = templates.format(objects);
            HttpClientUtil.post(getActivity(), this, url, HttpClientUtil.toPostRequest(coach)
                    , new OkHttpManager.Listener() {
                @Override
                public void onResponse(Object response) {
                    String responseStr = (String) response;
                    // The logout event goes out for any server reply, before parsing, so a failed
                    // result or a parse error still logs the user out.
                    postLogoutEvent();
                    try {
                        LogUtil.printLogW(responseStr);
                        BaseResponse result = GsonUtil.parseDirectly(responseStr, BaseResponse.class);
                        result.isResponseSuccess();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // This toast can appear after the logout event has already been posted.
                        ToastUtil.show(R.string.logout_fail);
                    }
                }
            }, new RequestErrorListener(getContext()));
        }
    }

    protected void postLogoutEvent() {
        EventBus.getDefault().post(new LogoutEvent());
    }




    /**
     * 更新用户信息
     */
    @Subscribe
    public void onEvent(UserInfoChangedMarker event) {
        // Re-reads App's cached profile, which also reloads the avatar.
        refreshUserInfo();
    }

    @Subscribe
    public void onEvent(UserInfoHolder event) {

        // 监听用户信息变化显示
        showUserInfo(event.userInfo);

        // 并加载头像
        String headIcon = event.userInfo.headIcon;
        // Only the first non-empty avatar from these events is loaded, because avatarPending is
        // cleared here.
        if (avatarPending && !ABTextUtil.isEmpty(headIcon)) {
            // 只在第一次加载头像
            avatarPending = false;
            loadAvatar(headIcon);
        }
    }


    @Subscribe
    public void onEvent(final HeadIconHolder headHolder) {
        // Null or empty URLs are ignored, so the current picture stays.
        if (headHolder != null && !ABTextUtil.isEmpty(headHolder.text)) {
            String avatarUrl = headHolder.text;
            loadAvatar(avatarUrl);
        }
    }

    @Subscribe
    public void onEvent(HolderGroup.TextModifiedEvent event) {
        // Only name edits are handled; any other edit type is ignored.
        switch (event.number) {
            case ModifyNameDlgFragment.TYPE_NAME:
                mTvName.setText(event.text);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The base class cancels requests and unbinds views before the bus registration is
        // removed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
