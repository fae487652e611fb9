/*
 * Builds each custom widget directly with an Activity context and an AttributeSet from
 * Robolectric's builder, as an inflater would. Each test puts the widget on a freshly launched
 * Activity's screen through Screen, drives it by taps, typing, touch events or direct calls to its
 * web clients, and checks text, visibility, colours and drawn shapes. The main looper is advanced
 * by hand wherever a widget works on timers or posted clicks, and Screen is reset after each test.
 */
package com.teltebex.lili.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teltebex.lili.App;
import com.teltebex.lili.bean.data.CarInfo;
import com.teltebex.lili.bean.data.RecruitClass;
import com.teltebex.lili.bean.data.TagsData;
import com.weidriving.henghe.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.AttributeSetBuilder;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.Screen;

/**
 * The widgets that only layouts create (built as an inflater builds them) and the rules they carry.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    /**
     * Launched anew before every test; all widgets use it as their context.
     */
    private Activity activity;

    @Before
    public void host() throws Exception {
        activity = Screen.launch(new Intent(App.getInstance(), Activity.class));
    }

    @After
    public void leave() {
        Screen.reset();
    }

    /** Puts the view on the screen, w x h pixels, and lays it out. */
    private View show(View view, int w, int h) throws Exception {
        // Fixed layout params give the widget exact pixel bounds, which the drag positions and
        // drawing checks depend on.
        activity.setContentView(view, new FrameLayout.LayoutParams(w, h));
        Screen.settle();
        return view;
    }

    /**
     * Takes attribute ids and values in turn: even indexes are R.attr ids, odd ones their XML
     * string values, e.g. attrs(R.attr.lcd_alarmTime, "5000"); the arguments must come in pairs.
     */
    private static AttributeSet attrs(Object... pairs) {
        AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        for (int i = 0; i < pairs.length; i += 2) {
            builder.addAttribute((Integer) pairs[i], (String) pairs[i + 1]);
        }
        return builder.build();
    }

    /**
     * The view named must be a TextView or a subclass, such as a CheckBox.
     */
    private static String text(String id) {
        return ((TextView) Screen.find(id)).getText().toString();
    }

    @Test
    public void contactServiceViewDialsTheServiceNumber() throws Exception {
        show(new ContactServiceView(activity, attrs()), 300, 100);
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
        Screen.tap("tv_call_service");
        Intent dial = Shadows.shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + activity.getString(R.string.service_phone), dial.getDataString());
    }

    @Test
    public void appendCarInfoViewNumbersTheExtraCarsFromTwo() throws Exception {
        AppendCarInfoView view = new AppendCarInfoView(activity, attrs());
        show(view, 300, 100);
        // Index 0 shows as car number 2 in the title below.
        view.setCarData(new Gson().fromJson("{\"carNo\":\"粤B12345\"}", CarInfo.class), 0);
        final List<Integer> clicked = new ArrayList<>();
        view.setOnBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked.add(v.getId());
            }
        });
        Screen.tap("btn_modify");
        Screen.tap("btn_del");
        assertEquals("接单车辆信息2", text("tv_title"));
        assertEquals("粤B12345", text("tv_car_no"));
        // One listener gets both buttons' clicks, told apart by view id, in the order they were
        // tapped.
        assertEquals(Arrays.asList(R.id.btn_modify, R.id.btn_del), clicked);
    }

    /**
     * Only drtype and the four prices vary between cases; names, tags and address stay fixed.
     */
    private static RecruitClass recruitClass(int drtype, long price, long prePrice, long price2, long prePrice2) {
        RecruitClass data = new RecruitClass();
        data.setClassName("周末班");
        data.setDrtype(drtype);
        data.setPrice(price);
        data.setPrePrice(prePrice);
        data.setPrice2(price2);
        data.setPrePrice2(prePrice2);
        data.setClassTag("周末|晚班");
        data.setOrderTag("包接送");
        data.setAddress("南山区");
        return data;
    }

    @Test
    public void appendClassInfoViewShowsTheOfferPriceOverTheOldOneAndJoinsTheTags() throws Exception {
        AppendClassInfoView view = new AppendClassInfoView(activity, attrs());
        show(view, 300, 300);
        // Prices are in hundredths: C1's 380000 with an offer of 350000 shows as ￥3,500.00 over a
        // struck-through 原价3,800.00; C2 has no offer (0), so its 4,200.00 stands alone and its old
        // price is hidden.
        view.setData(recruitClass(1, 380000, 350000, 420000, 0));
        assertEquals("￥3,500.00", text("tv_price_c1"));
        assertEquals("原价3,800.00", text("tv_price_c1_old"));
        assertTrue((((TextView) Screen.find("tv_price_c1_old")).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("￥4,200.00", text("tv_price_c2"));
        assertEquals(View.GONE, view.findViewById(R.id.tv_price_c2_old).getVisibility());
        // The class tags, split at |, and the order tag are joined with 、.
        assertEquals("周末、晚班、包接送", text("tv_info"));

        view = new AppendClassInfoView(activity, attrs());
        show(view, 300, 300);
        // drtype 3 gives one combined C1/C2 row priced from price (no offer, so ￥4,000.00) and
        // hides the C2 row.
        view.setData(recruitClass(3, 400000, 0, 0, 0));
        assertEquals("C1/C2", text("tv_c1"));
        assertEquals("￥4,000.00", text("tv_price_c1"));
        assertEquals(View.GONE, view.findViewById(R.id.lay_c2).getVisibility());
    }

    private static TagsData tag(String ctid, String name) {
        TagsData tag = new TagsData();
        tag.ctid = ctid;
        tag.tag = name;
        return tag;
    }

    @Test
    public void markFooterViewJoinsTheCheckedTagsAndAScoreForEach() throws Exception {
        MarkFooterView view = new MarkFooterView(activity);
        show(view, 600, 800);
        view.setTags(Arrays.asList(tag("4", "准时"), tag("7", "耐心"), tag("9", "专业")));
        // The tag rows exist only after another layout pass binds them.
        Screen.settle();
        assertEquals("耐心", text("cb_info#1"));
        // Judging by the texts checked, #n picks the n-th repeated view counted from 0. Tapping 准时
        // and 专业, then 耐心 twice (on, then off), leaves ctids 4 and 9 checked: getTags gives them
        // comma-joined in list order, getScores a 1 for each.
        Screen.tap("cb_info#0");
        Screen.tap("cb_info#2");
        Screen.tap("cb_info#1");
        Screen.tap("cb_info#1");
        Screen.type("edt_reason", "教得很好");
        assertEquals("4,9", view.getTags());
        assertEquals("1,1", view.getScores());
        assertEquals("教得很好", view.getReason());
        // Tapping the title folds the tag list away.
        Screen.tap("tv_title");
        assertEquals(View.GONE, view.findViewById(R.id.mRecyclerView).getVisibility());
    }

    @Test
    public void markFooterViewShowsTheTagsCheckedBeforehand() throws Exception {
        MarkFooterView view = new MarkFooterView(activity);
        show(view, 600, 800);
        TagsData checked = tag("7", "耐心");
        checked.isChecked = true;
        // A tag already marked isChecked shows checked in white text and counts in getTags without
        // a tap.
        view.setTags(Arrays.asList(tag("4", "准时"), checked));
        Screen.settle();
        CheckBox box = (CheckBox) Screen.find("cb_info#1");
        assertTrue(box.isChecked());
        assertEquals(Color.WHITE, box.getCurrentTextColor());
        assertFalse(((CheckBox) Screen.find("cb_info#0")).isChecked());
        assertEquals("7", view.getTags());
    }

    @Test
    public void markRecordFooterViewShowsTagsThatCannotBeChecked() throws Exception {
        MarkRecordFooterView view = new MarkRecordFooterView(activity);
        show(view, 600, 400);
        view.setTags(Arrays.asList("准时", "耐心"));
        Screen.settle();
        CheckBox second = (CheckBox) Screen.find("cb_info#1");
        assertEquals("耐心", second.getText().toString());
        // Record tags can only be shown: their boxes are disabled. An empty list then hides the
        // list view.
        assertFalse(second.isEnabled());
        view.setTags(Collections.<String>emptyList());
        assertEquals(View.GONE, view.findViewById(R.id.mRecyclerView).getVisibility());
    }

    /** A finger on the view moving from x0 to x1 (pixels) in ten steps. */
    private static void drag(View view, float x0, float x1) {
        // All events share the down time t; each move comes 20 ms after the last, so the moves
        // span 200 ms and the up comes at 220 ms. From 250 to 50, each step moves 20 px.
        long t = SystemClock.uptimeMillis();
        // y stays at the middle of the view, so only x changes.
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x1, y, 0));
    }

    @Test
    public void swipeLayoutRevealsItsActionViewAsFarAsItIsWide() throws Exception {
        // as an inflater builds it: the children, then onFinishInflate
        SwipeLayout layout = new SwipeLayout(activity, attrs());
        TextView content = new TextView(activity);
        TextView action = new TextView(activity);
        // The first child fills the layout as content; the second, 100 px wide, is the action
        // view, hidden until a drag.
        layout.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(action, new ViewGroup.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.onFinishInflate();
        show(layout, 300, 80);
        assertFalse(action.isShown());
        // Content 300 wide, action 100: a 200 px drag left opens it only as far as the action is
        // wide, leaving the content at -100 and the action at 300 - 100 = 200.
        drag(layout, 250, 50);
        Screen.settle();
        assertEquals(-100, content.getLeft());
        assertTrue(action.isShown());
        assertEquals(200, action.getLeft());
    }

    @Test
    public void swipeLayoutIsClickedByATapAndNotAfterASlowDrag() throws Exception {
        SwipeLayout layout = new SwipeLayout(activity, attrs());
        layout.addView(new TextView(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80));
        layout.addView(new TextView(activity), new ViewGroup.LayoutParams(100, 80));
        layout.onFinishInflate();
        final List<View> clicks = new ArrayList<>();
        layout.setOnClickListener(clicks::add);
        show(layout, 300, 80);
        long t = SystemClock.uptimeMillis();
        // Down and up at one point 80 ms apart is a tap; idling 300 ms lets a click posted to the
        // looper run before the count is read.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 40, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 100, 40, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, clicks.size());
        // a slow drag of 30 px (20 px a second, below any fling speed)
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_DOWN, 250, 40, 0));
        // 30 moves of 1 px, 50 ms apart, from 250 down to 220; the last move comes at t + 2500,
        // the up 50 ms later.
        for (int i = 1; i <= 30; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000 + 50 * i, MotionEvent.ACTION_MOVE, 250 - i, 40,
                    0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 2550, MotionEvent.ACTION_UP, 220, 40, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Still one click: the slow drag did not count as a tap.
        assertEquals(1, clicks.size());
    }

    @Test
    public void lessCountDownTextViewCountsDownAndTurnsToTheAlarmThenTheEndColour() throws Exception {
        // Values are strings as in XML: colours in hex, and lcd_alarmTime 5000 is in ms, so the
        // alarm colour covers the last 5 s.
        LessCountDownTextView view = new LessCountDownTextView(activity, attrs(R.attr.lcd_startColor, "#000000",
                R.attr.lcd_alarmColor, "#ff0000", R.attr.lcd_endColor, "#999999", R.attr.lcd_alarmTime, "5000"));
        show(view, 300, 80);
        final List<String> finished = new ArrayList<>();
        view.registerFinishListerner(new LessCountDownTextView.onFinishListener() {
            @Override
            public void onCountDowninish() {
                finished.add("less");
            }
        });
        view.registerWaitFinishListerner(new LessCountDownTextView.onWaitFinishListener() {
            @Override
            public void onWaitCountDowninish() {
                finished.add("wait");
            }
        });
        // 61 min 12 s = 3672000 ms, ticking every 1000 ms; the first idle shows it as 01:01:12,
        // hours:minutes:seconds.
        view.start(61 * 60 * 1000 + 12 * 1000, 1000);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01:01:12", view.getText().toString());
        assertEquals(Color.BLACK, view.getCurrentTextColor());
        // Idling 61 min 8 s leaves 4 s, inside the 5 s alarm time, so the text is red.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(61 * 60 * 1000 + 8 * 1000));
        assertEquals("00:00:04", view.getText().toString());
        assertEquals(Color.RED, view.getCurrentTextColor());
        // 5 s more runs past the end: the finish listener fires and the end colour #999999 is set.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0xff999999, view.getCurrentTextColor());
        // The wait countdown's 3 s end within the 4 s idled, so its listener fires after the
        // first.
        view.startWait(3000, 1000);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Arrays.asList("less", "wait"), finished);
    }

    @Test
    public void skillChartViewIsARowPerMarkWithBarsCutAtTheirScore() throws Exception {
        // Sizes in px keep the sums exact: each mark's row is 14 + 4 + 4 + 6 = 28 px, so two marks
        // measure 56.
        SkillChartView view = new SkillChartView(activity, attrs(R.attr.scv_markSize, "14px",
                R.attr.scv_markTextMarginTop, "4px", R.attr.scv_markTextMarginBottom, "4px", R.attr.scv_lineHeight, "6px",
                R.attr.scv_linePassColor, "#00ff00", R.attr.scv_lineNoPassColor, "#ff0000", R.attr.scv_lineBgColor, "#eeeeee",
                R.attr.scv_passMark, "80", R.attr.scv_fullMark, "100", R.attr.scv_passMarkString, "合格",
                R.attr.scv_markStrings, "科目二,科目三", R.attr.scv_markScores, "60,90"));
        // Width is fixed at 200; the height is left to the view.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(2 * 28, view.getMeasuredHeight());
        view.layout(0, 0, 200, view.getMeasuredHeight());
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 56, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowLegacyCanvas drawn = (ShadowLegacyCanvas) Shadows.shadowOf(canvas);
        // the two background bars, then the scores: 60 of 100 below the pass mark, 90 above it
        ShadowCanvas.RectPaintHistoryEvent first = drawn.getDrawnRect(2);
        ShadowCanvas.RectPaintHistoryEvent second = drawn.getDrawnRect(3);
        // Rects 0 and 1 are the two background bars, 2 and 3 the score bars. Bar length is score /
        // fullMark × width: 60/100 × 200 = 120 in red, below the pass mark 80; 90/100 × 200 = 180
        // in green.
        assertEquals(120f, first.right, 0.01);
        assertEquals(Color.RED, first.paint.getColor());
        assertEquals(180f, second.right, 0.01);
        assertEquals(Color.GREEN, second.paint.getColor());
        // The second bar ends at 56, the bottom of the view, so each row ends with its bar.
        assertEquals(56f, second.bottom, 0.01);
        assertEquals("合格", drawn.getDrawnTextEvent(2).text);
        // The pass label sits at the pass mark: 80/100 × 200 = 160.
        assertEquals(160f, drawn.getDrawnTextEvent(2).x, 0.01);

        // Three marks and a new pass mark of 60; the height grows to 3 × 28 = 84.
        view.updateView("科目一,科目二,科目三", "100,0,50", 60);
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(3 * 28, view.getMeasuredHeight());
    }

    @Test
    public void arrowBubbleDrawablePutsTheContentBelowItsArrow() throws Exception {
        ArrowBubbleDrawable bubble = new ArrowBubbleDrawable();
        // A background's padding becomes the view's padding, so the arrow height shows as top
        // padding.
        bubble.setArrowHeight(24);
        TextView view = new TextView(activity);
        view.setBackground(bubble);
        assertEquals(24, view.getPaddingTop());
    }

    @Test
    public void progressWebViewShowsItsBarUntilThePageHasLoaded() throws Exception {
        ProgressWebView web = new ProgressWebView(activity, attrs());
        show(web, 300, 400);
        // The progress bar is the web view's first child.
        ProgressBar bar = (ProgressBar) web.getChildAt(0);
        // The clients are read back from the shadow and called directly, as the WebView would call
        // them.
        Shadows.shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, bar.getProgress());
        assertTrue(bar.isShown());
        // At 100 the bar hides; a later lower value shows it again with that progress.
        Shadows.shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(bar.isShown());
        Shadows.shadowOf(web).getWebChromeClient().onProgressChanged(web, 10);
        assertTrue(bar.isShown());
        assertEquals(10, bar.getProgress());
        // The view is disabled while a page loads and enabled again when it finishes.
        Shadows.shadowOf(web).getWebViewClient().onPageStarted(web, "http://127.0.0.1/", null);
        assertFalse(web.isEnabled());
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, "http://127.0.0.1/");
        assertTrue(web.isEnabled());
    }
}
