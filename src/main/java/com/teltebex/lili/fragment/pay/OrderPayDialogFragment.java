/*
 * Shows a dialog that charges a money amount through one of four payment channels and reacts to
 * each channel's result. onCreateView reads the amount from the arguments, fills the price labels
 * and builds the pay-way list. It also registers for EventBus results. Tapping a row stores the
 * selection and checks the channel's per-payment limit, then calls startPay. startPay posts the
 * order to the server and passes the reply to handlePayResponse, which launches the matching
 * channel SDK. The SDK's outcome returns as an event to an onEventMainThread overload, which can
 * post refresh events and close the dialog.
 */
package com.teltebex.lili.fragment.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.config.ApiEndpoints;

import app.event.WalletRefreshEvent;
import app.event.HolderGroup;

import app.http.RequestErrorListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltebex.lili.App;
import com.teltebex.lili.bean.PostPayBean;
import com.teltebex.lili.bean.enums.ClientVerEnum;
import com.teltebex.lili.fragment.dialog.BaseDialogFragment;
import com.teltebex.lili.pay.alibaba.AliPayResultEvent;
import com.teltebex.lili.pay.alibaba.AlipayTool;
import com.teltebex.lili.pay.qqwallet.QqPayResultEvent;
import com.teltebex.lili.pay.qqwallet.QqWalletPayTool;
import com.teltebex.lili.pay.union.UnionPayResultEvent;
import com.teltebex.lili.pay.union.UnionPayTool;
import com.teltebex.lili.pay.wx.WxPayResultEvent;
import com.teltebex.lili.pay.wx.WxpayTool;
import com.teltebex.lili.utils.ABViewUtil;
import com.teltebex.lili.utils.DialogUtil;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.LogUtil;
import com.teltebex.lili.utils.ToastUtil;
import com.teltebex.lili.utils.UMengUtils;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.google.gson.JsonObject;
import com.weidriving.henghe.R;

