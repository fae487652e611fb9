/*
 * Works the wallet screens end to end as the logged-in coach against the local test server:
 * balance and performance, the paged bill, performance and withdraw records, bank cards, the pay
 * password and withdrawals. openWallet logs in and answers the one-time pay password prompt, so
 * each test starts inside the wallet. COACH, toast and shown are static so RechargeJobsTest can
 * share them. The failure helpers stop the server, then start a new one on port 18089 with fresh
 * state and a new login token. They then scroll again, and the tests check that the missed page
 * arrives exactly once.
 */
package com.teltebex.lili.fragment.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltebex.lili.App;
import com.teltebex.lili.ServerTest;
import com.teltebex.lili.bean.response.LoginResponse;
import com.teltebex.lili.utils.GsonUtil;
import com.teltebex.lili.utils.HttpClientUtil;
import com.teltebex.lili.utils.MD5Security;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import app.config.ApiEndpoints;
import standin.Screen;
import standin.StandInServer;

/**
 * The wallet from the menu's wallet row: balance, bills and records, bank cards, pay password and withdrawals, through
 * the real screens against the stand-in server.
 */
public class WalletJobsTest extends ServerTest {

    /**
     * The coach's login phone. The server's balance, pay password, bank card and auth code queries
     * are keyed by it.
     */
    static final String COACH = "13800000000";

    /** Logs in, opens the wallet and sets the pay password it asks for. */
    private void openWallet() throws Exception {
        login();
        tap("ll_account");
        // The same six digits go into both fields. The server keeps only their MD5.
        Screen.type("et_input_pwd_one", "123456");
        Screen.type("et_input_pwd_two", "123456");
        tap("btn_sure");
    }

