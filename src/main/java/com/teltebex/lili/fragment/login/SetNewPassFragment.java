/*
 * Sets a new password in one of two modes chosen when the view is created. If App holds an auth
 * code, the old-password row is hidden and the new password is posted with the stored mobile and
 * that code to coachesPath; a successful reply stores the coach id and token and opens
 * TeacherActivity. Otherwise the typed old password is checked locally and the new one is sent by
 * PUT to the coach info path, after which local user info is cleared and a LogoutEvent is posted.
 * submitNewPassword validates the fields and uses hasOldPassword to pick the branch.
 */
package com.teltebex.lili.fragment.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.config.ApiEndpoints;

import app.event.LogoutEvent;
import app.http.RequestErrorListener;

import com.teltebex.lili.App;
import com.teltebex.lili.activity.TeacherActivity;
import com.teltebex.lili.bean.EditUserInfoBean;
import com.teltebex.lili.bean.RegisterBean;
import com.teltebex.lili.bean.response.BaseResponse;
import com.teltebex.lili.bean.response.LoginResponse;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.InputUtil;
import com.teltebex.lili.utils.LogUtil;
import com.teltebex.lili.utils.MD5Security;
import com.teltebex.lili.utils.ToastUtil;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.weidriving.henghe.R;

import java.io.IOException;
import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;

public class SetNewPassFragment extends BaseDialogFragment implements View.OnClickListener{

