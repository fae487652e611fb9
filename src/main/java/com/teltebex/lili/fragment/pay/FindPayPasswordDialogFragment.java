/*
 * Runs a two-step dialog for resetting the pay password. The verified flag decides which step the
 * next button runs. First the user asks for an SMS code for the logged-in mobile number and
 * submits it to the verify endpoint; success sets verified and swaps the code fields for two
 * password fields. Then submitNewPassword checks that both entries are six characters long and
 * equal, and posts the MD5 hash to the password endpoint. On success it shows a toast and closes.
 */
package com.teltebex.lili.fragment.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.config.ApiEndpoints;

import app.http.RequestErrorListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltebex.lili.App;
import com.teltebex.lili.bean.LoginedAuthCodeBean;
import com.teltebex.lili.bean.PostPayPwBean;
import com.teltebex.lili.bean.VerifyAuthCodeBean;
import com.teltebex.lili.bean.response.AuthcodeResponse;
import com.teltebex.lili.bean.response.BaseResponse;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.utils.ABTextUtil;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.LogUtil;
import com.teltebex.lili.utils.MD5Security;
import com.teltebex.lili.utils.ResourceUtil;
import com.teltebex.lili.utils.ToastUtil;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.teltebex.lili.widget.AuthCodeTextView;
import com.teltebex.lili.widget.ClearEditText;
import com.weidriving.henghe.R;

import java.io.IOException;

/**
 * 功能 : 忘记支付密码
 */
public class FindPayPasswordDialogFragment extends BaseDialogFragment {

	@BindView(R.id.title)
	TextView mTvTile;
	@BindView(R.id.et_pwd)
	ClearEditText mClearEditText;
	@BindView(R.id.et_pwd_re)
	ClearEditText mClearEditTextRe;
	@BindView(R.id.btn_next)
	Button btnNext;
	@BindView(R.id.actv_auth_code)
	AuthCodeTextView mAuthCodeTextView;
	@BindView(R.id.layout_code)
	View layoutCode;
	@BindView(R.id.et_auth_code)
	EditText et_auth_code;
	@BindView(R.id.tv_safe)
	TextView tv_safe;
	@BindView(R.id.line)
	View viewLine;
	@BindView(R.id.line_re)
	View viewLineRe;
	@BindView(R.id.line_top)
	View line_top;
	@BindView(R.id.layout_progress)
	View layout_progress;

