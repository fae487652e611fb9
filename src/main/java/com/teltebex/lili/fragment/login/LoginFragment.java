/*
 * Signs a user in by phone number and password, either automatically from credentials saved in App
 * or from the form. onCreateView binds the layout and then calls autoFillAccount, which fills the
 * phone field and calls reLogin when a mobile is saved. reLogin posts the saved password only when
 * App holds no token. A manual login validates the form, clears the stored login info and posts
 * the credentials; on success it saves the coach id, token, mobile and password in App, which a
 * later automatic login reads. Both successful paths open TeacherActivity and finish the current
 * activity.
 */
package com.teltebex.lili.fragment.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.config.ApiEndpoints;

import app.http.RequestErrorListener;

import com.teltebex.lili.App;
import com.teltebex.lili.activity.TeacherActivity;
import com.teltebex.lili.bean.LoginBean;
import com.teltebex.lili.bean.response.LoginResponse;
import com.teltebex.lili.fragment.BaseFragment;
import com.teltebex.lili.utils.ABTextUtil;
import com.teltebex.lili.utils.DialogUtil;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.LogUtil;
import com.teltebex.lili.utils.UMengUtils;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.teltebex.lili.widget.ClearEditText;
import com.weidriving.henghe.R;

public class LoginFragment extends BaseFragment implements View.OnClickListener {
	private TextView forgetPwdView = null;
	private Button loginButton = null;
	private ClearEditText phoneEdit = null;
	private ClearEditText passwordEdit = null;	
	
	private TextView titleView = null;
	private TextView tipsView = null;
	private LoginResponse loginResponse;
	