	private View backView;
	private EditText oldPassEdit,newPassEdit,reNewPassEdit;
	private TextView nextBtn;
	/**
	 * Read once in loadOldPasswordState and later sent as codeInput when resetting.
	 */
	private String authCode;
	/**
	 * True when the user must type the old password; false when the auth code stands in for it.
	 */
	private boolean hasOldPassword;
	private LoginResponse loginResponse = null;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setContentView(inflater, container, R.layout.set_newpass_lay);
		// Must follow setContentView because it hides rows inside mView.
		loadOldPasswordState();
		return mView;
	}
	
	

    private void loadOldPasswordState() {
        // A stored auth code replaces the old password check
        authCode = App.getInstance().getAuthCode();
        // Only a non-empty code skips the old password; null or empty leaves the old-password row
        // visible.
        if(authCode != null && !authCode.isEmpty()){
        	hasOldPassword = false;
        	mView.findViewById(R.id.layout_old).setVisibility(View.GONE);
        	mView.findViewById(R.id.line_old).setVisibility(View.GONE);
        }else{
        	hasOldPassword =  true;
        }
		
	}



	@Override
	protected void initView() {
		TextView titleView = (TextView)mView. findViewById(R.id.title);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(R.string.input_set_newpass);
		
		backView = mView.findViewById(R.id.back);
		backView.setOnClickListener(this);
		
		nextBtn = (TextView)mView.findViewById(R.id.next);
		nextBtn.setOnClickListener(this);
		
		oldPassEdit = (EditText)mView.findViewById(R.id.oldpass);
		newPassEdit = (EditText)mView.findViewById(R.id.newpass);
		reNewPassEdit = (EditText)mView.findViewById(R.id.renewpass);
		

		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			dismiss();
			break;

		case R.id.next:
			// Any exception thrown by submitNewPassword is only printed; the user sees no message.
			try {
				submitNewPassword();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		
	} 
	
	private void submitNewPassword() throws Exception{
		String savePassWord = App.getInstance().getPassword();
		String oldPw = oldPassEdit.getText().toString();
		String newPw = newPassEdit.getText().toString();
		String reNewPw = reNewPassEdit.getText().toString();
		if(hasOldPassword && (oldPw == null || oldPw.isEmpty())){
			ToastUtil.show("请先输入旧密码");
		}else if(hasOldPassword && !MD5Security.md5(oldPw).equalsIgnoreCase(savePassWord)){
			ToastUtil.show("旧密码输入错误");
		}else if(newPw == null ||newPw.isEmpty()){
			ToastUtil.show(R.string.tx_input_password);
		}else if(reNewPw == null || reNewPw.isEmpty()){
			ToastUtil.show(R.string.tx_input_password_again);
		}else if(!newPw.equals(reNewPw)){
			ToastUtil.show(R.string.tx_input_password_wrong);
		}else if (!InputUtil.pwdValid(newPw)) {
			ToastUtil.show("请输入8~16位的字母、数字");
		}else {

			if(hasOldPassword){
				updatePassword(newPw);
				
			}else{
				resetPasswordAndLogin(newPw, authCode);
			}
		}
	}
	
	private void updatePassword(final String newPassword){
		EditUserInfoBean bean = new EditUserInfoBean();
		bean.password = newPassword;  
		
		// MessageFormat puts the coach id into coachInfoPath's placeholder; if the id is a number
		// it is formatted with locale grouping, so 12345 would become "12,345".
		HttpClientUtil.put(getActivity(), this, 
				MessageFormat.format(ApiEndpoints.coachInfoPath, App.getInstance().getCoachId()),
				HttpClientUtil.toPostRequest(bean), new OkHttpManager.Listener() {
					@Override
					public void onResponse(Object strResp) {
						handleUpdatePasswordResponse((String) strResp);
					}

					public void handleUpdatePasswordResponse(String resp) {
						LogUtil.printLogW(resp);
						try {
							BaseResponse resp1 = GsonUtil
									.parseDirectly(resp, BaseResponse.class);
							if(resp1.isResponseSuccess()){
								//服务器修改密码成功，本地退出登录
								App.getInstance().clearUserInfo();
								App.getInstance().saveUserInfo(getContext());
								EventBus.getDefault().post(new LogoutEvent());
								
								ToastUtil.show(R.string.set_newpass_success);
							}
						} catch (Exception e) {
							e.printStackTrace();
							}
				};
				}, new RequestErrorListener(getContext()) {
					@Override
					public void onErrorResponse(IOException ex) {
						super.onErrorResponse(ex);
						ex.printStackTrace();
					}
				});
	}
	
	
	private void resetPasswordAndLogin(final String newPassword, String authCode){
		final RegisterBean bean = new RegisterBean();
		// Uses App's stored mobile, such as the one RegisterFragment.requestAuthCode saves, since
		// this screen has no phone field.
		bean.mobile = App.getInstance().getMobile();
		bean.codeInput = authCode;
		bean.password = newPassword;
		
		// Same endpoint and bean type as registration, but without a name.
		HttpClientUtil.post(getActivity(), this, ApiEndpoints.coachesPath,
				HttpClientUtil.toPostRequest(bean), new OkHttpManager.Listener() {
					@Override
					public void onResponse(Object strResp) {
						handleResetPasswordResponse((String) strResp);
					}

					public void handleResetPasswordResponse(String response) {
						LogUtil.printLogW(response);
						loginResponse = 
                        GsonUtil.parseDirectly(response, LoginResponse.class);
						// A null parse result or an unsuccessful reply leaves the screen as it is.
						if(loginResponse != null && loginResponse.isResponseSuccess()){
							App.getInstance().setCoachId(loginResponse.data.coachId);
                            App.getInstance().setToken(loginResponse.data.token);
                            App.getInstance().setMobile(bean.mobile);
                            App.getInstance().setPassword(newPassword);
                            App.getInstance().saveUserInfo(getContext());
                            
                            Intent intent = new Intent(getActivity(),TeacherActivity.class);
                            startActivity(intent);
                            // Finishing the host activity keeps Back from returning to this
                            // screen.
                            getActivity().finish();
						}
				};
				}, new RequestErrorListener(getContext()) {
					@Override
					public void onErrorResponse(IOException ex) {
						super.onErrorResponse(ex);
						ex.printStackTrace();
					}
					
				});
	}
}
