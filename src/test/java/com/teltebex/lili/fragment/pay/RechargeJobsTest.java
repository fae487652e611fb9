/*
 * Drives the wallet's recharge screens as the logged-in coach and checks what each pay way gives
 * back: the toast, the payment orders the server recorded and whether the recharge dialogs close.
 * Each test starts with openRecharge. payWith then types an amount, confirms it and taps one pay
 * way row. The tests that set no paid answer expect the server balance to stay at 128800 fen. The
 * two QQ tests hand the pay result to the callback activity themselves, or call the pay tool
 * directly.
 */
package com.teltebex.lili.fragment.pay;

import static com.teltebex.lili.fragment.pay.WalletJobsTest.COACH;
import static com.teltebex.lili.fragment.pay.WalletJobsTest.shown;
import static com.teltebex.lili.fragment.pay.WalletJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alipay.sdk.app.PayTask;
import com.teltebex.lili.App;
import com.teltebex.lili.ServerTest;
import com.teltebex.lili.pay.qqwallet.QqPayCallbackActivity;
import com.teltebex.lili.pay.qqwallet.QqWalletPayTool;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;
import com.weidriving.henghe.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.List;
import java.util.Map;

import standin.Screen;
import standin.StandInServer;

/**
 * Recharge from the wallet: the amount, the pay way, the payment order on the stand-in server and the pay SDK's
 * answer (unpaid unless the test says otherwise).
 */
public class RechargeJobsTest extends ServerTest {

    /** Logs in, opens the wallet (leaving its pay password unset) and the recharge amount. */
    private void openRecharge() throws Exception {
        login();
        tap("ll_account");
        tap("btn_cancle");
        tap("lay_charge");
    }

    /**
     * Types the amount, confirms it with btn_next and taps the given pay way row, so the pay way
     * list must be reachable from the amount screen.
     */
    private void payWith(String amount, String payWayRow) throws Exception {
        Screen.type("et_money", amount);
        tap("btn_next");
        tap(payWayRow);
    }

    @Test
    public void rechargeCreatesThePaymentOrderAndEndsUnpaid() throws Exception {
        openRecharge();
        Screen.type("et_money", "0.53");
        tap("btn_next");
        // The total appears before any pay way is chosen, with the yuan sign and two decimals.
        assertEquals("￥0.53", text("tv_total_price"));
        // Each row gets its own refusal toast, and the list stays open, so the three rows can be
        // tapped one after another.
        tap("tv_payway#1");
        assertEquals("用户取消", toast());
        tap("tv_payway#2");
        assertEquals("支付已取消", toast());
        tap("tv_payway#0");
        assertEquals("微信没有安装!", toast());
        // The server holds an order for each row tapped, in tap order: row 1, then row 2, then row
        // 0. The 0.53 yuan is sent as 53 fen, even though no order was paid.
        List<StandInServer.Payment> payments = server.payments();
        assertEquals("zhifubao", payments.get(0).payWay());
        assertEquals(53, payments.get(0).payValue());
        assertEquals("yinlian", payments.get(1).payWay());
        assertEquals("weixin", payments.get(2).payWay());
        assertEquals(53, payments.get(2).payValue());
        // Unpaid orders leave the balance at 128800 fen, which the wallet shows as 1,288.00.
        assertEquals(128800, server.balance(COACH));
        assertTrue(shown("lv_payway"));
    }

    @Test
    public void aPaidAnswerSetByTheTestClosesTheRechargeDialogs() throws Exception {
        openRecharge();
        // Must be set before payWith so the Alipay row's PayTask answers paid. Status 9000 is the
        // paid case here.
        PayTask.setNextResult(Map.of("resultStatus", "9000", "result", "", "memo", ""));
        payWith("100", "tv_payway#1");
        assertEquals("支付成功", toast());
        assertFalse(shown("lv_payway"));
        assertFalse(shown("et_money"));
        // The paid answer closes the dialogs, but the balance shown is still the server's
        // 1,288.00.
        assertEquals("1,288.00", text("tv_account"));
    }

    @Test
    public void aQqWalletAnswerPaidThroughWeChatClosesTheRechargeDialogs() throws Exception {
        openRecharge();
        payWith("100", "tv_payway#3");
        // the test's own answer: QQ wallet paid through WeChat
        PayResponse paid = new PayResponse() {
            @Override
            public boolean isPayByWeChat() {
                return true;
            }
        };
        // A retCode of 0 is taken as paid, and the overridden isPayByWeChat picks the WeChat-paid
        // toast.
        paid.retCode = 0;
        // Builds a fresh callback activity and delivers the response straight to onOpenResponse.
        // Screen.settle then lets the result reach the recharge screen.
        Robolectric.buildActivity(QqPayCallbackActivity.class).create().get().onOpenResponse(paid);
        Screen.settle();
        assertEquals("微信支付成功!", toast());
        assertFalse(shown("lv_payway"));
    }

    @Test
    public void anOrdinaryQqPaymentAfterTheCoachRechargeUsesTheOrdinaryApp() throws Exception {
        openRecharge();
        payWith("100", "tv_payway#3");
        // After the coach's QQ recharge, the ordinary tool is called with a new token. Its APP_ID
        // and the scheme of the activity it starts must be the ordinary ones.
        QqWalletPayTool.pay(App.getInstance().getCurrentActivity(), "token-2");
        assertEquals("YOUR_QQ_APP_ID", QqWalletPayTool.APP_ID);
        assertEquals("YOUR_CALLBACK_SCHEME",
                Shadows.shadowOf(App.getInstance()).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void rechargeChecksTheAmountAndEachPayWaysLimit() throws Exception {
        openRecharge();
        // A non-numeric amount is refused with a toast before any pay way shows.
        Screen.type("et_money", "abc");
        tap("btn_next");
        assertEquals("请输入正确的数字", toast());
        // 0.001 is under the 0.01 minimum, which is reported in an alert (tv_msg) that tv_ok
        // closes.
        Screen.type("et_money", "0.001");
        tap("btn_next");
        assertEquals("充值金额不能小于0.01元", text("tv_msg"));
        tap("tv_ok");
        // 2000.01 is over the WeChat row's limit. Screen.back then returns to the amount for the
        // next try.
        payWith("2000.01", "tv_payway#0");
        assertEquals(string(R.string.tx_weixin_pay_limit_error), toast());
        Screen.back();
        Screen.settle();
        // 5000.01 is over the limits of rows 1, 2 and 3, so every row is tried on the same list.
        payWith("5000.01", "tv_payway#1");
        assertEquals(string(R.string.tx_ali_pay_limit_error), toast());
        tap("tv_payway#2");
        assertEquals(string(R.string.tx_union_pay_limit_error), toast());
        tap("tv_payway#3");
        assertEquals(string(R.string.tx_qq_pay_limit_error), toast());
        // No refused amount created a payment order.
        assertEquals(List.of(), server.payments());
    }
}
