/*
 * Shows the payment management dialog with a title and three buttons. Back closes it. The other
 * two buttons each open a new dialog, one to change the pay password and one to recover it.
 */
package com.teltebex.lili.fragment.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.weidriving.henghe.R;

public class PayManagerDialogFragment extends BaseDialogFragment
{
	@BindView(R.id.title)
	TextView mTvTile;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		viewInject(inflater, container, R.layout.fragment_dlg_pay_manager);
		
		return mView;
	}

	@Override
	protected void initView()
	{
		mTvTile.setText("支付管理");
	}

	/**
	 * All three ids share this handler, so each click is dispatched by the clicked view's id.
	 */
	@OnClick({ R.id.back, R.id.btn_modify_password, R.id.btn_find_password })
	void onClickEvent(View view)
	{
		switch (view.getId())
		{
			case R.id.back:
				dismiss();
				break;
			// 修改密码
			case R.id.btn_modify_password:
				// A new fragment is created on every tap, so each opening of the change or
				// recovery dialog starts from fresh state.
				ModifyPayPasswordDialogFragment modifyFrgment = new ModifyPayPasswordDialogFragment();
				showDialogFragment(modifyFrgment);
				break;
			case R.id.btn_find_password:
				FindPayPasswordDialogFragment findFragment = new FindPayPasswordDialogFragment();
				showDialogFragment(findFragment);
				break;
		}
	}
}
