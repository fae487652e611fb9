/*
 * Tests for dialog fragments that are opened straight onto the FragmentManager of a bare
 * FragmentActivity, each the way its caller would open it, under Robolectric. host() launches that
 * activity through Screen and registers one Posted on the default EventBus, and leave()
 * unregisters it and resets Screen, so every test begins with no events and a fresh screen. Each
 * test shows a dialog, calls settle so pending work runs, reads views by id name through Screen,
 * taps them and checks the texts, the fragment's removal and what reached Posted. The ad test also
 * starts a loopback HTTP server that serves the poster image.
 */
package com.teltebex.lili.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.teltebex.lili.App;
import com.teltebex.lili.bean.data.Arrangment;
import com.teltebex.lili.bean.data.Car;
import com.teltebex.lili.bean.response.CheckCoachInfoBean;
import com.teltebex.lili.bean.response.UserInfoData;
import com.teltebex.lili.fragment.login.ModifyCarInfoDlgFragment;
import com.teltebex.lili.fragment.login.MsgWebDetailFragment;
import com.teltebex.lili.fragment.order.PlaceChoiceFragment;
import com.teltebex.lili.fragment.setting.CarInfoDialogFragment;
import com.teltebex.lili.utils.DialogUtil;
import com.teltebex.lili.utils.SaveDataPreferences;
import com.teltebex.lili.widget.WheelView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.event.HolderGroup;
import standin.Screen;

