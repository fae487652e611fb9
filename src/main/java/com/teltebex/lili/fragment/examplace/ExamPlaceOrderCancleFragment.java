/*
 * Dialog that shows one exam-place booking from its parcelable argument: the booked date and time
 * range, then place, licence type and subject. The back view closes it, and the btn_go view opens
 * CoachesAccountFragment. On dismiss it posts OrderRefreshEvent so that subscribed lists reload.
 */
package com.teltebex.lili.fragment.examplace;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.event.HolderGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltebex.lili.bean.data.EPOrderDetail;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.fragment.pay.CoachesAccountFragment;
import com.teltebex.lili.utils.DataConvert;
import com.teltebex.lili.utils.DateUtil;
import com.weidriving.henghe.R;

import org.greenrobot.eventbus.EventBus;

public class ExamPlaceOrderCancleFragment  extends BaseDialogFragment {
	@BindView(R.id.title)
	TextView mTvTitle;
	@BindView(R.id.tv_order_times)
	TextView tvOrderTimes;
	@BindView(R.id.tv_order_subject)
	TextView tvOrderSubject;
	
	private EPOrderDetail order;
	
	private static final String ARG_DATA_BEAN = "databean";
	/**
	 * The order is stored under ARG_DATA_BEAN; initView reads it back and expects it to be there.
	 */
	public static ExamPlaceOrderCancleFragment newInstance(EPOrderDetail order) {
		Bundle args = new Bundle();
		args.putParcelable(ARG_DATA_BEAN, order);
		ExamPlaceOrderCancleFragment fragment = new ExamPlaceOrderCancleFragment();
		fragment.setArguments(args);
		return fragment;
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		viewInject(inflater, container, R.layout.fragment_dlg_examplace_order_cancle);
		// Binding runs after viewInject because the bound views are looked up in mView.
		ButterKnife.bind(this, mView);
		return mView;
	}

	@Override
	public void initView() {
		mTvTitle.setText("预约考场详情");
		order = getArguments().getParcelable(ARG_DATA_BEAN);
		// Shows the month and day of rstart, followed by the hour-and-minute span from rstart to
		// rend.
		tvOrderTimes.setText(String.format("您预约%s%s", DateUtil.getMonthDay(order.getRstart()), DateUtil.getHourMinute(order.getRstart(), order.getRend())));
		// Joins place name, licence type and subject name with no separators.
		tvOrderSubject.setText(String.format("%s%s%s", order.getPlaceName(), DataConvert.getDlType(order.getDrtype()), DataConvert.getSubjectName(order.getType())));

	}

	@OnClick({R.id.back,R.id.btn_go})
	void onBackClick(View view){
		switch (view.getId()){
			case R.id.back:
				dismissAllowingStateLoss();
				break;
			case R.id.btn_go:
				// Opens the account screen as another dialog and leaves this one open.
				showDialogFragment(new CoachesAccountFragment());
				break;
		}
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		
		// Other subscribed screens reload once this dialog closes.
		EventBus.getDefault().post(new HolderGroup.OrderRefreshEvent());
	}

}
