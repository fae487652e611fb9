/*
 * End-to-end tests of exam-place booking that log in, tap through the app's own screens and check
 * both what the screens show and what ServerTest's server recorded. otherPhone and otherPhoneGet
 * send requests with the same token straight through the app's OkHttp client, which changes the
 * server's state behind the app's back, for example by taking a slot or cancelling an order before
 * the app acts on it. openFirstCarTomorrow and pickFirstSlotTomorrow bring the app to a chosen
 * car, or a chosen slot, for tomorrow, and several tests start from there. Slot ids and expected
 * dates are computed from today, so the tests keep working on any day.
 */
package com.teltebex.lili.fragment.examplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltebex.lili.App;
import com.teltebex.lili.ServerTest;
import com.teltebex.lili.bean.data.EpOrderList;
import com.teltebex.lili.bean.response.BaseDataResponse;
import com.teltebex.lili.bean.response.BasePageListResponse;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.weidriving.henghe.R;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import app.config.ApiEndpoints;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.Screen;
import standin.StandInServer;

/**
 * Exam-place booking from the main screen's 约考场 entry and the menu's 我的预约, through the real screens against the
 * stand-in server (places, cars and orders from stubs/server/standin/examplaces.json).
 */
public class ExamPlaceJobsTest extends ServerTest {

    @Test
    public void placesOfThePackagesExamKeyAndARowOpensTheBooking() throws Exception {
        login();
        tap("tv_exam_place");
        assertEquals("考场列表", text("title"));
        assertEquals("广仁考场", text("tv_name#0"));
        assertEquals("科目三", text("tv_status#0"));
        assertEquals("百聚考场", text("tv_name#1"));
        assertEquals("科目二", text("tv_status#1"));
        // rows() counts the adapter's items, so this checks that exactly two places are listed,
        // not just that two are visible.
        assertEquals(2, rows());
        tap("tv_name#0");
        assertEquals("广仁考场  科目三", text("tv_date_info"));
        // Until a car type is chosen, the plan area shows this prompt and no slots.
        assertEquals("请先选择车型", text("tv_empty_plan"));
    }

