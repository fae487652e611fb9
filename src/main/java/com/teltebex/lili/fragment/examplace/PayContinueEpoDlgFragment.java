/*
 * Shows a confirmation dialog for an exam-place booking that is still unpaid, built from an
 * EpOrderList passed in the arguments. When the view is created, the dialog fills its text views
 * from the first order, registers with EventBus and starts a 30-minute payment countdown. From
 * there the user can pay, which opens a pay dialog with the remaining time, or cancel, which posts
 * a cancel request for the list's pay-order id. When the countdown runs out the order is cancelled
 * and an OrderTimeoutEvent is posted. onDestroy unregisters from EventBus and stops the timer.
 */
package com.teltebex.lili.fragment.examplace;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.teltebex.lili.utils.DataConvert;
import com.teltebex.lili.utils.DateUtil;
import com.teltebex.lili.utils.DialogUtil;
import com.teltebex.lili.utils.FormatUtils;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.LogUtil;
import com.teltebex.lili.utils.ToastUtil;
import com.teltebex.lili.utils.UMengUtils;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.teltebex.lili.widget.DialogAlert;
import com.weidriving.henghe.R;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayContinueEpoDlgFragment extends BaseDialogFragment {

    @BindView(R.id.title)
    TextView mTvTitle;

    @BindView(R.id.right_but)
    TextView mTvCancle;

    @BindView(R.id.tv_order_timeleft)
    TextView tvOrderTimeleft;

    @BindView(R.id.tv_order_times)
    TextView tvOrderTimes;

    @BindView(R.id.tv_order_total)
    TextView tvOrderTotal;

    @BindView(R.id.tv_order_name)
    TextView tvOrderName;

    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;

    @BindView(R.id.tv_order_car)
    TextView tvOrderCar;

    @BindView(R.id.tv_tips_sub3)
    TextView tvTipsSub3;

    @BindView(R.id.tv_pay)
    TextView tvPay;

    @BindView(R.id.btn_pay)
    TextView btnPay;

    @BindView(R.id.tv_coupon_tips)
    TextView tvCouponTips;

    public static final String ORDERS_KEY = "orders";

    /**
     * Only the first order of the list; it is used just to fill the views, while payment and
     * cancellation use the pay-order id and total of the whole list.
     */
    private EPOrderDetail currentOrder = null;
    private EpOrderList orderList = null;
    /**
     * Last tick value of the countdown, handed to the pay dialog; it stays 0 until the timer's
     * first tick.
     */
    private long remainingMillis;

    /**
     * The 30-minute window (1,800,000 ms) counts from the moment the view is created, not from any
     * time stored in the order, and ticks once a second.
     */
    private CountDownTimer payCountDownTimer = new CountDownTimer(30 * 60 * 1000, 1000) {
        @Override
        public void onTick(long msec) {
            // Splits the remaining time into whole minutes and leftover seconds; for example msec
            // = 125000 gives minute = 2 and second = (125000 - 120000) / 1000 = 5.
            long minute = msec / 1000 / 60;
            long second = (msec - minute * 60 * 1000) / 1000;
            tvOrderTimeleft.setText(String.format("支付剩余时间：%s分%s秒", minute, second));
            remainingMillis = msec;
        }

        @Override
        public void onFinish() {
            tvOrderTimeleft.setText(String.format("支付剩余时间：0分0秒"));
            // Cancellation waits for the user to acknowledge the alert; only its callback cancels
            // the order.
            DialogUtil.alter(getContext(), "订单已超过支付时间，请重新下单", new DialogAlert.ClickCBListener() {
                @Override
                public void callback() {
                    super.callback();
                    cancelOrder();
                    // This fragment subscribes to OrderTimeoutEvent itself, so this post also
                    // dismisses it, along with any other registered subscriber.
                    EventBus.getDefault().post(new HolderGroup.OrderTimeoutEvent());
                }
            });
        }
    };

    /**
     * The order list travels as a Serializable argument, so bindOrderInfo can read it back from
     * getArguments.
     */
    public static PayContinueEpoDlgFragment newInstance(EpOrderList orderList) {
        Bundle args = new Bundle();
        args.putSerializable(ORDERS_KEY, orderList);
        PayContinueEpoDlgFragment fragment = new PayContinueEpoDlgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewInject(inflater, container, R.layout.fragment_dlg_continue_pay_epo);

        // Binding comes before the timer starts, because each tick writes into tvOrderTimeleft.
        bindOrderInfo();
        EventBus.getDefault().register(this);
        payCountDownTimer.start();
        return mView;
    }

    private void bindOrderInfo() {
        // Expects the arguments set by newInstance.
        orderList = (EpOrderList) getArguments().getSerializable(ORDERS_KEY);
        // When orders is null, no view is filled and the layout defaults stay.
        if (orderList.orders != null) {
            currentOrder = orderList.orders.get(0);
            if (3 == currentOrder.getType()) {
                tvTipsSub3.setVisibility(View.VISIBLE);
                tvOrderName.setText(String.format("科目三%s", currentOrder.getPlaceName()));
            } else {
                tvTipsSub3.setVisibility(View.GONE);
                tvOrderName.setText(String.format("科目二%s", currentOrder.getPlaceName()));
            }
            // Amounts are stored in cents and shown in yuan; for example 12345 becomes 123.45
            // before float2String formats it.
            tvOrderTotal.setText(String.format("%s元", FormatUtils.float2String(currentOrder.getPriceTotal() / 100F)));
            tvPay.setText(String.format("%s元", FormatUtils.float2String(currentOrder.getPayTotal() / 100F)));
            // The button text tells a paid booking from a free one (payTotal of 0 or less); both
            // cases open the same pay dialog.
            if (currentOrder.getPayTotal() > 0) {
                btnPay.setText("确认预约");

            } else {
                btnPay.setText("免费预约");
            }

            // For favorType 2 the visibility of tvCouponTips is not touched and keeps its layout
            // value.
            if (currentOrder.getFavorType() != 2) {
                int couponYue = currentOrder.getCouponTotal();
                if (couponYue > 0) {
                    tvCouponTips.setText(String.format("赠送学时已抵扣%s元", FormatUtils.float2String(couponYue / 100F)));
                    tvCouponTips.setVisibility(View.VISIBLE);
                } else {
                    tvCouponTips.setVisibility(View.GONE);
                }
            }

            tvOrderTimes.setText(String.format("%s", DateUtil.getHourMinute(currentOrder.getRstart(), currentOrder.getRend())));
            tvOrderDate.setText(String.format("%s", DateUtil.getYearMonthDay2(currentOrder.getRstart())));

            String carNo = currentOrder.getCarNo();
            // An empty car number is replaced by a prompt text, so the car line never shows only
            // the licence type.
            if (carNo.isEmpty()) {
                carNo = "请联系客服添加车牌";
            }
            tvOrderCar.setText(String.format("%s %s", DataConvert.getDlType(currentOrder.getDrtype()), carNo));
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the register in onCreateView, so no EventBus event reaches
        // a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (payCountDownTimer != null) {
            // Cancelling stops onFinish from firing after destroy and cancelling the order; the
            // null check guards a second onDestroy call.
            payCountDownTimer.cancel();
            payCountDownTimer = null;
        }
    }

    @Override
    public void initView() {
        mTvTitle.setText("确认订单");
        mTvCancle.setText("取消预约");
    }

    @OnClick({R.id.back, R.id.right_but, R.id.btn_pay})
    void onBackClick(View v) {
        // One handler serves all three clickable views and tells them apart by view id.
        switch (v.getId()) {
            case R.id.back: {
                // Back only closes the dialog; the order stays open and is not cancelled.
                dismissAllowingStateLoss();
                break;
            }

            case R.id.right_but: {
                showCancelDialog();
                UMengUtils.onEvent("click2", "发现", "已预约考场-点击取消预约");
                break;
            }

            case R.id.btn_pay: {
                showPayDialog();
                UMengUtils.onEvent("click2", "发现", "约考场-点击立即支付");
                break;
            }
            default:
                break;
        }
    }

    private void showCancelDialog() {
        // A confirmation step, so a single tap on the cancel button does not cancel the order.
        final WarnDialogFragment warnDialog = new WarnDialogFragment();
        warnDialog.setTitle("温馨提示");
        warnDialog.setMessage("取消预约订单？");
        warnDialog.setSureText("确定");
        warnDialog.setCancelText("取消");
        warnDialog.setFullScreen(false);
        warnDialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_sure: {
                        cancelOrder();
                        break;
                    }
                    default:
                        break;
                }
                // Any button closes the warning; only btn_sure goes on to cancel.
                warnDialog.dismiss();
            }
        });
        showDialogFragment(warnDialog);
    }

    private void showPayDialog() {
        // Pays the list's total by its pay-order id, as cancelOrder cancels by it.
        OrderPayTrainDialogFragment payDlg = OrderPayTrainDialogFragment.newInstance(orderList.getPayTotal(), orderList.getPayorderId(), remainingMillis);
        showDialogFragment(payDlg);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // 关闭支付
        EventBus.getDefault().post(new HolderGroup.PayDialogCloseEvent());
        // The close event is posted before super, whichever way the dialog closes.
        super.onDismiss(dialog);
    }

    private void cancelOrder() {
        PostPlaceOrderCancel postOrder = new PostPlaceOrderCancel();
        // The cancel request uses the list's pay-order id, so every order paid together is
        // cancelled as one.
        postOrder.orderId = orderList.getPayorderId();
        HttpClientUtil.post(getContext(), this,
                ApiEndpoints.examPlaceOrderCancelPath,
                HttpClientUtil.toPostRequest(postOrder),
                new OkHttpManager.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        String result = (String) o;
                        try {
                            LogUtil.printLogW("______postOrder___" + result);
                            BaseResponse baseResponse = GsonUtil.getSingleBean(result, BaseResponse.class);
                            if (baseResponse.isResponseSuccess()) {
                                // The toast and close event appear only for orders with an amount
                                // to pay; free bookings are dismissed silently.
                                if (orderList.getPayTotal() > 0) {
                                    ToastUtil.show("订单取消成功");
                                    EventBus.getDefault().post(new HolderGroup.PayDialogCloseEvent());
                                }
                                dismissAllowingStateLoss();
                            } else {
                                // On a server-side failure the dialog stays open with the server
                                // message. An answer that cannot be parsed shows a failure toast;
                                // network errors show the error toast.
                                ToastUtil.show(baseResponse.msgInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.show("订单取消失败");
                        }
                    }
                },  new RequestErrorListener(getContext()) {
                    @Override
                    public void onErrorResponse(IOException ex) {
                        super.onErrorResponse(ex);
                        ex.printStackTrace();
                    }
                });
    }

    /**
     * 只是关闭支付
     */
    @Subscribe
    public void onEventMainThread(HolderGroup.OrderTimeoutEvent event) {
        // Dismisses for any OrderTimeoutEvent, whether it comes from this fragment's own timer or
        // from elsewhere.
        dismissAllowingStateLoss();
    }
}
