/*
 * Shows a payment dialog for one or more orders: the total, a countdown of the time left to pay,
 * and a selectable list of payment methods. Pressing go either jumps straight to the success path
 * on one channel or sends a pay request to the server, then hands the returned data to the
 * matching wallet tool. Wallet results come back as EventBus events and lead either to the exam
 * place list and a close event, or to a fail event. The payHandled flag is reset on each request
 * and set when the user goes to recharge, and while it is set the result and close handlers do
 * nothing.
 */
package com.teltebex.lili.fragment.examplace;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.config.ApiEndpoints;

import app.event.PaySuccessEvent;
import app.event.HolderGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltebex.lili.App;
import com.teltebex.lili.bean.PostPayBean;
import com.teltebex.lili.bean.enums.ClientVerEnum;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.fragment.pay.ChargeDialogFragment;
import com.teltebex.lili.fragment.pay.EpOrderPayPwdFragment;
import com.teltebex.lili.pay.alibaba.AliPayResultEvent;
import com.teltebex.lili.pay.alibaba.AlipayTool;
import com.teltebex.lili.pay.qqwallet.QqPayResultEvent;
import com.teltebex.lili.pay.qqwallet.QqWalletPayTool;
import com.teltebex.lili.pay.union.UnionPayResultEvent;
import com.teltebex.lili.pay.union.UnionPayTool;
import com.teltebex.lili.pay.wx.WxPayResultEvent;
import com.teltebex.lili.pay.wx.WxpayTool;
import com.teltebex.lili.utils.ABViewUtil;
import com.teltebex.lili.utils.ChannelUtils;
import com.teltebex.lili.utils.DialogUtil;
import com.teltebex.lili.utils.FormatUtils;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.ToastUtil;
import com.teltebex.lili.utils.UIHandler;
import com.teltebex.lili.utils.UMengUtils;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.teltebex.lili.widget.DialogSubmit;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weidriving.henghe.R;

import app.http.RequestErrorListener;

import app.ui.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Create it through newInstance, because onCreateView reads the money, orderIds and millisLeft
 * arguments straight from getArguments().
 */
