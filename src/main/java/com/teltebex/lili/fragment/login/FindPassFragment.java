/*
 * Lets a user request an SMS verification code for a phone number and then move on to setting a
 * new password. requestAuthCode checks the number, saves it in App and sends a GET to the
 * auth-code endpoint. When the reply parses successfully, the response is stored in
 * authcodeResponse. goToNextStep uses that shared field as a gate: it refuses to go on until a
 * code has been requested, then saves the typed code in App and opens SetNewPassFragment. Both
 * steps start from onClick, which dispatches on the clicked view's id.
 */
package com.teltebex.lili.fragment.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.ApiEndpoints;

import com.teltebex.lili.App;
import com.teltebex.lili.bean.AuthCodeBean;
import com.teltebex.lili.bean.response.AuthcodeResponse;
import com.teltebex.lili.fragment.BaseFragment;
import com.teltebex.lili.utils.ABTextUtil;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.ResourceUtil;
import com.teltebex.lili.utils.ToastUtil;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.teltebex.lili.widget.AuthCodeTextView;
import com.weidriving.henghe.R;

import java.io.IOException;

public class FindPassFragment extends BaseFragment implements View.OnClickListener {
	private EditText phoneEdit = null;
	private EditText authCodeEdit = null;	
	private TextView titleView = null;
	private ImageView backButton = null;	
	private AuthCodeTextView authCodeView;
	/**
	 * Stays null until a code request parses successfully; goToNextStep treats null as "no code
	 * requested yet" and stops there.
	 */
	private AuthcodeResponse authcodeResponse;
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		attachView(inflater, container, R.layout.findpassword_lay);		
		return rootView;
	}
	
	@Override
	protected void initViews() {		
		backButton = (ImageView) rootView.findViewById(R.id.back);
		titleView = (TextView) rootView.findViewById(R.id.title);		
		backButton.setOnClickListener(this);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(ResourceUtil.getString(getActivity(), R.string.find_pass));
		
		authCodeView = (AuthCodeTextView)rootView.findViewById(R.id.get_auth_code);	
		rootView.findViewById(R.id.next).setOnClickListener(this);
		authCodeView.setOnClickListener(this);
		phoneEdit = (EditText)rootView.findViewById(R.id.phone_no);
		authCodeEdit = (EditText)rootView.findViewById(R.id.auth_code_edit);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_auth_code:
			requestAuthCode();
			break;
		case R.id.next:
			goToNextStep();
			break;
		case R.id.back:
			goBack();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 处理下一步点击事件
	 */
	private void goToNextStep(){
		// Checks run in order: phone, then an earlier code request, then the typed code; the first
		// one that fails shows its toast and stops. The phone is only checked for emptiness here,
		// not for the 11-character length enforced when requesting.
		String authCode = authCodeEdit.getText().toString();
		if (phoneEdit.getText().toString().isEmpty()) {
			ToastUtil.show(R.string.tx_input_phone_no);
		} else if (authcodeResponse == null) {
			ToastUtil.show("请先获取验证码");
		} else if (TextUtils.isEmpty(authCode)) {
			ToastUtil.show(R.string.tx_input_auth_code);
		} else {
			// The typed code is saved in App before the dialog opens, next to the mobile that
			// requestAuthCode stored.
			App.getInstance().setAuthCode(authCode);
			SetNewPassFragment newPassFragment = new SetNewPassFragment();
			newPassFragment.show(getFragmentManager(),SetNewPassFragment.class.getName());
		}
	}
	/**
	 * 处理短信验证码
	 */
	private void requestAuthCode() {
		String phoneNum = phoneEdit.getText().toString();
		if (ABTextUtil.isEmpty(phoneNum)) {
			ToastUtil.show(R.string.tx_input_phone_no);
		} else if (phoneNum.length() != 11) {
			ToastUtil.show("请输入正确的手机号码");
		} else {
			//disable the auth code button while requesting
			authCodeView.setDisable();
			
			AuthCodeBean requestBean = new AuthCodeBean();
			requestBean.mobile = phoneEdit.getText().toString();
			// reqType 2 and userType 1 go out as query parameters, which toGetRequest builds from
			// the bean.
			requestBean.reqType = 2;
			requestBean.userType = 1;
			// The mobile is saved before the request is sent, so it is stored even when the
			// request later fails.
			App.getInstance().setMobile(requestBean.mobile);

			HttpClientUtil.get(getActivity(), FindPassFragment.this, ApiEndpoints.authCodesPath + "?" + HttpClientUtil.toGetRequest(requestBean),
					new OkHttpManager.Listener<String>() {
						@Override
						public void onResponse(String response) {
							parseResponse(response);
						}

						public void parseResponse(String response) {
							GsonUtil.parse(getContext(), response, AuthcodeResponse.class, new GsonUtil.ParseListener<AuthcodeResponse>() {
								@Override
								public void parseComplete(AuthcodeResponse result, boolean ok) {
									handleParsed(result, ok);
								}

								public void handleParsed(AuthcodeResponse response, boolean ok) {
									if (ok) {
										// On success the view is started and the response
										// recorded, which unlocks goToNextStep; in test mode the
										// returned code is copied straight into the input field.
										authCodeView.start();
										authcodeResponse = response;
										if(ApiEndpoints.isTestMode()){
											authCodeEdit.setText(authcodeResponse.data.authcode);
										}
										ToastUtil.show(R.string.tx_auth_code_suc);
									} else {
										// finish() is called on both failure paths, here on a
										// failed parse and below on an IOException, to pair with
										// the setDisable call made before sending.
										authCodeView.finish();
									}
								}
							});
						}
					}, new OkHttpManager.ErrorListener() {
						@Override
						public void onErrorResponse(IOException e) {
							authCodeView.finish();
							e.printStackTrace();
						}
					});
		}
	}
	
}