	private boolean autoLogin = true;	
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		attachView(inflater, container, R.layout.login_lay);
		// Must run after the layout is attached, because it writes to phoneEdit, which is assigned
		// only in initViews.
		autoFillAccount();
		return rootView;
	}

	/**
	 * 根据本地账号密码自动登录
	 */
	private void autoFillAccount() {
		String userName = App.getInstance().getMobile();
		// With no saved mobile nothing happens, and the user logs in through the form.
		if (!ABTextUtil.isEmpty(userName)) {
			phoneEdit.setText(userName);
			reLogin(userName);
		}

	}
	
	/**
	 * 使用本地保存的密码重新登录
	 */
	private void reLogin(final String phone) {
		//本地没有token时才重新登录
		boolean noToken = TextUtils.isEmpty(App.getInstance().getToken());	
		
		// A request needs both a missing token and a saved password; if either is absent, nothing
		// is sent and the form stays on screen.
		if (noToken) {
			String password = App.getInstance().getPassword();	
			if (!TextUtils.isEmpty(password)) {
				LoginBean params = new LoginBean();
				params.mobile = phone;
				params.password = password;
				HttpClientUtil.post(getActivity(), LoginFragment.this, ApiEndpoints.LOGIN_URL, HttpClientUtil
						.toPostRequest(params), new OkHttpManager.Listener<String>() {
					@Override
					public void onResponse(String s) {
						parseResponse(s);
					}

					public void parseResponse(final String response) {
						try {
							LogUtil.printLogW("_______relogin________");
							// Any exception here, including a null result when parsing fails, is
							// caught below and only printed, leaving the screen unchanged.
							final LoginResponse loginResponse = GsonUtil.parseDirectly(response, LoginResponse.class, false);
							if (loginResponse.isResponseSuccess()) {
								LoginFragment.this.loginResponse = loginResponse;
								// 登录成功
								
								Activity activity = getActivity();
								// getActivity() returns null once the fragment is detached, so
								// navigation is skipped then; the coach id and token are still
								// saved below either way.
								if (activity != null) {
									App.getInstance().onLoginSuccess(activity);
									startActivity(new Intent(activity, TeacherActivity.class));
									activity.finish();
								}
								
								App.getInstance().setCoachId(LoginFragment.this.loginResponse.data.coachId);
								App.getInstance().setToken(LoginFragment.this.loginResponse.data.token);
								UMengUtils.onEvent("001");
							} else {
								//重新登录失败
								phoneEdit.setText("1");
								App.getInstance().setMobile("1");
								UMengUtils.onEvent("002");
								LogUtil.printLogW("__________BufferedReader_relogin____________" + loginResponse.msgInfo);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}							
					}
				}, new RequestErrorListener(getActivity()));

			}
		}
	}	
	
	@Override
	protected void initViews() {
		titleView = (TextView) rootView.findViewById(R.id.title);
		View view = rootView.findViewById(R.id.back);
		view.setVisibility(View.GONE);
		forgetPwdView = (TextView) rootView.findViewById(R.id.tv_forget_pwd);
		tipsView = (TextView) rootView.findViewById(R.id.tv_tips);
		loginButton = (Button) rootView.findViewById(R.id.btn_login);
		phoneEdit = (ClearEditText) rootView.findViewById(R.id.et_phone_number);
		passwordEdit = (ClearEditText) rootView.findViewById(R.id.et_password);		
		
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(R.string.login);
		
		forgetPwdView.setOnClickListener(this);
		rootView.findViewById(R.id.btn_register).setOnClickListener(this);
		loginButton.setOnClickListener(this);
		
		clearTips();
	}	
	
	private void clearTips() {
		tipsView.setText("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			login();
			break;
			case R.id.tv_forget_pwd:
			// Replaces the content of R.id.centfragment with FindPassFragment.
			showFragment(getFragmentManager(), R.id.centfragment, FindPassFragment.class);
			break;
			case R.id.btn_register:
			RegisterFragment f = new RegisterFragment();
			f.show(getFragmentManager(), RegisterFragment.class.getName());
			break;
		default:
			break;
		}
	}
	
	/**
	 * 手机号码登录
	 */
	private void login() {
		final String phoneNum = phoneEdit.getText().toString();
		final String password = passwordEdit.getText().toString();
		// tipsView shows the first problem found: empty phone, then empty password, then a failed
		// password check.
		if (ABTextUtil.isEmpty(phoneNum)) {
			tipsView.setText(R.string.tx_input_phone_no);
		} else if (ABTextUtil.isEmpty(password)) {
			tipsView.setText(R.string.tx_input_password);
		} else if (validatePassword(password)) {
			clearTips();
			// App's stored login info is cleared before posting; only a successful reply writes
			// new values back.
			App.getInstance().clearLoginInfo();
			final LoginBean params = new LoginBean();
			params.mobile = phoneNum;
			params.password = password;			
			
			HttpClientUtil.post(getActivity(), LoginFragment.this, ApiEndpoints.LOGIN_URL, HttpClientUtil
					.toPostRequest(params), new OkHttpManager.Listener<String>() {
				@Override
				public void onResponse(String response) {
					parseResponse(response);
				}

				public void parseResponse(String response) {

					LoginResponse resp = GsonUtil.parseDirectly(response, LoginResponse.class, false);
					// A reply that can't be parsed yields null and shows the generic login failure
					// text.
					if (resp == null) {
						tipsView.setText(R.string.login_fail);
					} else if (resp.isResponseSuccess()) {
						// 登录成功
						loginResponse = resp;
						App.getInstance().setCoachId(loginResponse.data.coachId);
						App.getInstance().setToken(loginResponse.data.token);
						// Saving the mobile and password here lets autoFillAccount and reLogin
						// sign in again later without the form.
						App.getInstance().setMobile(phoneNum);
						App.getInstance().setPassword(password);
						UMengUtils.onEvent("001");

						FragmentActivity activity = getActivity();
						if (activity != null) {
							App.getInstance().onLoginSuccess(activity);
						}

						navigateToTeacher();
					} else if ("24".equals(resp.code)) {
						if (resp.data != null && !TextUtils.isEmpty(resp.data.reason)) {
							DialogUtil.alter(getContext(), resp.data.reason);
						} else {
							DialogUtil.alter(getContext(), resp.msgInfo);
						}
					} else {
						tipsView.setText(resp.msgInfo);
						UMengUtils.onEvent("002");
					}
				}
			}, new RequestErrorListener(getActivity()));
					
		} else {
			tipsView.setText(R.string.login_fail);
		}
	}	

	/**
	 * Opens TeacherActivity and finishes the host activity so the login screen is not left behind;
	 * skipped when the fragment is no longer attached.
	 */
	private void navigateToTeacher() {
		
		Activity activity = getActivity();
		if (activity != null) {
			startActivity(new Intent(activity, TeacherActivity.class));
			activity.finish();
		}
	}	
	
	/**
	 * 验证密码
	 */
	private boolean validatePassword(String password) {
		return true;
	}	
}