    @Test
    public void bookingOneSlotOfACarOfTheChosenTypeMakesAnUnpaidOrder() throws Exception {
        openFirstCarTomorrow();
        assertEquals("08:00-09:00", text("cb_info#0"));
        tap("cb_info#0");
        tap("cb_info#1");
        // Only one slot may be chosen per booking: a second tap raises this toast and leaves that
        // slot unchecked.
        assertEquals("一次只能约一个排班哦~", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) Screen.find("cb_info#1")).isChecked());
        tap("btn_sure");
        assertEquals("1", text("tv_count"));
        // One slot is expected to cost 120.00元.
        assertEquals("120.00元", text("tv_pay"));
        // another day drops the choice, and the bar says so
        tap("checkbox#2");
        assertEquals("暂未选择预约时段", text("tv_pay_tips"));
        assertFalse(Screen.find("btn_pay").isEnabled());
        // The choice was dropped along with the day, so after going back to tomorrow the car and
        // slot must be picked again.
        tap("checkbox#1");
        tap("tv_car#1");
        tap("cb_info#0");
        tap("btn_sure");
        tap("btn_pay");
        assertEquals("确认订单", text("title"));
        assertEquals("科目三广仁考场", text("tv_order_name"));
        assertEquals("120.00元", text("tv_order_total"));
        assertEquals(tomorrow("yyyy-MM-dd"), text("tv_order_date"));
        // State 0 is what the server records for the new order while it is still unpaid.
        assertEquals(0, server.lastExamOrderState());
    }

    @Test
    public void aSlotTakenMeanwhileIsRefused() throws Exception {
        pickFirstSlotTomorrow();
        // The other phone books the same car, slot and day that the app has selected; the classId
        // is URL-encoded because it contains a colon.
        otherPhone(ApiEndpoints.examPlaceOrderPath, "placeId=1&drtype=1&classId="
                + URLEncoder.encode("粤B10001:1101_" + tomorrow("yyyyMMdd"), "UTF-8"));
        tap("btn_pay");
        assertEquals("来晚一步，该时段已被约满，请下拉刷新查看最新的预约情况。", text("tv_msg"));
    }

    @Test
    public void backOnTheConfirmationCancelsAfterAskingAndSoDoesTheEndOfTheCountdown() throws Exception {
        pickFirstSlotTomorrow();
        tap("btn_pay");
        // The pattern accepts 30分0秒 or any 29分N秒, which allows for a tick between the order being
        // created and the text being read.
        assertTrue(text("tv_order_timeleft").matches("支付剩余时间：(30分0|29分\\d+)秒"));
        back();
        tap("tv_cancel");
        // Choosing cancel in the prompt keeps the order in state 0.
        assertEquals(0, server.lastExamOrderState());
        back();
        tap("tv_ok");
        // Confirming the prompt cancels the order, and the server records state 4.
        assertEquals(4, server.lastExamOrderState());
        // the booking shows the slot free again
        tap("tv_car#1");
        // The cancelled order's slot is expected to be selectable again.
        assertTrue(Screen.find("cb_info#0").isEnabled());
        tap("cb_info#0");
        tap("btn_sure");
        tap("btn_pay");
        // Idling the main looper for 30 minutes runs the countdown out at once, without any real
        // waiting.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        Screen.settle();
        assertEquals("订单已超过支付时间，请重新下单", text("tv_msg"));
        tap("tv_ok");
        assertEquals(4, server.lastExamOrderState());
        // After the expiry message the app is expected to be back on the booking screen of the
        // same place.
        assertEquals("广仁考场  科目三", text("tv_date_info"));
    }

    @Test
    public void theConfirmationKeepsItsOrderWhenTheScreenTurns() throws Exception {
        pickFirstSlotTomorrow();
        tap("btn_pay");
        // Recreating the activity stands for a rotation; no new order is created (the state stays
        // 0) and the confirmation stays open.
        App.getInstance().getCurrentActivity().recreate();
        Screen.settle();
        assertEquals(0, server.lastExamOrderState());
        assertEquals("确认订单", text("title"));
    }

    @Test
    public void payingByWeChatLeavesTheOrderUnpaid() throws Exception {
        pickFirstSlotTomorrow();
        tap("btn_pay");
        // The first btn_pay tap is on the booking screen and opens the confirmation; the second is
        // on the confirmation and opens the payment dialog.
        tap("btn_pay");
        assertEquals("支付订单", text("title"));
        assertEquals("120.00元", text("tv_order_total"));
        assertEquals("微信支付", text("tv_payway"));
        tap("btn_go");
        // WeChat is not installed under Robolectric, so the app toasts; the payment request has
        // already reached the server by then.
        assertEquals("微信没有安装!", ShadowToast.getTextOfLatestToast());
        StandInServer.Payment payment = server.payments().get(server.payments().size() - 1);
        assertEquals("weixin", payment.payWay());
        // The amount reaches the server in hundredths of a yuan: 120.00元 is sent as 12000.
        assertEquals(12000, payment.payValue());
        assertEquals(0, server.lastExamOrderState());
    }

    @Test
    public void payingAnOrderOfYuanAndJiaoSendsItsAmountToTheFen() throws Exception {
        login();
        // otherPhone returns the raw JSON body, and only the new order's payorderId is taken from
        // it.
        String payorderId = new Gson().<BaseDataResponse<EpOrderList>>fromJson(
                otherPhone(ApiEndpoints.examPlaceOrderPath, "placeId=1&drtype=1&classId="
                        + URLEncoder.encode("粤B10001:1103_" + tomorrow("yyyyMMdd"), "UTF-8")),
                new TypeToken<BaseDataResponse<EpOrderList>>() {
                }.getType()).data.getPayorderId();
        // as the confirmation opens it, for an order of 129.90 元
        OrderPayTrainDialogFragment.newInstance(12990, payorderId, 60000)
                .show(((FragmentActivity) App.getInstance().getCurrentActivity()).getSupportFragmentManager(), "pay");
        Screen.settle();
        tap("btn_go");
        // The payValue recorded by the server must equal the 12990 given to the dialog.
        assertEquals(12990, server.payments().get(server.payments().size() - 1).payValue());
    }

    @Test
    public void myBookingsFilterByStateLoadTheNextPageAndRefresh() throws Exception {
        login();
        tap("ll_order");
        assertEquals("我的预约", text("title"));
        assertEquals(10, rows());
        assertEquals("待支付", text("tv_status#0"));
        assertEquals("已支付", text("tv_status#1"));
        assertEquals("￥100.00", text("tv_money#1"));
        scrollToBottom();
        // Scrolling to the bottom loads the next page, which takes the list from 10 rows to 13.
        assertEquals(13, rows());
        tap("rb_filter_paid");
        assertEquals(1, rows());
        tap("rb_filter_unpaid");
        assertEquals(1, rows());
        otherPhone(ApiEndpoints.examPlaceOrderPath, "placeId=2&drtype=1&classId="
                + URLEncoder.encode("粤B30001:2101_" + tomorrow("yyyyMMdd"), "UTF-8"));
        pullDown();
        // The order placed from the other phone shows up only after the pull-down refresh, and it
        // is listed first.
        assertEquals(2, rows());
        assertEquals("百聚考场", text("tv_title#0"));
        assertEquals("待支付", text("tv_status#0"));
    }

    @Test
    public void anUnpaidBookingContinuesToPayAndItsCancelShowsTheServersRefusal() throws Exception {
        login();
        String payorderId = new Gson().<BaseDataResponse<EpOrderList>>fromJson(
                otherPhone(ApiEndpoints.examPlaceOrderPath, "placeId=1&drtype=1&classId="
                        + URLEncoder.encode("粤B10001:1102_" + tomorrow("yyyyMMdd"), "UTF-8")),
                new TypeToken<BaseDataResponse<EpOrderList>>() {
                }.getType()).data.getPayorderId();
        tap("ll_order");
        tap("tv_title#0");
        assertEquals("确认订单", text("title"));
        assertEquals("科目三广仁考场", text("tv_order_name"));
        assertEquals("09:00-10:00", text("tv_order_times"));
        assertEquals("C1 粤B10001", text("tv_order_car"));
        tap("btn_pay");
        tap("btn_go");
        assertEquals("微信没有安装!", ShadowToast.getTextOfLatestToast());
        back();
        // The order is cancelled from the other phone first, so when the app asks to cancel, the
        // server refuses and the app is expected to stay on the confirmation.
        otherPhone(ApiEndpoints.examPlaceOrderCancelPath, "orderId=" + payorderId);
        tap("right_but");
        tap("btn_sure");
        assertEquals("该订单不能取消", ShadowToast.getTextOfLatestToast());
        assertEquals("确认订单", text("title"));
    }

    @Test
    public void cancellingAPaidBookingInItsDetailRefreshesTheList() throws Exception {
        login();
        tap("ll_order");
        tap("rb_filter_paid");
        tap("tv_title#0");
        assertEquals("订单详情", text("title"));
        assertEquals("已支付", text("tv_status"));
        assertEquals("取消预约", text("right_but"));
        tap("right_but");
        tap("btn_sure");
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("我的预约", text("title"));
        // The paid filter is empty after the cancel, which shows the list was reloaded.
        assertEquals(0, rows());
        tap("rb_filter_all");
        assertEquals("已取消", text("tv_status#1"));
    }

    @Test
    public void aCancelledOrderShownByItsOwnDialogOpensTheWallet() throws Exception {
        login();
        // Fetches page 1 of the orders in state 4 and uses the first order of the first entry.
        BasePageListResponse<EpOrderList> cancelled = new Gson().fromJson(
                otherPhoneGet(ApiEndpoints.examPlaceOrderPath + "?state=4&pageNo=1&pageSize=10"),
                new TypeToken<BasePageListResponse<EpOrderList>>() {
                }.getType());
        ExamPlaceOrderCancleFragment.newInstance(cancelled.data.dataList.get(0).orders.get(0))
                .show(((FragmentActivity) App.getInstance().getCurrentActivity()).getSupportFragmentManager(), "cancelled");
        Screen.settle();
        assertEquals("预约考场详情", text("title"));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -14);
        // The server's cancelled order is dated fourteen days before today at 08:00-09:00, and its
        // date is formatted as month and day.
        assertEquals("您预约" + new SimpleDateFormat("MM月dd日").format(day.getTime()) + "08:00-09:00", text("tv_order_times"));
        assertEquals("广仁考场C1科目三模拟考试", text("tv_order_subject"));
        tap("btn_go");
        assertEquals(string(R.string.tx_my_wallet), text("title"));
    }

    /** Login, 约考场, 广仁考场, tomorrow's tab, car type C1, the first car's slots. */
    private void openFirstCarTomorrow() throws Exception {
        login();
        tap("tv_exam_place");
        tap("tv_name#0");
        tap("checkbox#1");
        tap("tv_car");
        tap("imgv_car_type#0");
        // These checks confirm that type C1 took effect and that the first car under it is
        // 粤B10001.
        assertEquals("C1", text("tv_car"));
        assertEquals("粤B10001", text("tv_car#1"));
        tap("tv_car#1");
    }

    /** ... and its first slot (08:00-09:00, 120 元, one place) chosen. */
    private void pickFirstSlotTomorrow() throws Exception {
        openFirstCarTomorrow();
        tap("cb_info#0");
        tap("btn_sure");
    }

    private static String tomorrow(String pattern) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        // The date is formatted with the default locale and time zone, which keeps it in step with
        // the test's other Calendar-based dates.
        return new SimpleDateFormat(pattern).format(day.getTime());
    }

    private static void back() throws Exception {
        Screen.back();
        Screen.settle();
    }

    private static int rows() {
        // Counts adapter items, so rows that are not laid out on screen are counted as well.
        return ((RecyclerView) Screen.find("mRecyclerView")).getAdapter().getItemCount();
    }

    /** A finger scrolls the list to its last row. */
    private static void scrollToBottom() throws Exception {
        RecyclerView list = (RecyclerView) Screen.find("mRecyclerView");
        // Settling after the smooth scroll lets the scroll finish and the next-page load the list
        // triggers complete.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        Screen.settle();
    }

    /**
     * A finger pulls the list down from its top. The spinner's animation ends in a draw pass, which Robolectric's
     * graphics mode leaves out: the spinner (the layout's image child) is told the end as a drawn frame would.
     */
    private static void pullDown() throws Exception {
        ViewGroup layout = (ViewGroup) Screen.find("mSwipeRefreshLayout");
        long now = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        // The moves go from y 30 to 990 in 20-pixel steps, far enough to pass the layout's refresh
        // threshold, and the finger lifts at 1000.
        for (int y = 30; y <= 1000; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1000, 0));
        Screen.settle();
        // onAnimationEnd is protected in View, so it is reached by reflection and made accessible.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ImageView) {
                animationEnd.invoke(layout.getChildAt(i));
            }
        }
        Screen.settle();
    }

    /** The same coach on another phone. */
    private static String otherPhone(String path, String form) throws Exception {
        // Sends a form-encoded POST to the same server through the app's client and token,
        // bypassing the app's screens.
        return call(new Request.Builder().url(ApiEndpoints.buildUrl(path))
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form)));
    }

    private static String otherPhoneGet(String path) throws Exception {
        return call(new Request.Builder().url(ApiEndpoints.buildUrl(path)));
    }

    private static String call(Request.Builder request) throws Exception {
        // try-with-resources closes the response only after the whole body has been read into the
        // returned string.
        try (Response response = OkHttpManager.getClient().newCall(
                request.header("token", App.getInstance().getToken()).build()).execute()) {
            return response.body().string();
        }
    }
}