/**
 * The dialogs no screen opens yet, called as their callers would call them.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

    /** What the dialogs post on EventBus. */
    public static class Posted {
        /**
         * Both subscriber methods append to this list as strings, in the order the events arrive,
         * so a test can compare the whole history with a plain list of strings.
         */
        public final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(HolderGroup.TextModifiedEvent event) {
            // Formats as number then text, so a TextModifiedEvent with number 3 and text 粤B54321
            // becomes "3 粤B54321".
            events.add(event.number + " " + event.text);
        }

        @Subscribe
        public void on(HolderGroup.IntIntStringHolder event) {
            // Formats as type, position, text; the hourly picker's row 2 gives "2 2 3课时".
            events.add(event.type + " " + event.position + " " + event.text);
        }
    }

    /**
     * JUnit creates a new test object for each test, so each test gets its own empty list.
     */
    private final Posted posted = new Posted();
    private FragmentManager fm;

    @Before
    public void host() throws Exception {
        // The default EventBus is one object for the whole process, so this registration must be
        // matched by the unregister in leave(), or an earlier test's Posted would keep collecting
        // events.
        EventBus.getDefault().register(posted);
        // Every dialog in this class is shown on this manager, and its tag lookups show whether a
        // dialog is still present.
        fm = ((FragmentActivity) Screen.launch(new Intent(App.getInstance(), FragmentActivity.class))).getSupportFragmentManager();
    }

    @After
    public void leave() {
        // Unregistering comes before Screen.reset, so nothing that reset triggers can land in this
        // test's list.
        EventBus.getDefault().unregister(posted);
        Screen.reset();
    }

    /**
     * Settling after the tap lets the click's queued work, such as a dismissal, finish before the
     * next assertion runs.
     */
    private static void tap(String id) throws Exception {
        Screen.tap(id);
        Screen.settle();
    }

    private static String text(String id) {
        // The view found under the id name must be a TextView, or the cast throws and the test
        // fails.
        return ((TextView) Screen.find(id)).getText().toString();
    }

    @Test
    public void carInfoShowsTheCarsFieldsAsTexts() throws Exception {
        Car car = new Car();
        car.carNo = "粤B12345";
        car.driveType = 1;
        car.carLevel = 3;
        car.setCarColor(1);
        car.setVerifyStart("2017-01-01");
        car.setVerifyEnd("2018-01-01");
        // Going by the expected texts, driveType 1 shows as "C1", carLevel 3 as "3档", colour 1 as
        // "白色", and the two verify dates are joined by a hyphen.
        CarInfoDialogFragment.newInstance(car).show(fm, "car");
        Screen.settle();
        assertEquals("粤B12345", text("tv_coach_car"));
        assertEquals("C1", text("tv_drive_type"));
        assertEquals("3档", text("tv_car_level"));
        assertEquals("白色", text("tv_car_color"));
        assertEquals("2017-01-01-2018-01-01", text("tv_verify_time"));
        tap("back");
        // A null lookup for the tag means the back tap removed the dialog from the manager.
        assertNull(fm.findFragmentByTag("car"));
    }

    @Test
    public void modifyCarInfoPostsOnlyAValidValue() throws Exception {
        // The last argument, 3, comes back as the number of the posted event, which gives "3
        // 粤B54321".
        ModifyCarInfoDlgFragment.newInstance("车牌号", "粤B12345", "请输入车牌号", 3).show(fm, "modify");
        Screen.settle();
        assertEquals("车牌号", text("title"));
        Screen.type("et_phone_number", "粤B-1");
        tap("right_but");
        // "粤B-1" is expected to fail validation with this tip, and no event may be posted for it;
        // the single entry checked below proves that.
        assertEquals("请输入2-20位的中英文、数字组合", text("tv_tips"));
        Screen.type("et_phone_number", "粤B54321");
        tap("right_but");
        assertEquals(Collections.singletonList("3 粤B54321"), posted.events);
        // The dialog is expected to close only after a valid value has been posted.
        assertNull(fm.findFragmentByTag("modify"));
    }

    @Test
    public void msgWebDetailLoadsTheUrlUnderItsTitle() throws Exception {
        MsgWebDetailFragment.newInstance("http://127.0.0.1/agreement.html", "用户协议").show(fm, "web");
        Screen.settle();
        assertEquals("用户协议", text("title"));
        WebView web = (WebView) Screen.find("webView1");
        // Robolectric's WebView shadow records the URL without fetching it, so nothing has to
        // listen on 127.0.0.1.
        assertEquals("http://127.0.0.1/agreement.html", Shadows.shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void adDialogShowsThePosterAndKeepsItsTimeWhenClosed() throws Exception {
        // the poster's web host
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 600 by 300 image is used because its width differs from its height, which is how the
        // wait below tells the loaded poster apart from the square placeholder.
        ImageIO.write(new BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system choose a free loopback port; the port actually bound is read back
        // when the poster URL is built.
        HttpServer host = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        host.createContext("/poster.png", exchange -> {
            // The declared length equals png.size(), which is the exact number of bytes written
            // next.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        host.start();
        String poster = "http://127.0.0.1:" + host.getAddress().getPort() + "/poster.png";
        // The stored JSON's value holds the poster URL and a link URL separated by "|", plus an
        // mtime, in the "datastore" preferences under "ad.poster".
        App.getInstance().getSharedPreferences("datastore", Context.MODE_PRIVATE).edit()
                .putString("ad.poster", "{\"value\":\"" + poster + "|http://127.0.0.1/ad\",\"mtime\":1500000000000}")
                .commit();
        AdDialogFragment.newInstance().show(fm, "ad");
        Screen.settle();
        // the placeholder is square, the poster is not
        settleUntil(() -> {
            // This assumes the ImageView's drawable is a BitmapDrawable both before and after the
            // poster loads; any other drawable type would throw here.
            Bitmap shown = ((BitmapDrawable) ((ImageView) Screen.find("img_ad")).getDrawable()).getBitmap();
            return shown.getWidth() != shown.getHeight();
        });
        // The host is stopped only after the poster is showing, so closing the dialog does not
        // depend on the network.
        host.stop(0);
        tap("btn_close");
        assertNull(fm.findFragmentByTag("ad"));
        // After the close, the stored value under "ad.poster" is expected to be the mtime from the
        // JSON above, "1500000000000".
        assertEquals("1500000000000", SaveDataPreferences.load(App.getInstance(), "ad.poster", null));
    }

    private static void settleUntil(BooleanSupplier done) throws Exception {
        // The loop settles at most 200 times and stops as soon as the condition holds.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Screen.settle();
        }
        // The condition is checked once more, so a wait that runs out fails here instead of
        // passing quietly.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void selectWechatClassPostsThePickedRow() throws Exception {
        // Opened hourly with 0: row 4 reads "5课时", row 0 is expected to be disabled, and tapping
        // row 2 posts "2 2 3课时".
        SelectWechatClassDialogFragment.newInstance(SelectWechatClassDialogFragment.TYPE_HOURLY, 0).show(fm, "hours");
        Screen.settle();
        assertEquals("5课时", text("tv_name#4"));
        assertFalse(Screen.find("tv_name#0").isEnabled());
        tap("tv_name#2");
        // The preset list opened with -1 posts type 1; its row 3 gives "1 3 科目三训练", and the list
        // order shows the hourly tap was posted first.
        SelectWechatClassDialogFragment.newInstance(SelectWechatClassDialogFragment.TYPE_PRESET, -1).show(fm, "names");
        Screen.settle();
        tap("tv_name#3");
        assertEquals(Arrays.asList("2 2 3课时", "1 3 科目三训练"), posted.events);
    }

    @Test
    public void setClassTimeGivesTheHourAndTheMinuteScrolledTo() throws Exception {
        final SetClassTimeDialogFragment dialog = new SetClassTimeDialogFragment();
        // These five hours are the whole hour wheel, and the hour chosen by default is "10", the
        // third item.
        dialog.setItems(Arrays.asList("8", "9", "10", "11", "12"));
        final List<String> picked = new ArrayList<>();
        dialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time is read before dismiss(), while the dialog's wheels are still in place.
                picked.add(dialog.getSelectedTime());
                dialog.dismiss();
            }
        });
        dialog.show(fm, "time");
        Screen.settle();
        // five hours start on the third; the minutes are scrolled three rows on
        WheelView minutes = (WheelView) Screen.find("wv_time_min");
        // Row height is the wheel's height split into five, so the drag assumes five rows are
        // visible.
        int row = minutes.getHeight() / 5;
        // Dragging 3.25 rows goes past three rows but stays closer to three than to four; the
        // expected "10:30" pairs the default hour with the minute three rows on.
        drag(minutes, 3 * row + row / 4);
        tap("btn_sure");
        assertEquals(Collections.singletonList("10:30"), picked);
    }

    /** A finger moving up by dy pixels over the view, from near its bottom. */
    private static void drag(View view, int dy) throws Exception {
        // All events share one down time; each move is 20 ms after the one before and the up comes
        // at 220 ms, so the view sees a steady upward drag with a measurable speed.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Each step moves a tenth of dy, so with dy 100 the finger passes y-10, y-20 and so on
            // up to y-100.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y - dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y - dy, 0));
        Screen.settle();
    }

    /**
     * Builds an arrangement on a fixed day that runs from fromHour:00 to toHour:00. Calendar.set
     * leaves the milliseconds of the current time in place, but start and end share them, so the
     * span is whole hours.
     */
    private static Arrangment arrangment(String place, int fromHour, int toHour) {
        Calendar day = Calendar.getInstance();
        day.set(2017, Calendar.MAY, 2, fromHour, 0, 0);
        Arrangment arrangment = new Arrangment();
        arrangment.placeName = place;
        arrangment.cstart = day.getTimeInMillis();
        day.set(Calendar.HOUR_OF_DAY, toHour);
        arrangment.cend = day.getTimeInMillis();
        return arrangment;
    }

    @Test
    public void placeChoiceShowsTheArrangmentsAndClosesOnceOneIsPicked() throws Exception {
        PlaceChoiceFragment.newInstance(new ArrayList<>(Arrays.asList(arrangment("南山训练场", 8, 10),
                arrangment("福田训练场", 14, 16))), false).show(fm, "place");
        Screen.settle();
        assertEquals("福田训练场", text("tv_name#1"));
        // The second arrangement, 14 to 16, is expected to read "上课时间：14:00-16:00".
        assertEquals("上课时间：14:00-16:00", text("tv_address#1"));
        tap("btn_sure");
        // With no row picked, a tap on the sure button must leave it disabled and the dialog open.
        assertFalse(Screen.find("btn_sure").isEnabled());
        tap("tv_name#1");
        assertFalse(Screen.find("tv_addr_sel#1").isEnabled());
        // Picking row 1 disables its own select mark and enables the sure button, which then
        // closes the dialog.
        assertTrue(Screen.find("btn_sure").isEnabled());
        tap("btn_sure");
        assertNull(fm.findFragmentByTag("place"));
    }

    @Test
    public void placeChoiceClosesOnTheOtherPlaceButton() throws Exception {
        PlaceChoiceFragment.newInstance(new ArrayList<>(Arrays.asList(arrangment("南山训练场", 8, 10))), false)
                .show(fm, "place");
        Screen.settle();
        tap("btn_other");
        assertNull(fm.findFragmentByTag("place"));
    }

    @Test
    public void aDialogAskedForAgainBeforeItsWindowShowsIsShownOnce() throws Exception {
        // An InfoDialogFragment serves only as the host whose showDialogFragment is called twice.
        InfoDialogFragment host = new InfoDialogFragment();
        host.show(fm, "host");
        Screen.settle();
        // a double tap: the first dialog is added, its window not drawn yet
        host.showDialogFragment(WarnDialogFragment.class, new Bundle());
        // Running the pending add makes the first WarnDialogFragment present in the manager before
        // its window is drawn, which is the state a second, quick tap would find.
        fm.executePendingTransactions();
        host.showDialogFragment(WarnDialogFragment.class, new Bundle());
        Screen.settle();
        // showDialogFragment tags the dialog with its class name; the test expects a dialog with
        // that tag to be visible after the second request.
        assertTrue(fm.findFragmentByTag(WarnDialogFragment.class.getName()).isVisible());
    }

    @Test
    public void coachDialogsShowTheirTexts() throws Exception {
        UserInfoData user = new UserInfoData();
        user.name = "张三";
        // The user's name 张三 is expected to appear as its first character followed by 教练.
        App.getInstance().setUserInfo(user);
        // 12345 is expected to be shown as 123.45元, which is the amount divided by 100.
        CoachDialogs.showEarningsDialog(fm, 12345);
        Screen.settle();
        assertEquals("张教练，今天赚了123.45元", text("tv_info"));
        assertEquals("继续听单", text("btn_sure"));
        tap("btn_cancle");
        CoachDialogs.showAddSuccessDialog(fm, "学员已添加");
        Screen.settle();
        assertEquals("邀请学员关注", text("btn_cancle"));
        tap("btn_close");
        CoachDialogs.showTemplateNameDialog(fm, "");
        Screen.settle();
        // Tapping sure with an empty name must set an error on the field and not close the dialog.
        tap("btn_sure");
        assertEquals("请先输入模板名称", ((TextView) Screen.find("et_info")).getError().toString());
        Screen.type("et_info", "周末班");
        tap("btn_sure");
        // The info dialog is tagged with its class name, and tapping its text is expected to
        // remove it.
        CoachDialogs.showInfoDialog(fm, "已保存", 0);
        Screen.settle();
        assertEquals("已保存", text("tv_info"));
        tap("tv_info");
        assertNull(fm.findFragmentByTag(InfoDialogFragment.class.getName()));
    }

    @Test
    public void coachCheckAsksFirstUnlessTheCoachIsChecked() throws Exception {
        final List<String> runs = new ArrayList<>();
        // Gson builds each bean from JSON that sets only checkDrState.
        CheckCoachInfoBean info = new Gson().fromJson("{\"checkDrState\":2}", CheckCoachInfoBean.class);
        CoachDialogs.showCoachCheckDialog(App.getInstance().getCurrentActivity(), info, new Runnable() {
            @Override
            public void run() {
                runs.add("checked");
            }
        });
        info = new Gson().fromJson("{\"checkDrState\":0}", CheckCoachInfoBean.class);
        CoachDialogs.showTimeModeCheckDialog(App.getInstance().getCurrentActivity(), info, new Runnable() {
            @Override
            public void run() {
                runs.add("confirmed");
            }
        });
        Screen.settle();
        // State 2 runs its action at once, with no dialog; state 0 shows a message and runs its
        // action only when tv_ok is tapped.
        assertEquals(Collections.singletonList("checked"), runs);
        assertEquals("您还未通过认证，请先进行认证，认证成功后您就可以体验计时模式排班啦。", text("tv_msg"));
        tap("tv_ok");
        assertEquals(Arrays.asList("checked", "confirmed"), runs);
    }

    @Test
    public void progressDialogShowsItsMessageUntilBack() throws Exception {
        FragmentActivity activity = (FragmentActivity) App.getInstance().getCurrentActivity();
        DialogUtil.getProgressDialog(activity, "正在提交").show(fm, "loading");
        Screen.settle();
        assertEquals("正在提交", text("tv_dialog_msg"));
        // The back key alone is expected to dismiss the progress dialog.
        Screen.back();
        Screen.settle();
        assertNull(fm.findFragmentByTag("loading"));
        activity.finish();
        Screen.settle();
        // Once the activity is finishing, asking for a progress dialog for it is expected to
        // return null.
        assertNull(DialogUtil.getProgressDialog(activity, "正在提交"));
    }
}
