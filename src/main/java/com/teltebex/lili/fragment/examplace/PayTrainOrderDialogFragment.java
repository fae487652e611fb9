/*
 * Shows a pending exam-place booking for confirmation, totals the amounts of the orders passed in
 * its arguments, and runs a 30-minute payment countdown. onCreateView binds the data, registers
 * this fragment on EventBus, takes over the back key and starts the timer; onDestroy unregisters
 * and stops the timer. The flag shouldCancelOnDismiss decides whether onDismiss sends a cancel
 * request for the pay order. The pay-start, pay-success, close and booking paths clear the flag,
 * and a pay-fail event sets it again. When the timer runs out and the user confirms the alert, the
 * fragment posts CloseOrderEvent, which it receives itself to close without a second cancel.
 */
package com.teltebex.lili.fragment.examplace;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.ApiEndpoints;

import app.event.HolderGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltebex.lili.bean.PostPlaceOrderCancel;
import com.teltebex.lili.bean.data.EPCarInfo;
import com.teltebex.lili.bean.data.EPOrderDetail;
import com.teltebex.lili.bean.data.EpOrderList;
import com.teltebex.lili.bean.response.BaseResponse;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.pay.wx.WxPayResultEvent;
import com.teltebex.lili.utils.ChannelUtils;
import com.teltebex.lili.utils.DateUtil;
import com.teltebex.lili.utils.DialogUtil;
import com.teltebex.lili.utils.FormatUtils;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.LogUtil;
import com.teltebex.lili.utils.ToastUtil;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.teltebex.lili.widget.DialogAlert;
import com.teltebex.lili.widget.DialogSubmit;
import com.teltebex.lili.widget.PlanInfoView;
import com.weidriving.henghe.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单：展示订单信息并倒计时支付，关闭时取消未支付的订单
 */
public class PayTrainOrderDialogFragment extends BaseDialogFragment {


