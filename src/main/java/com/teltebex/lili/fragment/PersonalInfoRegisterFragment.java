/*
 * Shows the logged-in coach's profile in a dialog and lets the user change it: name, phone, city,
 * school, head photo and license verification state. The views are filled from the app-wide user
 * info when the view is created and again on each UserInfoChangedMarker. Edits come back as
 * EventBus events from the dialogs and image picker this fragment opens, and each handler updates
 * the views and the shared user info. A new photo goes through a chain: crop result, upload token
 * request, byte upload through the Qiniu UploadManager, then posting the returned key to the
 * server, after which a HeadIconHolder event reloads the image. EventBus registration starts in
 * onCreateView and ends in onDestroy.
 */
package com.teltebex.lili.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.ApiEndpoints;

import app.event.UserInfoChangedMarker;
import app.event.HolderGroup;
import app.event.HeadIconHolder;
import app.event.PhoneChangedEvent;
import app.http.RequestErrorListener;

import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.UpProgressHandler;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltebex.lili.App;
import com.teltebex.lili.bean.EditUserInfoBean;
import com.teltebex.lili.bean.PostHeadIcon;
import com.teltebex.lili.bean.UpTokenBean;
import com.teltebex.lili.bean.response.BaseResponse;
import com.teltebex.lili.bean.response.CheckCoachInfoBean;
import com.teltebex.lili.bean.response.UpTokenResponse;
import com.teltebex.lili.bean.response.UserInfoData;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.fragment.login.ModifyNameDlgFragment;
import com.teltebex.lili.fragment.setting.CitysListFragment;
import com.teltebex.lili.fragment.setting.MidifyPhoneFragment;
import com.teltebex.lili.imageselect.CropResultEvent;
import com.teltebex.lili.imageselect.ImageSelectActivity;
import com.teltebex.lili.utils.ABTextUtil;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.QiniuUploadUtils;
import com.teltebex.lili.utils.ToastUtil;
import com.teltebex.lili.utils.glide.GlideImgUtils;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.qiniu.android.http.ResponseInfo;
import com.weidriving.henghe.R;

