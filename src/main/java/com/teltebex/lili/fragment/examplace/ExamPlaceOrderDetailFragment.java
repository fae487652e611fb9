/*
 * Shows one exam place booking inside a dialog fragment. newInstance stores an EpOrderList in the
 * arguments, and initView reads it back, treats the first EPOrderDetail as the order on display,
 * and sets the status text, icon, name, tips, total, date and plan rows from that order's state
 * and type. Clicks on back, cancel and pay all go through onBackClick. Cancel asks for
 * confirmation and then posts a cancel request with the list's payorder id, while pay closes the
 * dialog and posts a PayOrderEvent. Dismissing the dialog also posts an OrderRefreshEvent so
 * listeners can reload.
 */
package com.teltebex.lili.fragment.examplace;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.ApiEndpoints;

import app.event.HolderGroup;

import app.http.RequestErrorListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltebex.lili.bean.PostPlaceOrderCancel;
import com.teltebex.lili.bean.data.EPOrderDetail;
import com.teltebex.lili.bean.data.EpOrderList;
import com.teltebex.lili.bean.response.BaseResponse;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.fragment.dialog.WarnDialogFragment;
import com.teltebex.lili.utils.ChannelUtils;
import com.teltebex.lili.utils.DataConvert;
import com.teltebex.lili.utils.DateUtil;
import com.teltebex.lili.utils.FormatUtils;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.LogUtil;
import com.teltebex.lili.utils.ResourceUtil;
import com.teltebex.lili.utils.ToastUtil;
import com.teltebex.lili.utils.UMengUtils;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.teltebex.lili.widget.PlanInfoView;
import com.weidriving.henghe.R;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExamPlaceOrderDetailFragment extends BaseDialogFragment {
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.right_but)
    TextView mTvCancle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_order_total)
    TextView tvOrderTotal;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.lay_plan_info)
    LinearLayout layPlanInfo;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_tips_title)
    TextView tvTipsTitle;
    @BindView(R.id.tv_tips_sub3)
    TextView tvTipsSub3;

    @BindView(R.id.tv_return_fail_title)
    TextView tvReturnFailTitle;
    @BindView(R.id.tv_return_fail)
    TextView tvReturnFail;
    @BindView(R.id.tv_return_title)
    TextView tvReturnTitle;
    @BindView(R.id.tv_return)
    TextView tvReturn;

    @BindView(R.id.btn_pay)
    TextView btnPay;

    /**
     * Set from the first element of orderList.orders in initView, and it stays null when that list
     * is null or empty.
     */
    private EPOrderDetail orderDetail;
    /**
     * Read from the arguments in initView, and cancelOrder takes its payorder id from it, so
     * cancelling relies on initView having run first.
     */
    private EpOrderList orderList;
    private static final String KEY_DATA_BEAN = "databean";

    /**
     * orderList must not be null, because initView reads orderList.orders without a null check.
     */
    public static ExamPlaceOrderDetailFragment newInstance(EpOrderList orderList) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_DATA_BEAN, orderList);
        ExamPlaceOrderDetailFragment fragment = new ExamPlaceOrderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewInject(inflater, container, R.layout.fragment_dlg_examplace_order_detail);
        return mView;
    }

    @Override
    public void initView() {
        mTvTitle.setText("订单详情");
        // If orders is null or empty, nothing below runs and every view keeps its layout defaults.
        orderList = getArguments().getParcelable(KEY_DATA_BEAN);
        if (orderList.orders != null && !orderList.orders.isEmpty()) {
            orderDetail = orderList.orders.get(0);
            if (orderDetail != null) {
                int orderState = orderDetail.getState();
                tvStatus.setText(DataConvert.getEpOrderState(orderState));
                // Type 3 shows the extra tip view and puts the subject-three label before the
                // place name, while any other type uses the subject-two label and hides that tip.
                if (3 == orderDetail.getType()) {
                    tvTipsSub3.setVisibility(View.VISIBLE);
                    tvOrderName.setText(String.format("科目三%s", orderDetail.getPlaceName()));
                } else {
                    tvTipsSub3.setVisibility(View.GONE);
                    tvOrderName.setText(String.format("科目二%s", orderDetail.getPlaceName()));
                }
                // Picks the icon by state: 0 and 2 get the loading icon, 1 and 3 the success icon,
                // and any other value, for example 4 or 5, the delete icon.
                int mipmapId;
                switch (orderState) {
                    case 0:
                    case 2:
                        mipmapId = R.drawable.notice_loading;
                        break;
                    case 1:
                    case 3:
                        mipmapId = R.drawable.notice_successful;
                        break;
                    default://其他状态
                        mipmapId = R.drawable.notice_delete;
                        break;
                }
                // Sets the icon in the top drawable slot, so it sits above the status text.
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(null, ResourceUtil.getDrawable(getContext(), mipmapId), null, null);
                // Only states 0 and 1 show the right button, and it acts as the cancel-booking
                // action.
                if (orderState == 0 || orderState == 1) {
                    mTvCancle.setText("取消预约");
                    mTvCancle.setVisibility(View.VISIBLE);
                } else {
                    mTvCancle.setVisibility(View.GONE);
                }
                // States 1 to 3 hide the tips and the info text, and showTipMessage("") here only
                // hides the pay button, because an empty value leaves tvInfo unchanged.
                if (1 == orderState || 2 == orderState || 3 == orderState) {
                    setTipsVisibility(View.GONE);
                    tvTips.setVisibility(View.GONE);
                    tvInfo.setVisibility(View.GONE);
                    showTipMessage("");
                } else if (5 == orderState) {
                    tvTipsTitle.setVisibility(View.VISIBLE);
                    tvTipsTitle.setText("关闭原因");
                    String text = orderDetail.getRemark();
                    tvTips.setText(text == null ? "" : text);
                    showTipMessage("退款问题请联系客服");
                    tvTipsSub3.setVisibility(View.GONE);
                    resetReturnInfo();
                } else if (0 == orderState) {
                    setTipsVisibility(View.GONE);
                    if (ChannelUtils.isHenghe(getContext())) {
                        showTipMessage("请在30分钟内转账给客服");
                    } else {
                        btnPay.setVisibility(View.VISIBLE);
                    }
                    tvTipsSub3.setVisibility(View.GONE);
                } else {
                    setTipsVisibility(View.GONE);
                    showTipMessage("退款问题请联系客服");
                    tvTipsSub3.setVisibility(View.GONE);
                    resetReturnInfo();
                    hideReturnFailInfo();
                }
                // The total comes from the list, not the first order, and is divided by 100. For
                // example, 12345 becomes 123.45f, which float2String formats before the 元 suffix
                // is added.
                tvOrderTotal.setText(String.format("%s元", FormatUtils.float2String(orderList.getPayTotal() / 100F)));
                // The date shown is the rstart of the first order only.
                tvOrderDate.setText(String.format("%s", DateUtil.getYearMonthDay2(orderDetail.getRstart())));

                // Passes the whole list, so the plan view gets every order and not only the first
                // one shown above.
                showPlanInfo(orderList.orders);
            }
        }
    }

    private void showPlanInfo(List<EPOrderDetail> orderList) {
        // Appends a new PlanInfoView on each call, and nothing removes views added earlier.
        PlanInfoView planInfoView = new PlanInfoView(getContext());
        planInfoView.setOrderData(orderList);
        layPlanInfo.addView(planInfoView);
    }

    private void hideReturnFailInfo() {
        tvReturnFailTitle.setVisibility(View.GONE);
        tvReturnFail.setVisibility(View.GONE);
    }

    private void resetReturnInfo() {

    }

    private void setTipsVisibility(int visibility) {
        tvTipsTitle.setVisibility(visibility);
        tvTips.setVisibility(visibility);
    }

    /**
     * Always hides the pay button. A null or empty value leaves tvInfo's current text untouched.
     */
    private void showTipMessage(String value) {
        btnPay.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(value)) {
            tvInfo.setText(value);
        }
    }

    /**
     * Back and pay both close the dialog, and pay also posts a PayOrderEvent after dismissing.
     */
    @OnClick({R.id.back, R.id.right_but, R.id.btn_pay})
    void onBackClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                dismissAllowingStateLoss();
                break;
            case R.id.right_but://取消预约
                showCancelConfirmDialog();
                // The analytics event is recorded once the confirmation dialog is shown, whether
                // or not the user then confirms.
                UMengUtils.onEvent("click2", "发现", "已预约考场-点击取消预约");
                break;
            case R.id.btn_pay:
                dismissAllowingStateLoss();
                EventBus.getDefault().post(new HolderGroup.PayOrderEvent());
                break;
        }
    }

    private void showCancelConfirmDialog() {
        final WarnDialogFragment dialog = new WarnDialogFragment();
        dialog.setTitle("温馨提示");
        dialog.setMessage("取消预约订单？");
        dialog.setSureText("确定");
        dialog.setCancelText("取消");
        dialog.setFullScreen(false);
        // The confirmation dialog closes after any of its buttons is tapped, and only btn_sure
        // calls cancelOrder.
        dialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_sure:
                        cancelOrder();
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
        showDialogFragment(dialog);
    }

    private void cancelOrder() {
        PostPlaceOrderCancel postPlaceOrderCancel = new PostPlaceOrderCancel();
        // The cancel request uses the list's payorder id, not an id taken from orderDetail.
        postPlaceOrderCancel.orderId = orderList.getPayorderId();
        HttpClientUtil.post(getContext(), this, ApiEndpoints.examPlaceOrderCancelPath, HttpClientUtil.toPostRequest(postPlaceOrderCancel), new OkHttpManager.Listener() {
            @Override
            public void onResponse(Object response) {
                handleCancelResponse((String) response);
            }

            public void handleCancelResponse(String response) {
                try {
                    LogUtil.printLogW("______postOrder___" + response);
                    BaseResponse baseResponse = GsonUtil.parseDirectly(response, BaseResponse.class);
                    // parseDirectly alerts a non-success response itself. An answer that cannot be
                    // parsed shows a failure toast; network errors show the error toast.
                    if (baseResponse.isResponseSuccess()) {
                        ToastUtil.show("订单取消成功");
                        EventBus.getDefault().post(new HolderGroup.OrderRefreshEvent());
                        // Dismissing here also triggers onDismiss, which posts one more
                        // OrderRefreshEvent after the one above.
                        dismissAllowingStateLoss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show("订单取消失败");
                }
            }
        }, new RequestErrorListener(getContext()) {
            @Override
            public void onErrorResponse(IOException e) {
                // Keeps the parent's error handling and only adds a printed stack trace.
                super.onErrorResponse(e);
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Posted on every dismissal, whether through back, pay, a successful cancel or any other
        // path, so listeners reload even when nothing changed.
        EventBus.getDefault().post(new HolderGroup.OrderRefreshEvent());
    }
}
