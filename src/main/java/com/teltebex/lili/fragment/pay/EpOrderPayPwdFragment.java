/*
 * Shows a dialog that asks for the six-cell pay password and checks it with the server. The amount
 * is passed in through newInstance arguments and shown in initView. When the grid is full,
 * onInputFinish sends the MD5 of the input to the password verify endpoint. On success it posts
 * PayPasswordVerifiedEvent and closes; other response codes lead to a retry alert, a prompt to
 * open CoachesAccountFragment, or the server's message. The fragment is registered on the default
 * EventBus from onCreateView until onDestroyView, so a PayDialogCloseEvent can close it.
 */
package com.teltebex.lili.fragment.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config.ApiEndpoints;

import app.event.HolderGroup;

import app.http.RequestErrorListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltebex.lili.bean.PostPayPwVerifyBean;
import com.teltebex.lili.bean.response.BaseResponse;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.utils.DialogUtil;
import com.teltebex.lili.utils.FormatUtils;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.LogUtil;
import com.teltebex.lili.utils.MD5Security;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.teltebex.lili.widget.DialogSubmit;
import com.jungly.gridpasswordview.GridPasswordView;
import com.weidriving.henghe.R;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能 :校验支付密码
 */
public class EpOrderPayPwdFragment extends BaseDialogFragment implements GridPasswordView.OnPasswordChangedListener {
	/**
	 * Bundle key that newInstance writes and initView reads for the amount.
	 */
	private static final String MONEY_ARG = "money";
	@BindView(R.id.tv_money)
	TextView tv_money;
	@BindView(R.id.gpv_pwd)
	GridPasswordView gpv_pwd;

	/**
	 * The amount read back from the arguments in initView. It is only used for display.
	 */
	private float money;

	public static EpOrderPayPwdFragment newInstance(float money) {
		Bundle args = new Bundle();
		args.putFloat(MONEY_ARG, money);
		EpOrderPayPwdFragment fragment = new EpOrderPayPwdFragment();
		fragment.setArguments(args);
		// Set here so every instance made through this factory opens as a non-fullscreen dialog.
		fragment.setFullScreen(false);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewInject(inflater, container, R.layout.fragment_dlg_input_paypwd_examplace);
		ButterKnife.bind(this, mView); //绑定注解
		// Paired with the unregister in onDestroyView. While registered, onDismissEvent receives
		// close events.
		EventBus.getDefault().register(this);
		return mView;
	}

	@Override
	protected void initView() {
		Bundle bundle = getArguments();
		// Assumes the fragment was made through newInstance. Without arguments, getArguments
		// returns null and this line throws.
		money = bundle.getFloat(MONEY_ARG);
		tv_money.setText(String.format("\uffe5 %s", FormatUtils.float2String(money)));
		gpv_pwd.setOnPasswordChangedListener(this);
		// After 400 ms the grid gets a programmatic click. The null check skips it if the bound
		// view field has since been cleared.
		gpv_pwd.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (gpv_pwd != null) {
					gpv_pwd.performClick();
				}
			}
		}, 400);
	}

	@Override
	public void onTextChanged(String psw) {

	}

	@Override
	public void onInputFinish(String psw) {
		// This is the only trigger for verification: it runs once all cells are filled.
		verifyPayPassword(psw);
	}

	/**
	 * 校验支付密码
	 *
	 * @param psw
	 */
	public void verifyPayPassword(String psw) {
		PostPayPwVerifyBean payPwVerifyBean = new PostPayPwVerifyBean();
		try {
			// Only the MD5 hash of the entered digits is sent. If hashing or sending throws, the
			// catch below prints it and no request is made.
			payPwVerifyBean.pw = MD5Security.md5(psw);
			HttpClientUtil.post(getActivity(), this, ApiEndpoints.passwordVerifyPath, HttpClientUtil.toPostRequest(payPwVerifyBean), new OkHttpManager.Listener<String>() {

				@Override
				public void onResponse(String response) {
					LogUtil.printLogI("response=" + response);
					BaseResponse baseResponse = GsonUtil.parseDirectly(response, BaseResponse.class, false);
					if (baseResponse.isResponseSuccess()) {
						// Subscribers get the verified event before this dialog closes.
						EventBus.getDefault().post(new HolderGroup.PayPasswordVerifiedEvent());
						dismissAllowingStateLoss();
					} else if ("14".equals(baseResponse.code)) {
						// Code "14" clears the grid so the user can enter the digits again after
						// the alert.
						gpv_pwd.clearPassword();
						DialogUtil.alter(getContext(), "\u5bc6\u7801\u9519\u8bef", "\u652f\u4ed8\u5bc6\u7801\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5", "\u91cd\u8bd5");
					} else if ("5045".equals(baseResponse.code)) {
						// Code "5045" shows the server's message with two buttons. Only the
						// callback below clears the grid and opens CoachesAccountFragment.
						DialogUtil.submit(
								getContext()
								, "\u652f\u4ed8\u63d0\u793a"
								, baseResponse.msgInfo
								, "\u53bb\u8bbe\u7f6e"
								, "\u53d6\u6d88"
								, true
								, true
								, new DialogSubmit.ClickCBListener() {
									@Override
									public void callback() {
										super.callback();
										gpv_pwd.clearPassword();
										showDialogFragment(CoachesAccountFragment.class);
									}
								});
					} else {
						// Every other code falls through to an alert with the server's msgInfo.
						DialogUtil.alter(getContext(), baseResponse.msgInfo);
					}
				}
			}, new RequestErrorListener(getActivity()) {
				@Override
				public void onErrorResponse(IOException error) {
					super.onErrorResponse(error);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 关闭窗口
	 *
	 * @param event
	 */
	@Subscribe
	public void onDismissEvent(HolderGroup.PayDialogCloseEvent event) {
		// Uses the state-loss variant, so the dialog can close even after its host has saved
		// state.
		dismissAllowingStateLoss();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	@OnClick(R.id.img_close)
	public void onClick() {
		dismissAllowingStateLoss();
	}
}