import app.ui.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPayDialogFragment extends BaseDialogFragment
{
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_need_cost)
    TextView mTvNeedCost;
    /**
     * Holds the "money" argument as a decimal string, such as "50.5". It is parsed with
     * Float.valueOf on every pay attempt, so it must be numeric.
     */
    private String money = null;

    private PayWayAdapter payWayAdapter;
    private List<PayWayItem> payWays;
    /**
     * Set by the row click, then read by both startPay and handlePayResponse to pick the channel.
     * It must be set before either runs.
     */
    private PayWayItem selectedPayWay = null;
    /**
     * Index of the tapped row, or -1 when none is tapped. The adapter compares it with each
     * position to mark the chosen row.
     */
    private int selectedIndex = -1; 

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewInject(inflater, container, R.layout.fragment_dlg_order_pay);

        // Requires arguments that carry a "money" entry. getArguments() returning null would throw
        // here.
        money = getArguments().getString("money");

        mTvTotalPrice.setText(String.format("￥%s", money));
        mTvNeedCost.setText(String.format("￥%s", money));

        ListView listView = (ListView) mView.findViewById(R.id.lv_payway);
        // Each row's drawable id doubles as its channel key, and the switches below dispatch on
        // that key.
        payWays = new ArrayList<PayWayItem>();
        payWays.add(new PayWayItem(R.drawable.ic_weixin, "微信支付", "每笔支付最高2000.00元"));
        payWays.add(new PayWayItem(R.drawable.ic_zhifubao, "支付宝支付", "每笔支付最高5000.00元"));
        payWays.add(new PayWayItem(R.drawable.ic_union, "银联支付", "每笔支付最高5000.00元"));
        payWays.add(new PayWayItem(R.drawable.ic_qqwallet, "QQ钱包支付", "每笔支付最高5000.00元"));

        payWayAdapter = new PayWayAdapter();
        listView.setAdapter(payWayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The index is stored before notifyDataSetChanged so the redraw already sees the
                // new selection.
                selectedIndex = position;
                payWayAdapter.notifyDataSetChanged();

                // Limits differ by channel: WeChat stops above 2000, the others above 5000. For
                // example, "2500" shows the WeChat limit toast, but it goes straight to startPay
                // for Alipay.
                selectedPayWay = payWays.get(position);
                switch (selectedPayWay.iconRes) {
                    case R.drawable.ic_weixin:// 微信
                        if (Float.valueOf(money) > 2000f) {
                            ToastUtil.showToast(getActivity(),
                                    getActivity().getString(R.string.tx_weixin_pay_limit_error),
                                    R.drawable.ic_exclaim, Toast.LENGTH_SHORT, Gravity.CENTER);
                        } else {
                            // The payWay string passed here is not what gets posted. startPay
                            // derives the server value again from selectedPayWay.iconRes.
                            startPay(money, "weixin", "");
                        }
                        break;
                    case R.drawable.ic_zhifubao:// 支付宝
                        if (Float.valueOf(money) > 5000f) {
                            ToastUtil.showToast(getActivity(),
                                    getActivity().getString(R.string.tx_ali_pay_limit_error),
                                    R.drawable.ic_exclaim, Toast.LENGTH_SHORT, Gravity.CENTER);
                        } else {
                            startPay(money, "zhifubao", "");
                        }
                        break;
                    case R.drawable.ic_union:// 银联
                        if (Float.valueOf(money) > 5000f) {
                            ToastUtil.showToast(getActivity(),
                                    getActivity().getString(R.string.tx_union_pay_limit_error),
                                    R.drawable.ic_exclaim, Toast.LENGTH_SHORT, Gravity.CENTER);
                        } else {
                            startPay(money, "yinlian", "");
                        }
                        break;

                    case R.drawable.ic_qqwallet:// qq钱包
                        if (Float.valueOf(money) > 5000f) {
                            ToastUtil.showToast(getActivity(),
                                    getActivity().getString(R.string.tx_qq_pay_limit_error),
                                    R.drawable.ic_exclaim, Toast.LENGTH_SHORT, Gravity.CENTER);
                        } else {
                            startPay(money, QqWalletPayTool.QQWALLET, "");
                        }
                        break;

                    // Reached only for a drawable id outside the four cases. Every row built above
                    // matches one of them.
                    default:
                        DialogUtil.alter(getActivity(), "请选择支付方式!");
                        break;
                }
            }
        });
        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ABViewUtil.getViewMeasuredHeight(listView)));

        // Registration lets the four @Subscribe handlers receive payment results. It is paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops result events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {

        mTvTitle.setText("支付订单");

    }


    @OnClick(R.id.back)
    void onBackClick(View view) {
        dismiss();
    }

    /**
     * Reads the fragment's payWays and selectedIndex directly, so it sees list or selection
     * changes after notifyDataSetChanged.
     */
    class PayWayAdapter extends BaseAdapter
    {
        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView shows no rows.
            return payWays == null ? 0 : payWays.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null only when the list is null or empty. Otherwise it returns the item at
            // that position.
            return payWays != null && payWays.size() > 0 ? payWays.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Recycled rows skip inflation and adaptView. Every field below is rewritten on each
            // call so no stale data shows.
            if (v == null) {
                v = LayoutInflater.from(getActivity()).inflate(R.layout.item_payway_list, null);
                ViewHolderHelper.adaptView(v);
            }
            PayWayItem payWayItem = payWays.get(position);
            // set icon
            ImageView imgView = ABViewUtil.obtainView(v, R.id.iv_img);
            imgView.setImageResource(payWayItem.iconRes);

            TextView tvWay = ABViewUtil.obtainView(v, R.id.tv_payway);
            tvWay.setText(payWayItem.title);

            TextView tvContent = ABViewUtil.obtainView(v, R.id.tv_payway_prompt);
            tvContent.setText(payWayItem.prompt);

            TextView tvId = ABViewUtil.obtainView(v, R.id.tv_paywayid);
            tvId.setText("");
            // The selected row's marker is disabled and every other row's marker is enabled. This
            // flag is the only per-row selection cue set here.
            if (selectedIndex == position) {
                tvId.setEnabled(false);
            } else {
                tvId.setEnabled(true);
            }
            return v;
        }
    }

    /**
     * A plain holder for one row. iconRes is both the drawable shown and the key that identifies
     * the channel.
     */
    private class PayWayItem
    {

        public PayWayItem(int iconRes, String title, String prompt) {
            this.iconRes = iconRes;
            this.title = title;
            this.prompt = prompt;
        }

        public int iconRes = 0;
        public String title = "";
        public String prompt = "";
    }

    /**
     * 开始支付
     * @param money 充值金额
     * @param payWay 支付方式
     * @param remark 备注
     */
    private void startPay(String money, String payWay, String remark) {
        // Sent with an empty payOrderId, so each request describes a new charge rather than an
        // existing order.
        PostPayBean postPayBean = new PostPayBean();
        postPayBean.payOrderId = "";

        // Maps the selected row to the channel code the server expects. With no matching row it
        // shows an alert and returns without posting.
        switch (selectedPayWay.iconRes) {
            case R.drawable.ic_weixin:
                postPayBean.payWay = "weixin"; // 微信
                break;
            case R.drawable.ic_zhifubao:
                postPayBean.payWay = "zhifubao"; // 支付宝
                break;
            case R.drawable.ic_union:
                postPayBean.payWay = "yinlian"; // 银联
                break;
            case R.drawable.ic_qqwallet:
                postPayBean.payWay = QqWalletPayTool.QQWALLET; // qq钱包
                break;

            default:
                DialogUtil.alter(getActivity(), "请选择支付方式!");
                return;
        }


        // Amount is sent in hundredths, e.g. "50.5" becomes 5050, rounded to the nearest unit.
        postPayBean.payValue = String.valueOf(Math.round(Float.valueOf(money) * 100));
        // Purpose "1" and coupon "0" are fixed for every charge from this dialog.
        postPayBean.payPurpose = "1";
        postPayBean.couponId = "0";
        postPayBean.clientVer = ClientVerEnum.STUDENT_ENTERPRISE.getIndexStr();

        postPayBean.remark = "充值";

        // The reply reaches handlePayResponse as a String. Request failures go to
        // RequestErrorListener, so handlePayResponse never sees them.
        HttpClientUtil.post(getActivity(), this, ApiEndpoints.payPath, HttpClientUtil.toPostRequest(postPayBean), new OkHttpManager.Listener() {

            @Override
            public void onResponse(Object response) {
                handlePayResponse((String) response);
            }
        }, new RequestErrorListener(getActivity()));
    }

    private void handlePayResponse(String response) {
        LogUtil.printLogE("com.teltebex.lili.coach", response);
        // Expects a JSON object with a "code" field. "0" means success. The shape of "data" then
        // depends on the channel.
        JsonObject bean = GsonUtil.getSingleBean(response, JsonObject.class);
        if (bean.get("code").getAsString().equals("0")) {
            switch (selectedPayWay.iconRes) {
                case R.drawable.ic_weixin:
                    // WeChat is the only channel whose data is an object; the prepay_id is read
                    // from it. The other three channels read data as a plain string.
                    String prepayId = bean.get("data").getAsJsonObject().get("prepay_id").getAsString();
                    WxpayTool.wxPay(App.getInstance().wxApi, prepayId, true);

                    // 支付成功
                    UMengUtils.onEvent("pay", "支付成功", "微信");
                    break;
                case R.drawable.ic_zhifubao:
                    AlipayTool.pay(getActivity(), bean.get("data").getAsString());

                    // 支付成功
                    UMengUtils.onEvent("pay", "支付成功", "支付宝");
                    break;
                case R.drawable.ic_union:
                    UnionPayTool.unionPay(getActivity(), bean.get("data").getAsString());

                    // 支付成功
                    UMengUtils.onEvent("pay", "支付成功", "银联");
                    break;
                case R.drawable.ic_qqwallet:
                    QqWalletPayTool.pay(getActivity(), bean.get("data").getAsString(), true);

                    // 支付成功
                    UMengUtils.onEvent("pay", "支付成功", "QQ");
                    break;
                default:
                    DialogUtil.alter(getActivity(), "请选择支付方式!");
                    break;
            }

        } else {
            // On failure the server's msgInfo is shown only when it is non-empty. The failure is
            // logged to analytics either way.
            String errorMsg = bean.get("msgInfo").getAsString();
            if (!TextUtils.isEmpty(errorMsg)) {
                DialogUtil.alter(getContext(), errorMsg);
            }

            //支付失败
            switch (selectedPayWay.iconRes) {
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
            }
        }
    }

    /**
     * Alipay status "9000" posts wallet-refresh and charge-finished events, then closes the
     * dialog. "8000" only reports that the result is still being confirmed. Any other status shows
     * Alipay's memo text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AliPayResultEvent event) {
        String resultStatus = event.getResultStatus();// 支付宝原始结果码
        if (TextUtils.equals(resultStatus, "9000")) {// 支付成功
            ToastUtil.show(getActivity(), "支付成功");
            EventBus.getDefault().post(new WalletRefreshEvent());
            EventBus.getDefault().post(new HolderGroup.ChargeFinishEvent());
            dismissCurFm();
        } else {
            if (TextUtils.equals(resultStatus, "8000")) {// 支付结果确认中
                ToastUtil.show(getActivity(), "支付结果确认中");
            } else {// 其他错误，显示支付宝原始结果描述信息
                ToastUtil.show(getActivity(), event.getMemo());
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WxPayResultEvent event) {
        // WeChat code 0 counts as success. -2 is a cancel and -1 is an error. Any other code is
        // shown with its number appended, such as "支付异常-3".
        switch (event.code) {
            case -2:
                // 交易取消
                ToastUtil.show("交易取消");
                break;
            case -1:
                // 支付发生异常
                ToastUtil.show("支付发生异常");
                break;
            case 0: // success pay
                ToastUtil.show(getActivity(), "支付成功");
                EventBus.getDefault().post(new HolderGroup.ChargeFinishEvent());
                EventBus.getDefault().post(new WalletRefreshEvent());
                dismissCurFm();
                break;
            default:
                ToastUtil.show(getActivity(), "支付异常" + event.code);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnionPayResultEvent event) {
        // Every UnionPay result event triggers the refresh events and closes the dialog, without
        // checking the event's contents.
        EventBus.getDefault().post(new HolderGroup.ChargeFinishEvent());
        EventBus.getDefault().post(new WalletRefreshEvent());
        dismissCurFm();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QqPayResultEvent event) {
        // The QQ message is always shown. Refresh and dismissal happen only when success is true.
        ToastUtil.show(event.msg);
        if (event.success) {
            EventBus.getDefault().post(new HolderGroup.ChargeFinishEvent());
            EventBus.getDefault().post(new WalletRefreshEvent());
            dismissCurFm();
        }
    }

}
