/*
 * Drives AudioUtils, NotificationUtils and BadgeHelper under Robolectric's shadows.
 * ShadowMediaPlayer is told which sound resources exist and reports each player created, and the
 * shadow main looper is advanced by hand so the sound timers fire. The notification is read back
 * from the shadow NotificationManager, and the badge's look from the resource its background was
 * made from.
 */
package com.teltebex.lili.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.readystatesoftware.viewbadger.BadgeView;
import com.teltebex.lili.App;
import com.teltebex.lili.activity.TeacherActivity;
import com.weidriving.henghe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What tells the coach something happened: the push sounds, the notification and the count badge.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeUtilsTest {

    /**
     * Builds the android.resource URI of a raw resource of this package; the asserts compare the
     * players' data sources against data sources made from it.
     */
    private static Uri sound(int raw) {
        return Uri.parse("android.resource://" + App.getInstance().getPackageName() + "/" + raw);
    }

    /** The device can play the two sounds (each longer than the tests look at); the players made land in the list. */
    private static List<MediaPlayer> offerSounds() {
        // The shadow plays only sources it has media info for; here each sound lasts 100000 ms and
        // prepares with no delay, so no stop seen in these tests comes from the file ending.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(App.getInstance(), sound(R.raw.order)),
                new ShadowMediaPlayer.MediaInfo(100000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(App.getInstance(), sound(R.raw.passenger)),
                new ShadowMediaPlayer.MediaInfo(100000, 0));
        final List<MediaPlayer> players = new ArrayList<>();
        // Players are added in the order they are made, so index 0 is the first alarm's player,
        // index 1 the second's.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return players;
    }

    @Test
    public void anOrderPushLoopsTheOrderSoundForAMinuteAndNothingPlaysWhenSwitchedOff() throws Exception {
        final List<MediaPlayer> players = offerSounds();

        // Operate 101 is an order push: it gets the order sound, looping.
        AudioUtils.getInstance().startAlarm("{\"operate\":\"101\"}");
        MediaPlayer order = players.get(0);
        assertEquals(DataSource.toDataSource(App.getInstance(), sound(R.raw.order)), Shadows.shadowOf(order).getDataSource());
        assertTrue(order.isLooping());
        // 59 s in, the looping order sound still plays; 2 s more (61 s in all) and it has stopped.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(order.isPlaying());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(order.isPlaying());

        AudioUtils.getInstance().startAlarm("{\"operate\":\"401\"}");
        MediaPlayer passenger = players.get(1);
        assertEquals(DataSource.toDataSource(App.getInstance(), sound(R.raw.passenger)), Shadows.shadowOf(passenger).getDataSource());
        // After 6600 ms the passenger sound has stopped although its media lasts 100 s.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6600));
        assertFalse(passenger.isPlaying());

        AudioUtils.getInstance().setAudioEnable(false);
        AudioUtils.getInstance().startAlarm("{\"operate\":\"101\"}");
        // With sound switched off no new player is made, so the list stays at the two made above.
        assertEquals(2, players.size());
        assertFalse(AudioUtils.getInstance().getAudioEnable());
    }

    @Test
    public void aNewPushReleasesTheOldSoundAndItsTimerLeavesTheNewOne() {
        List<MediaPlayer> players = offerSounds();
        AudioUtils.getInstance().startAlarm("{\"operate\":\"401\"}");
        // 3 s in, the passenger sound has not yet reached the 6600 ms by which it was seen to stop
        // above.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AudioUtils.getInstance().startAlarm("{\"operate\":\"101\"}");
        // Starting the order sound releases the passenger player; END is the shadow's state after
        // release.
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(players.get(0)).getState());
        // 10 s later, past the point where the passenger sound stops, the order sound still plays,
        // so the old sound's timer has not stopped the new player.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(players.get(1).isPlaying());
    }

    @Test
    public void theNotificationOpensTheMainScreen() {
        NotificationUtils.notify(App.getInstance(), "新订单", "您有一个新的订单");
        NotificationManager manager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = Shadows.shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新订单", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您有一个新的订单", notification.extras.getString(Notification.EXTRA_TEXT));
        // contentIntent is a PendingIntent; its shadow gives the saved Intent and so the Activity
        // it opens.
        assertEquals(TeacherActivity.class.getName(),
                Shadows.shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Auto-cancel makes the notification go away once it is tapped.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
    }

    @Test
    public void theBadgeShowsTheCountInACircleUpToNineAndHidesAtNone() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout screen = new FrameLayout(activity);
        TextView menu = new TextView(activity);
        screen.addView(menu);
        activity.setContentView(screen);

        // A count of 5 shows in a circle, 12 below in a square, so the shape changes at some count
        // between them.
        BadgeView badge = BadgeHelper.setViewBadge(activity, 5, menu);
        assertEquals("5", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(R.drawable.shape_circle_thin, Shadows.shadowOf(badge.getBackground()).getCreatedFromResId());
        // A second call for the same view reuses its badge and only updates text and shape.
        assertSame(badge, BadgeHelper.setViewBadge(activity, 12, menu));
        assertEquals("12", badge.getText().toString());
        assertEquals(R.drawable.shape_square_thin, Shadows.shadowOf(badge.getBackground()).getCreatedFromResId());
        // A count of 0 hides the badge as GONE.
        BadgeHelper.setViewBadge(activity, 0, menu);
        assertEquals(View.GONE, badge.getVisibility());
    }
}