	/**
	 * Set only by a successful code check and never reset. Once set, the next button submits the
	 * new password instead of verifying again.
	 */
	private boolean verified;   // 是否完成身份校验

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		viewInject(inflater, container, R.layout.fragment_dlg_find_pay_password);
		return mView;
	}

	@Override
	protected void initView() {
		mTvTile.setText("\u627e\u56de\u652f\u4ed8\u5bc6\u7801");
	}

	@OnClick({R.id.back, R.id.btn_next, R.id.actv_auth_code})
	void onViewClick(View view) {
		// One handler serves the back arrow, the next button and the code request view, told apart
		// by view id.
		switch (view.getId()) {
			case R.id.back:
				dismiss();
				break;
			case R.id.btn_next:
				onNextStep();
				break;
			case R.id.actv_auth_code:
				requestAuthCode();
				break;
			default:
				break;
		}
	}

	private void onNextStep() {
		if (verified) {
			submitNewPassword();
		} else {
			verifyAuthCode();
		}
	}

	private void requestAuthCode() {
		// The code view is disabled before the request is sent. Both failure paths below call
		// finish on it, and success calls start.
		mAuthCodeTextView.setDisable();
		LoginedAuthCodeBean loginedAuthCodeBean = new LoginedAuthCodeBean();
		// The code is requested for the logged-in user's mobile number from App, not for a typed
		// number.
		loginedAuthCodeBean.mobile = App.getInstance().getMobile();
		String url = ApiEndpoints.authCodeOnePath + "?" + HttpClientUtil.toGetRequest(loginedAuthCodeBean);
		HttpClientUtil.get(getActivity(), this, url, new OkHttpManager.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// 响应中包含验证码，不输出响应内容
				LogUtil.printLogW("_______geBaseDataResponse<T>_____");
				GsonUtil.parse(getContext(), response, AuthcodeResponse.class, new GsonUtil.ParseListener<AuthcodeResponse>() {
					@Override
					public void parseComplete(AuthcodeResponse result, boolean succeed) {
						if (succeed) {
							mAuthCodeTextView.start();
							tv_safe.setTextColor(ResourceUtil.getColor(getContext(), R.color.org_f4));
							// Only in test mode is the returned code copied straight into the
							// input field.
							if (ApiEndpoints.isTestMode()) {
								et_auth_code.setText(result.data.authcode);
							}
						} else {
							mAuthCodeTextView.finish();
							ToastUtil.show(result.msgInfo);
						}
					}
				});
			}
		}, new OkHttpManager.ErrorListener() {

			@Override
			public void onErrorResponse(IOException e) {
				mAuthCodeTextView.finish();
				e.printStackTrace();
			}
		});
	}

	// 校验验证码
	private void verifyAuthCode() {
		String authcode = et_auth_code.getText().toString();
		// An empty code is stopped here with a toast, and no request is sent.
		if (ABTextUtil.isEmpty(authcode)) {
			ToastUtil.show("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
			return;
		}
		VerifyAuthCodeBean verifyAuthCodeBean = new VerifyAuthCodeBean();
		verifyAuthCodeBean.mobile = App.getInstance().getMobile();
		verifyAuthCodeBean.codeInput = authcode;
		String url = ApiEndpoints.authCodeVerifyPath + "?" + HttpClientUtil.toGetRequest(verifyAuthCodeBean);
		HttpClientUtil.get(getActivity(), this, url, new OkHttpManager.Listener<String>() {

			@Override
			public void onResponse(String response) {
				LogUtil.printLogW("_______geBaseDataResponse<T>_____" + response);
				GsonUtil.parse(getContext(), response, AuthcodeResponse.class, new GsonUtil.ParseListener<AuthcodeResponse>() {
					@Override
					public void parseComplete(AuthcodeResponse result, boolean succeed) {
						if (succeed) {
							// From here on onNextStep routes to submitNewPassword.
							verified = true;
							// The progress bar, top line and code section are hidden. The two
							// password fields and their lines are shown, and the button text
							// changes.
							layout_progress.setVisibility(View.GONE);
							line_top.setVisibility(View.GONE);
							layoutCode.setVisibility(View.GONE);
							mClearEditText.setVisibility(View.VISIBLE);
							mClearEditTextRe.setVisibility(View.VISIBLE);
							viewLine.setVisibility(View.VISIBLE);
							viewLineRe.setVisibility(View.VISIBLE);
							btnNext.setText("\u5b8c\u6210");
						} else {
							ToastUtil.show(result.msgInfo);
						}
					}
				});
			}
		}, new OkHttpManager.ErrorListener() {

			@Override
			public void onErrorResponse(IOException e) {
				e.printStackTrace();
			}
		});
	}

	public void submitNewPassword() {
		String pwd = mClearEditText.getText().toString();
		String rePwd = mClearEditTextRe.getText().toString();
		// Each entry must be exactly six characters. For example, "12345" fails. The || stops at
		// the first bad field, so only one toast is shown.
		if (isInvalidPassword(pwd) || isInvalidPassword(rePwd)) {
			return;
		}
		// Both entries are already six characters here; any difference between them stops the
		// submit.
		if (!pwd.equals(rePwd)) {
			ToastUtil.show("\u5bc6\u7801\u8f93\u5165\u4e0d\u4e00\u81f4");
			return;
		}

		PostPayPwBean payPwBean = new PostPayPwBean();
		try {
			payPwBean.pw = MD5Security.md5(pwd);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Sent with the hashed password.
		payPwBean.reqType = "1";
		HttpClientUtil.post(getContext(), this, ApiEndpoints.passwordPath, HttpClientUtil.toPostRequest(payPwBean), new OkHttpManager.Listener<String>() {

			@Override
			public void onResponse(String response) {
				BaseResponse baseResponse = GsonUtil.parseDirectly(response, BaseResponse.class);
				// Only a success response shows the toast and closes the dialog. Other codes leave
				// it open with no message from this handler.
				if (baseResponse.isResponseSuccess()) {
					ToastUtil.show("\u4fee\u6539\u6210\u529f");
					dismiss();
				}
			}
		}, new RequestErrorListener(getActivity()) {
			@Override
			public void onErrorResponse(IOException error) {
				super.onErrorResponse(error);
			}
		});
	}

	private boolean isInvalidPassword(String pw) {
		// The length check is done only after the empty check, so pw.length() is never reached on
		// empty input.
		if (ABTextUtil.isEmpty(pw) || pw.length() != 6) {
			ToastUtil.show("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u652f\u4ed8\u5bc6\u7801");
			return true;
		}
		return false;
	}
}