import java.io.IOException;
import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoRegisterFragment extends BaseDialogFragment {
    private static final String TAG = "PersonalInfoRegisterFragment";

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.imgv_photo)
    ImageView mImgvPhoto;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_school)
    TextView mDriveSchool;
    @BindView(R.id.phone_number)
    TextView mPhoneNumber;
    @BindView(R.id.tv_coach_license_verification_status)
    TextView mCoachLicenseVerificationStatus;
    @BindView(R.id.layout_city)
    LinearLayout mLayoutCity;
    @BindView(R.id.iv_city_arrow)
    ImageView ivCityArrow;

    /**
     * Latest verification info. It is set by loadUserInfo from the App and replaced by
     * CoachInfoHolder events.
     */
    private CheckCoachInfoBean coachInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Views must be bound before loadUserInfo writes to them, so this order matters.
        viewInject(inflater, container, R.layout.personal_information_register);

        loadUserInfo();

        // Registered after the first load; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        return mView;
    }

    @Override
    protected void initView() {
        title.setText(R.string.info_personal);
    }

    @Subscribe
    public void onEvent(CropResultEvent event) {
        // Only crops that carry this fragment's request code are handled; it is the same string
        // onViewClick passes to ImageSelectActivity, so crops made for other screens are ignored.
        if (event != null && event.clipSourceRequestCode != null && event.clipSourceRequestCode.equals("PersonalInfoRegisterFragment")) {
            handleImageSelected(event);
        }
    }

    @Subscribe
    public void onEvent(PhoneChangedEvent event) {
        // A null text is ignored, so the shown number is never cleared.
        if (event != null && event.text != null) {
            mPhoneNumber.setText(event.text);
        }
    }

    @Subscribe
    public void onEvent(HolderGroup.TextModifiedEvent event) {
        // event.number picks the field, and unknown values are ignored. Both cases change the view
        // and the in-memory user info, but nothing is saved to storage here.
        switch (event.number) {
            case ModifyNameDlgFragment.TYPE_NAME://姓名
                mTvName.setText(event.text);
                App.getInstance().getUserInfo().name = event.text;
                break;
            case ModifyNameDlgFragment.TYPE_SCHOOL_NAME://驾校
                mDriveSchool.setText(event.text);
                App.getInstance().getUserInfo().schoolName = event.text;
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(HolderGroup.IntStringHolder event) {
        // Sets the view and the shared user info first, then sends the change to the server.
        mTvCity.setText(event.text);
        App.getInstance().getUserInfo().cityName = event.text;
        // The city id is kept as a String in user info, e.g. 110 becomes "110", while updateCity
        // sends the int.
        App.getInstance().getUserInfo().cityId = String.valueOf(event.number);
        // update city info
        updateCity(event.number, event.text);
    }

    @Subscribe
    public void onEvent(UserInfoChangedMarker event) {
        loadUserInfo();
    }

    //加载信息
    private void loadUserInfo() {
        // With no user info, every view keeps its current text.
        UserInfoData userInfo = App.getInstance().getUserInfo();

        if (userInfo != null) {
            String headIcon = userInfo.headIcon;
            if(!ABTextUtil.isEmpty(headIcon)) {
                loadHeadIcon(headIcon);
            }
            mTvName.setText(userInfo.name);
            // If the profile has no phone number, the App's stored mobile number is shown instead.
            mPhoneNumber.setText(TextUtils.isEmpty(userInfo.phoneNum)?App.getInstance().getMobile():userInfo.phoneNum);
            if (ABTextUtil.isEmpty(userInfo.cityName)) {
                // If no city is saved, the city from the current location is shown.
                mTvCity.setText(App.getLocationInfo().getCity());
            } else {
                mTvCity.setText(userInfo.cityName);
            }
            // An empty school name leaves whatever the view already shows.
            if(!ABTextUtil.isEmpty(userInfo.schoolName)) {
                mDriveSchool.setText(userInfo.schoolName);
            }

            coachInfo = App.getInstance().getCoachInfo();
            if(coachInfo != null) {
                // The state code from the coach info is mapped to a readable label through
                // VerifyState.
                mCoachLicenseVerificationStatus.setText(UserInfoData.VerifyState.getState(coachInfo.getCheckDrState()).readableName);
            }
            // The city row is enabled and its arrow shown on every load that has user info.
            mLayoutCity.setEnabled(true);
            ivCityArrow.setVisibility(View.VISIBLE);

        }
    }

    private void loadHeadIcon(String url) {
        // Loads the image as a circle, with the default portrait drawable as placeholder.
        GlideImgUtils.loadCircleImage(getContext(),mImgvPhoto,url,R.drawable.leftbar_portrait_coach);
    }
    // 处理头像选择
    protected void handleImageSelected(CropResultEvent event) {
        if (event != null && event.bytes != null) {
            // Starts the upload chain. Events without bytes do nothing.
            uploadImage(event.bytes);
        }
    }

    private void uploadImage(final byte[] bytes) {
        UpTokenBean upTokenBean = new UpTokenBean();
        upTokenBean.userId = App.getInstance().getCoachId();
        upTokenBean.userType = 1;

        // Step one of the photo chain requests an upload token for the current coach, with the
        // bean turned into query parameters. Only a successful reply moves on, and parse errors
        // are printed and end the chain.
        HttpClientUtil.get(getActivity(), this,
                ApiEndpoints.upTokenPath + "?" + HttpClientUtil.toGetRequest(upTokenBean),
                new OkHttpManager.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((String) response);
                    }

                    public void handleResponse(String response) {
                        try {
                            UpTokenResponse upTokenResponse = GsonUtil.parseDirectly(response, UpTokenResponse.class);
                            if (upTokenResponse.isResponseSuccess()) {
                                String token = upTokenResponse.data.upToken;
                                Configuration uploadConfig = QiniuUploadUtils.getUploadConfig();
                                // A new UploadManager is built for each upload from the shared
                                // configuration.
                                UploadManager uploadManager = new UploadManager(uploadConfig);
                                uploadBytesWithCallback(uploadManager, token, bytes);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new RequestErrorListener(getContext())
        );
    }

    protected void uploadBytes(UploadManager uploadManager, String token, byte[] bytes, UpCompletionHandler completionHandler) {
        // No key is passed, and the name to use is read from the completion response in
        // uploadBytesWithCallback. The progress handler ignores progress, and the cancellation
        // signal always answers false, so the upload is never cancelled from here.
        uploadManager.put(bytes, null, token, completionHandler, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        }));
    }

    private void uploadBytesWithCallback(UploadManager uploadManager, String token, byte[] bytes) {
        uploadBytes(uploadManager, token, bytes ,new UpCompletionHandler(){
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // A null response ends the chain. If the response has no "key", picPath stays null
                // and postHeadIcon does nothing.
                if (response != null) {
                    String picPath = null;
                    try {
                        picPath = response.getString("key");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    postHeadIcon(picPath);
                }
            }
        });
    }

    protected void postHeadIcon(final String picPath) {
        // A null path, from a failed upload or missing key, sends nothing.
        if (picPath != null) {
            PostHeadIcon postHeadIcon = new PostHeadIcon();
            postHeadIcon.picPath = picPath;
            // The path template is filled with the bean's userId, and picPath goes in the body.
            HttpClientUtil.post(getActivity(), this, MessageFormat.format(ApiEndpoints.coachHeadIconPath, postHeadIcon.userId),
                    HttpClientUtil.toPostRequest(postHeadIcon),
                    new OkHttpManager.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            handleResponse((String) response);
                        }

                        public void handleResponse(String response) {
                            try {
                                BaseResponse baseResponse = GsonUtil.parseDirectly(response, BaseResponse.class);
                                // On success the new path is broadcast (this fragment's own
                                // HeadIconHolder handler reloads the image), written to the
                                // in-memory user info, and saved through the App.
                                if (baseResponse.isResponseSuccess()) {
                                    EventBus.getDefault().post(new HeadIconHolder(picPath));
                                    UserInfoData userInfo = App.getInstance().getUserInfo();
                                    userInfo.headIcon = picPath;
                                    App.getInstance().setUserInfo(userInfo);
                                    App.getInstance().saveUserInfo(getContext());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new RequestErrorListener(getContext()));
        }
    }

    /**
     * Sends the new city to the coach info endpoint by PUT and shows a toast on success. Unlike
     * the other requests, errors are only printed.
     */
    private void updateCity(int cityId, String cityName) {
        EditUserInfoBean data = new EditUserInfoBean();
        data.cityId = cityId;
        data.cityName = cityName;

        HttpClientUtil.put(getActivity(), this, MessageFormat.format(ApiEndpoints.coachInfoPath, App.getInstance().getCoachId()),
                HttpClientUtil.toPostRequest(data),
                new OkHttpManager.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((String) response);
                    }

                    public void handleResponse(String response) {
                        try {
                            BaseResponse baseResponse = GsonUtil.parseDirectly(response, BaseResponse.class);
                            if (baseResponse.isResponseSuccess()) {
                                ToastUtil.show("修改成功");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new OkHttpManager.ErrorListener() {
                    @Override
                    public void onErrorResponse(IOException error) {
                        error.printStackTrace();
                    }
                });
    }

    //更新头像
    @Subscribe
    public void onEvent(HeadIconHolder event) {
        // Loads the image at the path the event carries, whether the path came from this
        // fragment's upload or from elsewhere.
        loadHeadIcon(event.text);
    }

    @Subscribe
    public void onEvent(HolderGroup.RefreshTriggerMarker event){
        // Turns a refresh trigger into a RefreshRequestMarker for other subscribers.
        postRefreshRequest();
    }

    private void postRefreshRequest() {
        EventBus.getDefault().post(new HolderGroup.RefreshRequestMarker());
    }

    @Subscribe
    public void onPersonalInfoEvent(HolderGroup.CoachInfoHolder event) {
        setCoachInfo(event.coachInfo);
    }

    public void setCoachInfo(CheckCoachInfoBean coachInfo) {
        this.coachInfo = coachInfo;
        // Replaces the label from the new info. Unlike loadUserInfo, it does not check for null.
        mCoachLicenseVerificationStatus.setText(UserInfoData.VerifyState.getState(this.coachInfo.getCheckDrState()).readableName);
    }

    @OnClick({
            R.id.layout_school,
            R.id.layout_phone,
            R.id.layout_head,
            R.id.layout_name,
            R.id.layout_city,
            R.id.back})
    void onViewClick(final View v) {
        // Each editing dialog reports back through an EventBus event handled above: name and
        // school through TextModifiedEvent, city through IntStringHolder, phone through
        // PhoneChangedEvent.
        switch (v.getId()) {
            case R.id.back:
                dismiss();
                break;
            case R.id.layout_phone://修改手机
                showDialogFragment(new MidifyPhoneFragment());
                break;
            case R.id.layout_school://修改驾校
                // The dialog gets the current school name as its start value, and the type
                // constant tells the TextModifiedEvent handler which field to set.
                showDialogFragment(ModifyNameDlgFragment.newInstance("所属驾校", App.getInstance().getUserInfo().schoolName,"请输入您的所属驾校" , ModifyNameDlgFragment.TYPE_SCHOOL_NAME));
                break;
            case R.id.layout_head:
                // Photo changes are offered only when the user info is not an import. The request
                // code must match the string checked in the CropResultEvent handler.
                if(!App.getInstance().getUserInfo().isImport()) {
                    Intent intent = ImageSelectActivity.createIntent(getContext(), "PersonalInfoRegisterFragment");
                    startActivity(intent);
                }
                break;
            case R.id.layout_name:
                showDialogFragment(ModifyNameDlgFragment.newInstance("姓名", App.getInstance().getUserInfo().name, "请输入您的姓名", ModifyNameDlgFragment.TYPE_NAME));
                  break;
            case R.id.layout_city:
                    // The chosen city comes back as an IntStringHolder with the id and the name.
                    showDialogFragment(new CitysListFragment());
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super ends event delivery to this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