public class OrderPayTrainDialogFragment extends BaseDialogFragment {
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.tv_order_total)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_order_timeleft)
    TextView tvOrderTimeleft;

    /**
     * Amount in yuan, derived from the cents passed to newInstance. requestPayment turns it back
     * into cents.
     */
    private float payAmount;
    /**
     * Passed to the server unchanged as payOrderId.
     */
    private String orderIds;

    private PayWayAdapter payWayAdapter;
    private List<PayWay> payWays;
    /**
     * Its iconRes picks the payment route, both in payWithSelectedWay and in the response handler.
     */
    private PayWay selectedPayWay = null;
    /**
     * PayWayAdapter.getView compares this with each row position to mark the chosen row.
     */
    private int selectedIndex = 0;

    /**
     * Payment way string sent for account balance payment, after the password step.
     */
    private static final String balancePayWay = "balance";
    /**
     * While true, the wallet result handlers and the close handler return without acting, so the
     * dialog stays open behind the recharge dialog.
     */
    private boolean payHandled;
    /**
     * Created in onCreateView and cancelled in onDestroy, so ticks stop touching the view once the
     * fragment is gone.
     */
    private CountDownTimer countDownTimer;

    /**
     * money is in cents and millisLeft is the countdown length in milliseconds. All three go into
     * the argument bundle, so they survive the fragment being recreated.
     */
    public static OrderPayTrainDialogFragment newInstance(int money, String orderIds, long millisLeft) {
        Bundle args = new Bundle();
        args.putInt("money", money);
        args.putString("orderIds", orderIds);
        args.putLong("millisLeft", millisLeft);
        OrderPayTrainDialogFragment fragment = new OrderPayTrainDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewInject(inflater, container, R.layout.fragment_dlg_order_pay_train);

        Bundle bundle = getArguments();
        // Converts cents to yuan for display, so 12345 becomes 123.45.
        payAmount = bundle.getInt("money") / 100f;
        orderIds = bundle.getString("orderIds");
        long millisLeft = bundle.getLong("millisLeft");

        mTvTotalPrice.setText(String.format("%s元", FormatUtils.float2String(payAmount)));
        ListView listView = (ListView) mView.findViewById(R.id.lv_payway);
        payWays = new ArrayList<>();
        // The list gets one entry here, so every non-null selection takes the ic_weixin route.
        payWays.add(new PayWay(R.drawable.ic_weixin, "微信支付", "每笔支付最高2000.00元"));
        // Preselects the first row, so pressing go works without a tap.
        selectedPayWay = payWays.get(0);
        payWayAdapter = new PayWayAdapter();
        listView.setAdapter(payWayAdapter);
        // Tapping a row updates the index and redraws the list, so the selected marker moves to
        // that row.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                payWayAdapter.notifyDataSetChanged();
                selectedPayWay = payWays.get(position);
            }
        });
        // Paired with unregister in onDestroy. The @Subscribe methods below only receive events
        // while this registration holds.
        EventBus.getDefault().register(this);

        // Ticks once a second for millisLeft milliseconds.
        countDownTimer = new CountDownTimer(millisLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into whole minutes and seconds: 125000 ms gives 2
                // minutes and (125000 - 120000) / 1000 = 5 seconds.
                long minutes = millisUntilFinished / 1000 / 60;
                long seconds = (millisUntilFinished - minutes * 60 * 1000) / 1000;
                tvOrderTimeleft.setText(String.format("支付剩余时间：%s分%s秒", minutes, seconds));
            }

            @Override
            public void onFinish() {
                // Sets the zero text directly instead of relying on a last tick.
                tvOrderTimeleft.setText(String.format("支付剩余时间：0分0秒"));
            }
        };
        countDownTimer.start();
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void initView() {
        mTvTitle.setText("支付订单");
    }

    @OnClick({R.id.back, R.id.btn_go})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                dismiss();
                break;
            case R.id.btn_go:
                // On the channel that ChannelUtils.isHenghe reports, no request is sent and the
                // success path runs at once.
                if (ChannelUtils.isHenghe(getContext()))
                    onPaySucceeded();
                else
                    payWithSelectedWay();
                break;
            default:
                break;
        }
    }

    private void payWithSelectedWay() {
        // With no selection this falls back to ic_zhifubao. The response handler falls back to
        // ic_zhanghuyue instead.
        int iconRes = selectedPayWay != null ? selectedPayWay.iconRes : R.drawable.ic_zhifubao;
        // Switches on drawable ids, so each icon resource also serves as the key for its payment
        // method.
        switch (iconRes) {
            case R.drawable.ic_weixin:
                requestPayment(payAmount, "weixin");
                break;
            case R.drawable.ic_zhifubao:
                requestPayment(payAmount, "zhifubao");
                break;
            case R.drawable.ic_union:
                requestPayment(payAmount, "yinlian");
                break;
            case R.drawable.ic_qqwallet:
                requestPayment(payAmount, QqWalletPayTool.QQWALLET);
                break;
            case R.drawable.ic_zhanghuyue:
                // Balance payment first asks for a password. onBalancePayEvent sends the request
                // once a PayPasswordVerifiedEvent arrives.
                showDialogFragment(EpOrderPayPwdFragment.newInstance(payAmount));
                break;
            default:
                DialogUtil.alter(getActivity(), "请选择支付方式!");
                break;
        }
    }

    /**
     * @param amount 支付金额 单位：元
     */
    private void requestPayment(float amount, String payWay) {
        PostPayBean payBean = new PostPayBean();
        payBean.payOrderId = orderIds;
        payBean.payWay = payWay;
        // Converts back to whole cents. Rounding rather than truncating keeps a float product such
        // as 12344.9997 at 12345.
        payBean.payValue = String.valueOf(Math.round(amount * 100));
        payBean.payPurpose = "5";
        payBean.couponId = "0";
        payBean.clientVer = ClientVerEnum.STUDENT_ENTERPRISE.getIndexStr();
        payBean.remark = "约考场费";

        // Cleared before each request, so this payment's results are handled even if an earlier
        // attempt went to recharge.
        payHandled = false;
        HttpClientUtil.post(getActivity(), this,
                ApiEndpoints.payPath, HttpClientUtil.toPostRequest(payBean),
                new OkHttpManager.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }

                    public void handleResponse(String response) {
                        JsonObject jsonObject = GsonUtil.getSingleBean(response, JsonObject.class);
                        // The server code decides the branch: "0" means success, anything else
                        // means failure. On success the shape of the data field depends on the
                        // route.
                        String code = jsonObject.get("code").getAsString();
                        // Reads the selection when the response arrives, not when the request was
                        // sent.
                        int iconRes = selectedPayWay != null ? selectedPayWay.iconRes : R.drawable.ic_zhanghuyue;
                        if ("0".equals(code)) {  // success
                            switch (iconRes) {
                                case R.drawable.ic_weixin:
                                    // PayStartEvent is posted before each wallet tool launches.
                                    // The wallet's result returns later as its own event, handled
                                    // below.
                                    EventBus.getDefault().post(new HolderGroup.PayStartEvent());
                                    // The weixin route reads data.prepay_id, while the other
                                    // wallet routes take data as a plain string.
                                    String prepayId = jsonObject.get("data").getAsJsonObject().get("prepay_id").getAsString();
                                    WxpayTool.wxPay(App.getInstance().wxApi, prepayId, true);
                                    UMengUtils.onEvent("pay", "支付成功", "微信");
                                    break;
                                case R.drawable.ic_zhifubao:
                                    EventBus.getDefault().post(new HolderGroup.PayStartEvent());
                                    AlipayTool.pay(getActivity(), jsonObject.get("data").getAsString());
                                    UMengUtils.onEvent("pay", "支付成功", "支付宝");
                                    break;
                                case R.drawable.ic_union:
                                    EventBus.getDefault().post(new HolderGroup.PayStartEvent());
                                    UnionPayTool.unionPay(getActivity(), jsonObject.get("data").getAsString());
                                    UMengUtils.onEvent("pay", "支付成功", "银联");
                                    break;
                                case R.drawable.ic_qqwallet:
                                    EventBus.getDefault().post(new HolderGroup.PayStartEvent());
                                    QqWalletPayTool.pay(getActivity(), jsonObject.get("data").getAsString(), true);
                                    UMengUtils.onEvent("pay", "支付成功", "QQ");
                                    break;
                                case R.drawable.ic_zhanghuyue:
                                    // Balance payment completes on this server response itself,
                                    // with no wallet step.
                                    onPaySucceeded();
                                    break;
                                default:
                                    DialogUtil.alter(getActivity(), "请选择支付方式!");
                                    break;
                            }
                        } else {  // fail
                            // The recharge dialog opens only if the user accepts. Accepting sets
                            // payHandled, so later result and close events leave this dialog
                            // alone.
                            if ("5052".equals(code)) {  // 余额不足
                                DialogUtil.submit(getContext(), "支付提示", "余额不足，请充值", "去充值", "取消", true, true,
                                        new DialogSubmit.ClickCBListener() {
                                            @Override
                                            public void callback() {
                                                super.callback();
                                                payHandled = true;
                                                showDialogFragment(ChargeDialogFragment.class);
                                            }
                                        });
                            } else {
                                // If msgInfo is absent or JSON null, no message is shown.
                                JsonElement msg = jsonObject.get("msgInfo");  // other failed msg
                                if (msg != null && !msg.isJsonNull()) {
                                    ToastUtil.show(msg.getAsString());
                                }
                            }
                            // Failure analytics are logged per route after any message, whatever
                            // the failure code. An unknown icon logs nothing.
                            switch (iconRes) {
                                case R.drawable.ic_weixin:
                                    UMengUtils.onEvent("pay", "支付失败", "微信");
                                    break;
                                case R.drawable.ic_zhifubao:
                                    UMengUtils.onEvent("pay", "支付失败", "支付宝");
                                    break;
                                case R.drawable.ic_union:
                                    UMengUtils.onEvent("pay", "支付失败", "银联");
                                    break;
                                case R.drawable.ic_qqwallet:
                                    UMengUtils.onEvent("pay", "支付失败", "QQ");
                                    break;
                                case R.drawable.ic_zhanghuyue:
                                    UMengUtils.onEvent("pay", "支付失败", "余额");
                                    break;
                            }
                        }
                    }
                }, new RequestErrorListener(getActivity()));
    }

    /**
     * Reached both from the channel shortcut and from balance payment. The analytics label is the
     * balance one in both cases.
     */
    private void onPaySucceeded() {
        ToastUtil.show("支付成功");
        showExamPlaceList();
        UMengUtils.onEvent("pay", "支付成功", "余额");
    }

    @Subscribe
    public void onBalancePayEvent(HolderGroup.PayPasswordVerifiedEvent event) {
        // Arrives after password verification and sends the balance request for the same amount.
        requestPayment(payAmount, balancePayWay);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AliPayResultEvent event) {
        // Skipped once the user has chosen to recharge.
        if (payHandled) return;
        String resultStatus = event.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {  // 9000 订单支付成功
            ToastUtil.show(getActivity(), "支付成功");
            // PayCloseEvent reaches onEventCloseEvent and dismisses this dialog. Unlike the other
            // wallet routes, this one does not open the exam place list.
            EventBus.getDefault().post(new PaySuccessEvent());
            EventBus.getDefault().post(new HolderGroup.PayCloseEvent());
        } else {
            // A pending result only informs the user: the dialog stays open and no event is
            // posted.
            if (TextUtils.equals(resultStatus, "8000")) {  // 8000 正在处理中
                ToastUtil.show(getActivity(), "支付结果确认中");
            } else {  //支付失败
                EventBus.getDefault().post(new HolderGroup.PayFailEvent());
                ToastUtil.show(getActivity(), event.getMemo());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WxPayResultEvent event) {
        if (payHandled) return;
        // Code 0 is success. Every other code shows a toast and posts PayFailEvent, and unknown
        // codes appear in the toast text.
        switch (event.code) {
            case 0:
                ToastUtil.show(getActivity(), "支付成功");
                showExamPlaceList();
                break;
            case -2:
                ToastUtil.show("交易取消");
                EventBus.getDefault().post(new HolderGroup.PayFailEvent());
                break;
            case -1:
                ToastUtil.show("支付发生异常");
                EventBus.getDefault().post(new HolderGroup.PayFailEvent());
                break;
            default:
                ToastUtil.show(getActivity(), "支付异常" + event.code);
                EventBus.getDefault().post(new HolderGroup.PayFailEvent());
                break;
        }
    }

    /**
     * 关闭当前Fragment
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCloseEvent(HolderGroup.PayCloseEvent event) {
        // dismissAllowingStateLoss avoids an IllegalStateException when the event arrives after
        // the activity state has been saved.
        if (!payHandled) dismissAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnionPayResultEvent event) {
        if (payHandled) return;
        // The event's contents are not read, so any union result goes to the exam place list.
        showExamPlaceList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QqPayResultEvent event) {
        if (payHandled) return;
        // The tool's message is shown for both outcomes.
        ToastUtil.show(event.msg);
        if (event.success) showExamPlaceList();
        else EventBus.getDefault().post(new HolderGroup.PayFailEvent());
    }

    /**
     * 延迟启动新的fragment
     */
    private void showExamPlaceList() {
        // After 500 ms, opens the exam place list first. It then posts PayCloseEvent, so this
        // dialog dismisses itself through onEventCloseEvent, and then PaySuccessEvent for other
        // listeners.
        UIHandler.get().postDelayed(new Runnable() {
            @Override
            public void run() {
                showDialogFragment(new ExamPlaceListFragment());
                EventBus.getDefault().post(new HolderGroup.PayCloseEvent());
                EventBus.getDefault().post(new PaySuccessEvent());
            }
        }, 500);
    }

    /**************************** 支付方式列表 ****************************/
    private class PayWay {
        /**
         * Drawable id shown in the row, and also used as the method's key in the pay switches.
         */
        public int iconRes = 0;
        public String name = "";
        public String description = "";

        public PayWay(int iconRes, String name, String description) {
            this.iconRes = iconRes;
            this.name = name;
            this.description = description;
        }
    }

    class PayWayAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return payWays == null ? 0 : payWays.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for an empty list. For a non-empty list the position must be in range.
            return payWays == null || payWays.size()<=0 ? null : payWays.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated only when no recycled row is given. Later calls reuse convertView and
                // only rebind its contents.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_payway_list, null);
                ViewHolderHelper.adaptView(convertView);
            }
            final PayWay data = payWays.get(position);
            ((ImageView) ABViewUtil.obtainView(convertView, R.id.iv_img)).setImageResource(data.iconRes);
            ((TextView) ABViewUtil.obtainView(convertView, R.id.tv_payway)).setText(data.name);
            TextView payPrompt = ABViewUtil.obtainView(convertView, R.id.tv_payway_prompt);
            payPrompt.setText(data.description);
            // The description is set but always hidden.
            payPrompt.setVisibility(View.GONE);
            TextView tvRecommend = ABViewUtil.obtainView(convertView, R.id.tv_paywayid);
            tvRecommend.setText("");
            // The chosen row is marked only by disabling tvRecommend. Every other row re-enables
            // it, which matters because rows are recycled.
            if (selectedIndex == position) tvRecommend.setEnabled(false);
            else tvRecommend.setEnabled(true);
            return convertView;
        }
    }
}