    /** The text of the last toast, also of one with an icon. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast with a custom TextView view gives that view's text. Any other toast falls back
        // to the shadow's recorded text.
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Reports whether Screen.find locates the id at all. A missing id makes it throw
     * IllegalArgumentException, so this checks presence, not visibility.
     */
    static boolean shown(String id) {
        try {
            Screen.find(id);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static RecyclerView list() {
        return (RecyclerView) Screen.find("mRecyclerView");
    }

    private static void scrollToBottom() throws Exception {
        // Scrolling to the last row asks the adapter's listener for the next page. Screen.settle
        // lets that request answer.
        list().smoothScrollToPosition(list().getAdapter().getItemCount() - 1);
        Screen.settle();
    }

    @Test
    public void walletShowsBalanceAndPerformanceAndAsksOnceForAPayPassword() throws Exception {
        openWallet();
        // The server stores the pay password as the MD5 of what was typed.
        assertEquals(MD5Security.md5("123456"), server.payPasswordMd5(COACH));
        assertEquals("1,288.00", text("tv_account"));
        assertEquals("￥3,800.00", text("tv_performance"));
        Screen.back();
        Screen.settle();
        // Opening the wallet again shows the same balance and no prompt, so the password is asked
        // only once.
        tap("ll_account");
        assertEquals("1,288.00", text("tv_account"));
        assertFalse(shown("et_input_pwd_one"));
    }

    @Test
    public void billsAndPerformanceRecordsComeInPagesOfFifteen() throws Exception {
        openWallet();
        tap("ll_account");
        assertEquals("账单记录", text("title"));
        // Bills come 15 to a page, and the second page adds 3 (15 + 3 = 18). Performance records
        // add 1 after their first 15 (15 + 1 = 16).
        assertEquals(15, list().getAdapter().getItemCount());
        assertEquals("培训费", text("tv_title"));
        assertEquals("￥60.00", text("tv_detail"));
        scrollToBottom();
        assertEquals(18, list().getAdapter().getItemCount());
        Screen.back();
        Screen.settle();
        tap("btn_account_detail");
        assertEquals("账单记录", text("title"));
        Screen.back();
        Screen.settle();
        tap("layout_detail");
        assertEquals("业绩记录", text("title"));
        assertEquals("科目二", text("tv_title"));
        assertEquals(15, list().getAdapter().getItemCount());
        scrollToBottom();
        assertEquals(16, list().getAdapter().getItemCount());
    }

    /** The server comes back (its state anew) and the app gets a session of it, as a new login would give. */
    private void restartServer() throws Exception {
        // The new server takes the same port, so the app's requests reach it. It knows no earlier
        // session.
        server = StandInServer.start(18089);
        // Logs in with the coach's password MD5 and stores the token from the LoginResponse, so
        // the next page request is authorised.
        HttpClientUtil.post(App.getInstance(), null, ApiEndpoints.LOGIN_URL,
                Map.of("mobile", COACH, "password", MD5Security.md5("abc12345")), false, response -> App.getInstance()
                        .setToken(GsonUtil.parseDirectly((String) response, LoginResponse.class).data.token), null);
        Screen.settle();
    }

    /** The next page fails while the server is down; the next scroll to the bottom shows it. */
    private void failPageThenScrollAgain() throws Exception {
        // With the server down, the scroll's page request fails. Scrolling back to the top and
        // then to the bottom again triggers it anew.
        server.stop();
        scrollToBottom();
        restartServer();
        list().scrollToPosition(0);
        Screen.settle();
        scrollToBottom();
    }

    /** The next page is answered by a gateway's page that is not JSON; its alert is closed. */
    private void scrollToAPageThatIsNotJson() throws Exception {
        server.stop();
        // A plain HTTP server on the same loopback port answers every path with status 200 and an
        // HTML body. The request succeeds, but parsing fails.
        HttpServer gateway = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 18089), 0);
        gateway.createContext("/", exchange -> {
            byte[] page = "<html><body>Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        gateway.start();
        scrollToBottom();
        // Stopped at once so the port is free for restartServer.
        gateway.stop(0);
        assertEquals("返回解析异常", text("tv_msg"));
        tap("tv_ok");
        restartServer();
        list().scrollToPosition(0);
        Screen.settle();
    }

    @Test
    public void aBillsOrRecordsPageThatFailedComesOnTheNextScroll() throws Exception {
        openWallet();
        tap("ll_account");
        failPageThenScrollAgain();
        // 18 is the same count as a clean load: the failed page came once, with no duplicates.
        assertEquals(18, list().getAdapter().getItemCount());
        Screen.back();
        Screen.settle();
        tap("layout_detail");
        failPageThenScrollAgain();
        assertEquals(16, list().getAdapter().getItemCount());
    }

    @Test
    public void unbindingTheOnlyCardLeavesWithdrawWithoutOneUntilACardIsAddedInThreeSteps() throws Exception {
        openWallet();
        tap("btn_bank_card");
        // The coach starts with one bound card. Unbinding it takes the pay password.
        assertEquals("中国工商银行", text("tv_bank_name"));
        tap("tv_bank_name");
        tap("btn_unlock");
        Screen.type("gpv_pwd", "123456");
        Screen.settle();
        // With no card left, the unbind button is gone and the card row offers to add one.
        assertEquals(List.of(), server.bankCards(COACH));
        assertFalse(shown("btn_unlock"));
        assertEquals("添加银行卡", text("tv_bank_name"));
        Screen.back();
        Screen.settle();

        tap("ll_deposit");
        // Withdraw without a card opens an alert whose tv_ok leads to adding a card.
        assertEquals("未绑定银行卡", text("tv_title"));
        tap("tv_ok");
        tap("tv_bank_name");
        // A 12-digit number is refused. The 19-digit number that follows is accepted, and its bank
        // is shown.
        Screen.type("bcet_bankno", "621700001111");
        tap("btn_next");
        assertEquals("银行卡号输入错误", toast());
        Screen.type("bcet_bankno", "6217000011112222333");
        tap("btn_next");
        assertEquals("中国建设银行", text("tv_bank_name"));
        // the card's reserved phone is not the login phone
        Screen.type("et_phone", "13600000000");
        tap("btn_next");
        tap("get_auth_code");
        // The code sent to the reserved phone is filled in automatically and matches the server's.
        assertEquals(server.authCode("13600000000"), text("et_auth_code"));
        tap("btn_complete");
        assertEquals(List.of("6217000011112222333"), server.bankCards(COACH));
        assertEquals("中国建设银行", text("tv_bank_name"));
        // After btn_complete the server lists exactly the new card, and the card entry screens are
        // closed.
        assertFalse(shown("bcet_bankno"));
    }

    @Test
    public void payPasswordIsChangedAfterTheOldOneAndResetBySmsCode() throws Exception {
        openWallet();
        tap("btn_pay_mange");
        tap("btn_modify_password");
        Screen.type("et_pwd", "123456");
        tap("btn_next");
        Screen.type("et_pwd", "222222");
        Screen.type("et_pwd_re", "222222");
        tap("btn_next");
        assertEquals("修改成功", toast());
        assertEquals(MD5Security.md5("222222"), server.payPasswordMd5(COACH));

        // The forgotten-password path proves identity with the SMS code for the coach's phone, not
        // with the old password.
        tap("btn_find_password");
        tap("actv_auth_code");
        assertEquals(server.authCode(COACH), text("et_auth_code"));
        tap("btn_next");
        Screen.type("et_pwd", "333333");
        Screen.type("et_pwd_re", "333333");
        tap("btn_next");
        assertEquals(MD5Security.md5("333333"), server.payPasswordMd5(COACH));
    }

    @Test
    public void withdrawSendsTheAmountInFenAndShowsUpInBillsAndRecords() throws Exception {
        openWallet();
        tap("ll_deposit");
        tap("btn_sure");
        assertEquals("中国工商银行 (3445)", text("tv_bank_account"));
        Screen.type("et_money", "0.53");
        tap("btn_next");
        // The confirmation shows the amount with a space after the yuan sign. The result screen
        // shows it without one.
        assertEquals("￥ 0.53", text("tv_money"));
        Screen.type("gpv_pwd", "123456");
        Screen.settle();
        // 0.53 yuan is taken as 53 fen: 128800 - 53 = 128747, which the wallet shows as 1,287.47.
        assertEquals(128800 - 53, server.balance(COACH));
        assertEquals("￥0.53", text("tv_money"));
        tap("btn_complete");
        assertFalse(shown("et_money"));
        assertEquals("1,287.47", text("tv_account"));

        tap("ll_account");
        // The withdrawal is the bill that tv_title and tv_detail resolve to in the refreshed bill
        // list.
        assertEquals("提现", text("tv_title"));
        assertEquals("￥0.53", text("tv_detail"));
        Screen.back();
        Screen.settle();
        tap("ll_deposit");
        tap("btn_sure");
        // right_but opens the withdraw records, where the new withdrawal waits for approval.
        tap("right_but");
        assertEquals("审核中", text("tv_state"));
        tap("tv_state");
        assertEquals("中国工商银行", text("tv_account_name"));
        assertEquals("￥0.53", text("tv_money"));
    }

    @Test
    public void withdrawRecordsLoadAgainThePageThatFailed() throws Exception {
        openWallet();
        tap("ll_deposit");
        tap("btn_sure");
        tap("right_but");
        // Withdraw records page by 15 like bills. The page that failed to parse and the page that
        // failed to load both come later as the single 16th record.
        assertEquals(15, list().getAdapter().getItemCount());
        scrollToAPageThatIsNotJson();
        failPageThenScrollAgain();
        assertEquals(16, list().getAdapter().getItemCount());
    }

    @Test
    public void withdrawRefusesMoreThanTheBalanceAndAWrongPayPassword() throws Exception {
        openWallet();
        tap("ll_deposit");
        tap("btn_sure");
        // One fen over the 1,288.00 balance is refused before the pay password is asked.
        Screen.type("et_money", "1288.01");
        tap("btn_next");
        assertEquals("余额不足", toast());
        assertFalse(shown("gpv_pwd"));
        Screen.type("et_money", "1288");
        tap("btn_next");
        // 1288 equals the balance, so it passes the check. The wrong pay password is then refused
        // and nothing is taken.
        Screen.type("gpv_pwd", "654321");
        Screen.settle();
        assertEquals("支付密码错误（错误码：14）", text("tv_msg"));
        assertEquals(128800, server.balance(COACH));
    }
}