    /**
     * Argument key for the Parcelable EpOrderList that bindOrderData reads back.
     */
    public static final String ORDERS_KEY = "orders";
    /**
     * Decides whether dismissal cancels the order. It starts true, so any close counts as
     * abandoning the order unless a pay, keep or close path clears it first, or the dialog is torn
     * down to be recreated (onDestroyView).
     */
    private boolean shouldCancelOnDismiss = true;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.tv_order_timeleft)
    TextView tvOrderTimeleft;
    @BindView(R.id.tv_order_total)
    TextView tvOrderTotal;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.lay_plan_info)
    LinearLayout layPlanInfo;
    @BindView(R.id.tv_tips_title)
    View tvTipsTitle;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_tips_sub3)
    TextView tvTipsSub3;
    @BindView(R.id.btn_pay)
    TextView btnPay;

    /**
     * Sum of every order's payTotal, handed to the pay dialog; it is added to with +=, so it grows
     * if bindOrderData runs again on the same instance.
     */
    private int payTotal = 0;
    /**
     * First order in the list; its type, place name, favor type and start date stand for the whole
     * booking on screen.
     */
    private EPOrderDetail firstOrderDetail = null;
    private String orderIds;
    /**
     * Id of the combined pay order taken from the EpOrderList; cancelOrder sends it and the pay
     * dialog receives it.
     */
    private String payOrderId;
    /**
     * Latest remaining time written by onTick; it stays 0 until the first tick has run.
     */
    private long timeLeftMillis;
    public static final String TIMES_KEY = "times";
    public static final String PLANS_KEY = "plans";
    private EpOrderList orderList;

    /**
     * bindOrderData reads ORDERS_KEY and PLANS_KEY back from this bundle; the plans list must be
     * an ArrayList because it is cast back to one.
     */
    public static PayTrainOrderDialogFragment newInstance(String times, EpOrderList orders, ArrayList<EPCarInfo> plans) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TIMES_KEY, times);
        bundle.putParcelable(ORDERS_KEY, orders);
        bundle.putSerializable(PLANS_KEY, plans);
        PayTrainOrderDialogFragment payTrainFragment = new PayTrainOrderDialogFragment();
        payTrainFragment.setArguments(bundle);
        return payTrainFragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Must run before bindOrderData, which writes into the views bound here.
        viewInject(inflater, container, R.layout.fragment_dlg_train_order);
        bindOrderData();
        // Paired with the unregister in onDestroy; the pay and close events below arrive only
        // while registered.
        EventBus.getDefault().register(this);
        // 重写返回键
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            // Reacts only to ACTION_UP, so one back press opens the confirm dialog once instead of
            // on both down and up; returning true keeps the dialog from closing by itself.
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 监听返回键
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) {
                    showCancelConfirm();
                    return true;
                }
                return false;
            }
        });
        // 开始倒计时
        countDownTimer.start();
        return mView;
    }

    /**
     * On confirm it cancels the order directly, so the flag is cleared before dismissing to stop
     * onDismiss from sending a second cancel request.
     */
    private void showCancelConfirm() {

        String msg = "返回将取消本次预约，\n" + "是否继续返回。";
        DialogUtil.submit(getContext(), "温馨提示", msg, "确定", "取消", true, true, new DialogSubmit.ClickCBListener() {
            @Override
            public void callback() {
                cancelOrder();
                shouldCancelOnDismiss = false;
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * If the order list is null or empty, only a toast is shown, but payOrderId is still set, so a
     * later dismissal can still cancel it.
     */
    private void bindOrderData() {
        orderList = getArguments().getParcelable(ORDERS_KEY);
        List<EPOrderDetail> orders = orderList.getOrders();
        payOrderId = orderList.getPayorderId();
        if (orders != null && !orders.isEmpty()) {
            // Cast back from the Serializable stored by newInstance.
            addPlanInfo((ArrayList<EPCarInfo>) getArguments().getSerializable(PLANS_KEY));
            SpannableStringBuilder orderIdBuilder = new SpannableStringBuilder();
            int memberDiscount = 0;
            int favorUseTotal = 0;
            int favorAmount = 0;
            int couponDiscount = 0; // 优惠券总金额
            int totalAmount = 0; // 原订单总价
            for (EPOrderDetail order : orders) {
                totalAmount += order.getPriceTotal();
                couponDiscount += order.getCouponTotal();
                favorAmount += order.getFavorGen();
                memberDiscount += order.getReturnTotal();
                // The displayed total comes from priceTotal, while payTotal is what the pay dialog
                // receives.
                payTotal += order.getPayTotal();
                favorUseTotal += order.getFavorUse();
                orderIdBuilder.append(order.getOrderId()).append(",");
                // Keeps only the first order of the loop.
                if (firstOrderDetail == null) {
                    firstOrderDetail = order;
                }
            }

            // Type 3 shows the subject-three tip and label; any other type is labelled subject
            // two.
            if (firstOrderDetail.getType() == 3) {
                tvTipsSub3.setVisibility(View.VISIBLE);
                tvOrderName.setText(String.format("科目三%s", firstOrderDetail.getPlaceName()));
            } else {
                tvTipsSub3.setVisibility(View.GONE);
                tvOrderName.setText(String.format("科目二%s", firstOrderDetail.getPlaceName()));
            }
            // Drops the trailing comma; with ids 11 and 12 the builder holds "11,12," and becomes
            // "11,12". The non-empty check above ensures at least one id and one comma.
            orderIds = orderIdBuilder.subSequence(0, orderIdBuilder.length() - 1).toString();
            // Amounts are kept in hundredths, so 2550 becomes 25.5f before formatting.
            tvOrderTotal.setText(String.format("%s元", FormatUtils.float2String(totalAmount / 100f)));

            // Only a positive total shows the confirm label; zero or below shows the free-booking
            // label.
            if (totalAmount > 0) {
                btnPay.setText("确认预约");
            } else {
                //免费预约
                btnPay.setText("免费预约");
            }
            if (firstOrderDetail.getFavorType() == 2) {
                tvTipsTitle.setVisibility(View.GONE);
                tvTips.setVisibility(View.GONE);
            } else {
                tvTipsTitle.setVisibility(View.GONE);
                tvTips.setVisibility(View.GONE);
            }
            tvOrderDate.setText(String.format("%s", DateUtil.getYearMonthDay2(firstOrderDetail.getRstart())));
        } else {
            ToastUtil.show("排班数据异常");
        }
    }

    /**
     * Adds one more PlanInfoView to the layout on each call.
     */
    private void addPlanInfo(ArrayList<EPCarInfo> plans) {

        PlanInfoView planInfoView = new PlanInfoView(getContext());
        planInfoView.setData(plans);
        layPlanInfo.addView(planInfoView);
    }


    @Override
    public void onDestroyView() {
        // Torn down with its state saved (e.g. the screen turns), the dialog comes back with its
        // order, so the dismissal that follows keeps the order.
        if (isStateSaved()) {
            shouldCancelOnDismiss = false;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super so no event can reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Stopping and nulling the timer keeps onTick and onFinish from touching views after
        // destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void initView() {
        mTvTitle.setText("确认订单");
    }

    /**
     * Single handler for both ids, told apart by the view id.
     */
    @OnClick({R.id.back, R.id.btn_pay})
    void onBackClick(View view) {

        switch (view.getId()) {

            case R.id.btn_pay:
                // The channel check picks between finishing the booking directly and opening the
                // pay dialog.
                if (ChannelUtils.isHenghe(getContext())) {
                    showBookingDetail();
                } else {
                    showPayDialog();
                }
                break;
            case R.id.back:
                showCancelConfirm();
                break;

            default:
                break;
        }
    }

    /**
     * The flag is cleared first so this dismissal keeps the order, which the detail fragment shows
     * from the same list.
     */
    private void showBookingDetail() {
        shouldCancelOnDismiss = false;
        showDialogFragment(ExamPlaceOrderDetailFragment.newInstance(orderList));
        ToastUtil.show("预约成功");
        dismissAllowingStateLoss();
    }

    /**
     * Passes the current remaining time; the flag is left as is and changes only through the pay
     * events below.
     */
    private void showPayDialog() {
        showDialogFragment(OrderPayTrainDialogFragment.newInstance(payTotal, payOrderId, timeLeftMillis));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs before super so the cancel decision is made on every dismissal; the dismissal event
        // is posted in every case.
        if (shouldCancelOnDismiss) {
            cancelOrder();
        }
        super.onDismiss(dialog);
        EventBus.getDefault().post(new HolderGroup.OrderDialogDismissedEvent());
    }


    /**
     * 取消订单
     */
    private void cancelOrder() {
        PostPlaceOrderCancel request = new PostPlaceOrderCancel();
        // Cancels by the pay order id, not by the individual order ids.
        request.orderId = payOrderId;
        HttpClientUtil.post(getContext(), this,
                ApiEndpoints.examPlaceOrderCancelPath,
                HttpClientUtil.toPostRequest(request),
                new OkHttpManager.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        parseCancelResponse((String) o);
                    }

                    // The reply is logged and parsed into BaseResponse, but nothing is done with
                    // the result, and a parse error is only printed.
                    public void parseCancelResponse(String jsonStr) {
                        try {
                            LogUtil.printLogW("______postOrder___" + jsonStr);
                            GsonUtil.parseDirectly(jsonStr, BaseResponse.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new OkHttpManager.ErrorListener() {
                    // A network error is only printed; the dialog and the flag are unaffected.
                    @Override
                    public void onErrorResponse(IOException e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Posted by the timeout alert here and possibly by other screens; it closes without
     * cancelling.
     */
    @Subscribe
    public void onEventMainThread(HolderGroup.CloseOrderEvent event) {
        shouldCancelOnDismiss = false;
        dismissAllowingStateLoss();
    }

    /**
     * Once payment starts, closing the dialog must not cancel the order being paid.
     */
    @Subscribe
    public void onEventMainThread(HolderGroup.PayStartEvent event) {
        shouldCancelOnDismiss = false;
    }

    /**
     * A failed payment makes dismissal cancel the order again.
     */
    @Subscribe
    public void onEventMainThread(HolderGroup.PayFailEvent event) {
        shouldCancelOnDismiss = true;
    }

    /**
     * Only code 0 clears the flag; any other code leaves it as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WxPayResultEvent event) {
        switch (event.code) {
            case 0:
                // 如果支付成功
                shouldCancelOnDismiss = false;
                break;
        }

    }

    /**
     * 1,800,000 ms is 30 minutes, ticking every 1000 ms.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1800000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            long minutes = millisUntilFinished / 1000 / 60;
            // For 125,400 ms, minutes = 2 and seconds = (125,400 − 120,000) / 1000 = 5, shown as 2
            // minutes 5 seconds.
            long seconds = (millisUntilFinished - (minutes * 60) * 1000) / 1000;
            tvOrderTimeleft.setText(String.format("支付剩余时间：%s分%s秒", minutes, seconds));
            // Saved so showPayDialog can hand the remaining time to the pay dialog.
            timeLeftMillis = millisUntilFinished;
        }

        @Override
        public void onFinish() {
            // Written explicitly because the last tick may have left a value above zero.
            tvOrderTimeleft.setText(String.format("支付剩余时间：%s分%s秒", 0, 0));
            DialogUtil.alter(getContext(), "订单已超过支付时间，请重新下单", new DialogAlert.ClickCBListener() {
                @Override
                public void callback() {
                    super.callback();
                    // Cancels here and then posts CloseOrderEvent, whose handler clears the flag,
                    // so onDismiss does not cancel a second time.
                    cancelOrder();
                    EventBus.getDefault().post(new HolderGroup.CloseOrderEvent());
                }
            });
        }
    };

}
