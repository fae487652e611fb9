/*
 * Logs in through the base class and opens the profile by tapping id names. Each test checks both
 * the screens and what the server stored, read back through serverField for the mobile the app
 * holds. A nested shadow replaces Geocoder so a test can choose the located city, and another test
 * moves through the city list by simulating a touch on the side bar. The phone tests compare
 * et_auth_code with the codes the server issued for each number.
 */
package com.teltebex.lili.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teltebex.lili.App;
import com.teltebex.lili.ServerTest;
import com.weidriving.henghe.R;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import standin.Screen;

/**
 * The profile from the main screen's personal menu: personal info, name and school, city, bound phone.
 */
public class ProfileJobsTest extends ServerTest {

    /** The device's geocoder, as the test gives it: every place is in {@link #city}. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Static because Robolectric creates the shadow instance itself, so the test reaches it
         * only through the class; it must be set before the city screen asks for a location.
         */
        static String city;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality(city);
            // Returns one address whatever the coordinates and maxResults, so the location handed
            // to LocationManager needs no real position.
            return Collections.singletonList(address);
        }
    }

    private String serverField(String name) {
        // Keyed by the mobile App currently holds, so it reads the profile of whoever is logged in
        // at that moment.
        return server.profile(App.getInstance().getMobile()).get(name).getAsString();
    }

    @Test
    public void personalInfoShowsTheStoredUserInfo() throws Exception {
        login();
        tap("ll_person_info");
        assertEquals("个人信息", text("title"));
        assertEquals("张教练", text("tv_name"));
        assertEquals("13800000000", text("phone_number"));
        assertEquals("深圳市", text("tv_city"));
        assertEquals("恒和驾校", text("tv_school"));
        assertEquals("未认证", text("tv_coach_license_verification_status"));
    }

    @Test
    public void menuMadeAgainForTheSameFragmentShowsTheCoach() throws Exception {
        login();
        // Detaching and reattaching destroys and rebuilds the menu's view while keeping the same
        // fragment instance; the new view must show the name again.
        FragmentManager fm = ((FragmentActivity) App.getInstance().getCurrentActivity()).getSupportFragmentManager();
        Fragment menu = fm.findFragmentById(R.id.menu_container);
        fm.beginTransaction().detach(menu).commitNow();
        fm.beginTransaction().attach(menu).commitNow();
        Screen.settle();
        assertEquals("张教练", text("tv_name"));
    }

    @Test
    public void newNameAndSchoolArePutAndShownInTheProfileAndTheMenu() throws Exception {
        login();
        tap("ll_person_info");
        tap("layout_name");
        // The name editor reuses the et_phone_number id for its text field, and the school editor
        // below does the same.
        Screen.type("et_phone_number", "王教练");
        tap("right_but");
        tap("layout_school");
        Screen.type("et_phone_number", "新和驾校");
        tap("right_but");
        assertEquals("王教练", text("tv_name"));
        assertEquals("新和驾校", text("tv_school"));
        assertEquals("王教练", serverField("name"));
        assertEquals("新和驾校", serverField("schoolName"));
        // Back on the main screen, the menu must show the new name without a new login.
        tap("back");
        assertEquals("王教练", text("tv_name"));
    }

    @Test
    public void nameOutsideTwoToFifteenLettersOrDigitsIsNotSent() throws Exception {
        login();
        tap("ll_person_info");
        tap("layout_name");
        Screen.type("et_phone_number", "王");
        // A one-character name keeps the confirm button hidden. The next two entries let it show
        // but fail the check: one has a hyphen, and the other has sixteen characters (five times
        // three, plus one).
        assertFalse(Screen.find("title").getRootView().findViewById(R.id.right_but).isShown());
        Screen.type("et_phone_number", "王-教练");
        tap("right_but");
        assertEquals("请输入2-15位的中英文、数字组合", text("tv_tips"));
        Screen.type("et_phone_number", "王教练王教练王教练王教练王教练王");
        tap("right_but");
        assertEquals("请输入2-15位的中英文、数字组合", text("tv_tips"));
        // The server still holds the seeded name, so none of the three attempts was sent.
        assertEquals("张教练", serverField("name"));
    }

    @Test
    @Config(shadows = CityGeocoder.class)
    public void locatedCityIsPutAndShownInTheProfile() throws Exception {
        CityGeocoder.city = "广州";
        // Gives the location service a last known network fix; its coordinates stay at their
        // defaults, which the shadow ignores.
        Shadows.shadowOf((LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, new Location(LocationManager.NETWORK_PROVIDER));
        login();
        tap("ll_person_info");
        tap("layout_city");
        assertEquals("定位城市", text("tv_group_title#0"));
        assertEquals("广州市", text("tv_name#0"));
        tap("tv_name#0");
        assertEquals("广州市", text("tv_city"));
        assertEquals("广州市", serverField("cityName"));
        // The screen and the server both get the suffixed city name for the geocoder's bare one,
        // along with its id.
        assertEquals("100200", serverField("cityId"));
    }

    @Test
    public void citySideBarJumpsToALetterAndSearchFindsACity() throws Exception {
        login();
        tap("ll_person_info");
        tap("layout_city");
        assertEquals("深圳市", text("tv_name#0"));
        // rows: the located city, then 北京 成都 东莞 广州 杭州 上海 深圳 武汉 (8) 长沙 (Zhang Sha)
        ListView list = (ListView) Screen.find("mListView");
        // Row 8 starts out below the visible rows, so it can only come into view through the W
        // touch.
        assertTrue(list.getLastVisiblePosition() < 8);
        touchLetter(Screen.find("fastscroll_sidebar"), 'W');
        assertEquals("W", text("letterPreviewTxtv"));
        // Row 8 only has to be visible, not at the top.
        assertTrue(list.getFirstVisiblePosition() <= 8 && list.getLastVisiblePosition() >= 8);
        touchLetter(Screen.find("fastscroll_sidebar"), 'B');
        assertEquals("北京市", text("tv_name#0"));
        // On the city screen, right_but opens the search field.
        tap("right_but");
        Screen.type("icet_search", "东");
        // Screen.type does not settle by itself, unlike tap, so the filter gets its own settle
        // before the list is read.
        Screen.settle();
        assertEquals("东莞市", text("tv_name#0"));
        assertEquals(1, list.getCount());
        tap("tv_name#0");
        assertEquals("东莞市", text("tv_city"));
        assertEquals("100300", serverField("cityId"));
    }

    /** A finger on the side bar at a letter of A-Z. */
    private static void touchLetter(View bar, char letter) throws Exception {
        long t = SystemClock.uptimeMillis();
        // Aims at the centre of the letter's band, with the bar split into 26 equal bands; for 'W'
        // on a 520-pixel bar, y = (22 + 0.5) * 520 / 26 = 450.
        float y = (letter - 'A' + 0.5f) * bar.getHeight() / 26;
        // Only a down event is sent, and no up event follows.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        Screen.settle();
    }

    @Test
    public void boundPhoneIsChangedWithCodesToTheOldAndTheNewPhone() throws Exception {
        login();
        tap("ll_person_info");
        tap("layout_phone");
        tap("actv_auth_code");
        assertEquals(server.authCode("13800000000"), text("et_auth_code"));
        tap("btn_next");
        assertEquals("绑定新手机号码", text("title"));
        Screen.type("et_phone_number", "13600000000");
        tap("actv_auth_code");
        assertEquals(server.authCode("13600000000"), text("et_auth_code"));
        tap("btn_next");
        assertEquals("亲爱的教练，确定要把13600000000设为默认号码吗？", text("tv_info"));
        tap("btn_sure");
        assertEquals("13600000000", text("phone_number"));
        // The profile is now stored under the new number, and the seeded name is carried over.
        assertEquals("张教练", server.profile("13600000000").get("name").getAsString());
    }

    @Test
    public void aCodeForANewPhoneThatIsNotConfirmedLeavesTheBoundPhone() throws Exception {
        login();
        tap("ll_person_info");
        tap("layout_phone");
        tap("actv_auth_code");
        tap("btn_next");
        Screen.type("et_phone_number", "13600000000");
        tap("actv_auth_code");
        // Leaving after requesting a code for the new number, without confirming, must keep the
        // bound phone; the first step's hint still masks the old number.
        Screen.back();
        Screen.settle();
        tap("layout_phone");
        assertEquals("请输入138****0000收到的短信校验码", ((TextView) Screen.find("et_phone_number")).getHint().toString());
    }

    @Test
    public void phoneCodesThatDoNotMatchAreRefused() throws Exception {
        login();
        tap("ll_person_info");
        tap("layout_phone");
        tap("actv_auth_code");
        // Types whichever of two fixed codes differs from the server's, so the entry is wrong
        // whatever code was issued.
        Screen.type("et_auth_code", "000000".equals(server.authCode("13800000000")) ? "111111" : "000000");
        tap("btn_next");
        assertEquals("验证码错误", text("tv_tips"));
        assertEquals("修改手机号码", text("title"));
        // A new request refills the correct code, so the flow can go on to the new-number step.
        tap("actv_auth_code");
        tap("btn_next");
        Screen.type("et_phone_number", "13600000000");
        tap("actv_auth_code");
        Screen.type("et_auth_code", "000000".equals(server.authCode("13600000000")) ? "111111" : "000000");
        tap("btn_next");
        // For the new number, the mismatch is reported only after confirming, and no profile
        // exists under that number.
        tap("btn_sure");
        assertEquals("验证码错误", text("tv_tips"));
        assertNull(server.profile("13600000000"));
    }
}
