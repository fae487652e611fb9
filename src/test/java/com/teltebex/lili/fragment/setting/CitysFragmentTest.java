/*
 * Shows CitysFragment as a dialog on a bare FragmentActivity. Picked, registered on the default
 * EventBus, records every city it posts as code and name. In the first test, a shadow Geocoder
 * puts any location in one city and a last known network location is set, so the list opens with
 * that located city. Picks come from the located row, the grouped list and the search, with a new
 * dialog shown for each. The second test opens the search before the city list request has been
 * settled, cancels and searches again. Picked must be registered before the dialog is shown and
 * unregistered before the list is compared.
 */
package com.teltebex.lili.fragment.setting;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.teltebex.lili.App;
import com.teltebex.lili.ServerTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.event.HolderGroup;
import standin.Screen;

/**
 * The second city picker, on the stand-in server's cities, with the device located in Guangzhou.
 */
public class CitysFragmentTest extends ServerTest {

    /** The device's geocoder, as the test gives it: every place is in Guangzhou. */
    @Implements(Geocoder.class)
    public static class GuangzhouGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("广州市");
            return Collections.singletonList(address);
        }
    }

    /** The cities the picker posts. */
    public static class Picked {
        /**
         * Filled in the order the events are posted.
         */
        public final List<String> cities = new ArrayList<>();

        @Subscribe
        public void on(HolderGroup.IntStringHolder event) {
            // Joins the code and name with one space, for example "100200 广州市".
            cities.add(event.number + " " + event.text);
        }
    }

    @Test
    @Config(shadows = GuangzhouGeocoder.class)
    public void postsTheLocatedCityOrOnePickedFromTheListOrTheSearch() throws Exception {
        // The location is an empty one at 0,0. Its coordinates don't matter, because the shadow
        // geocoder ignores them.
        Shadows.shadowOf((LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, new Location(LocationManager.NETWORK_PROVIDER));
        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        FragmentManager fm = ((FragmentActivity) Screen.launch(new Intent(App.getInstance(), FragmentActivity.class)))
                .getSupportFragmentManager();
        new CitysFragment().show(fm, "city");
        Screen.settle();
        // Row 0 is the located city, and the lettered groups start at row 1.
        assertEquals("广州市", text("tv_name#0"));
        assertEquals("B", text("tv_group_title#1"));
        assertEquals("北京市", text("tv_name#1"));
        assertEquals("C", text("tv_group_title#2"));
        assertEquals("成都市", text("tv_name#2"));
        tap("tv_name#0");
        new CitysFragment().show(fm, "city");
        Screen.settle();
        tap("tv_name#2");
        new CitysFragment().show(fm, "city");
        Screen.settle();
        tap("right_but");
        // The search narrows the list to matching names, and row 1 of the result is tapped.
        Screen.type("icet_search", "州");
        Screen.settle();
        assertEquals("杭州市", text("tv_name#1"));
        tap("tv_name#1");
        EventBus.getDefault().unregister(picked);
        assertEquals(Arrays.asList("100200 广州市", "150100 成都市", "130100 杭州市"), picked.cities);
    }

    @Test
    public void searchOpenedBeforeTheCitiesArriveKeepsOneHeaderAndFindsTheTypedCity() throws Exception {
        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        FragmentManager fm = ((FragmentActivity) Screen.launch(new Intent(App.getInstance(), FragmentActivity.class)))
                .getSupportFragmentManager();
        new CitysFragment().show(fm, "city");
        // Only attaches the fragment. No Screen.settle runs, so the city request has not answered
        // when the search opens.
        fm.executePendingTransactions();
        Screen.tap("right_but");
        Screen.tap("tv_cancel");
        // The settle after cancelling lets the cities arrive before row 1 is tapped.
        Screen.settle();
        tap("tv_name#1");
        new CitysFragment().show(fm, "city");
        fm.executePendingTransactions();
        Screen.tap("right_but");
        // The search field takes focus before typing, as a user's tap would give it.
        Screen.find("icet_search").requestFocus();
        Screen.type("icet_search", "州");
        Screen.settle();
        tap("tv_name#1");
        EventBus.getDefault().unregister(picked);
        assertEquals(Arrays.asList("110100 北京市", "130100 杭州市"), picked.cities);
    }
}
