/*
 * Builds date labels for a day picker and schedule text from Calendar and epoch-millisecond
 * values, using the device's default time zone and locale. The spannable builders offset today by
 * a whole number of days. Their first line is a bold, larger day of the month. Their second,
 * smaller line holds "今天" (today), a weekday name from getWeekDay(Calendar), or caller text.
 * getHour(String) and getMin parse "hour:minute" text for getTimeSecond and getTimeInMillis, which
 * set that clock time on a day offset from today, and the remaining methods format a timestamp
 * into date and time strings.
 */
package com.teltebex.lili.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.teltebex.lili.App;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CalendarUtil {

    /**
     * Private, so the class is used only through its static methods.
     */
    private CalendarUtil() {
    }

    /**
     * day is an offset from today: 0 is today, 1 is tomorrow, -1 is yesterday. If today is the
     * 30th of a 30-day month and day is 2, the first line reads "2" and the second line holds that
     * date's weekday name.
     */
    public static SpannableStringBuilder getWeekDay(int day) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over month and year boundaries, so an offset past the month end lands
        // in the next month.
        calendar.add(Calendar.DATE, day);
        String content = "" + calendar.get(Calendar.DAY_OF_MONTH);
        SpannableString sp1 = ABTextUtil.getSizeSpanSpToPx(App.getInstance(), content, 0, content.length(), 18);
        sp1.setSpan(new StyleSpan(Typeface.BOLD), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString sp2;
        // Today shows the fixed word "今天" instead of its weekday name, so the selected-day label
        // reads "today".
        if (day == 0) {
            content = "\n今天";
            sp2 = ABTextUtil.getSizeSpanSpToPx(App.getInstance(), content, 0, content.length(),
                    14);
        } else {
            content = "\n" + getWeekDay(calendar);
            sp2 = ABTextUtil.getSizeSpanSpToPx(App.getInstance(), content, 0, content.length(),
                    14);
        }
        // The bold day-number span goes first and the second-line span is appended after it, so
        // the label always reads number, newline, text.
        SpannableStringBuilder spb = new SpannableStringBuilder(sp1);
        spb.append(sp2);
        return spb;
    }

    /**
     * Plain-text variant: the day of the month for today plus day, a newline, then info unchanged,
     * e.g. "7\n" + info.
     */
    public static String getWeekDayWithInfo(int day, String info) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, day);
        return calendar.get(Calendar.DAY_OF_MONTH) + "\n" + info;
    }

    /**
     * For future slots the day number comes from time, not from day. The text under it is info
     * instead of a weekday name.
     */
    public static SpannableStringBuilder getWeekDayWithInfo(int day, long time, String info) {
        // info must be non-null, because equals is called on it. Today, or an info equal to "未开放",
        // falls back to the weekday label, and time is then ignored.
        if (info.equals("未开放") || 0 == day)
            return getWeekDay(day);
        else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            String content = "" + (calendar.get(Calendar.DAY_OF_MONTH));
            SpannableString sp1 = ABTextUtil.getSizeSpanSpToPx(App.getInstance(), content, 0, content.length(), 18);
            sp1.setSpan(new StyleSpan(Typeface.BOLD), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content = "\n" + info;
            SpannableString sp2 = ABTextUtil.getSizeSpanSpToPx(App.getInstance(), content, 0, content.length(),
                    14);
            SpannableStringBuilder spb = new SpannableStringBuilder(sp1);
            spb.append(sp2);
            return spb;
        }
    }

    public static SpannableStringBuilder getDateWithInfo(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("E\nMM.dd");
        // The offset is counted in whole 24-hour blocks: day 1 adds 86,400,000 ms to the current
        // time. Pattern "E\nMM.dd" gives the locale's weekday name, a newline, then a zero-padded
        // date such as "03.05".
        String content = dateFormat.format(System.currentTimeMillis() + day * 60 * 60 * 24 * 1000L);
        // Shortens a weekday name that starts with "星期" to its "周" form, so it matches the labels
        // from getWeekDay2.
        content = content.replace("星期", "周");
        SpannableString sp1 = ABTextUtil.getSizeSpanSpToPx(App.getInstance(), content, 0, content.length(), 18);
        sp1.setSpan(new StyleSpan(Typeface.BOLD), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder spb = new SpannableStringBuilder(sp1);

        // The "今天" line is appended without a size span, so it keeps the view's own text size.
        if(day==0)
            spb.append("\n今天");

        return spb;

    }

    /**
     * Only DAY_OF_WEEK is compared, so time matches the target date and also any date a whole
     * number of weeks away from it.
     */
    public static boolean isSameDay(long time, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        Calendar daycalendar = Calendar.getInstance();
        daycalendar.add(Calendar.DATE, day);

        if (calendar.get(Calendar.DAY_OF_WEEK) == daycalendar.get(Calendar.DAY_OF_WEEK)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Calendar numbers weekdays from SUNDAY = 1 to SATURDAY = 7, so 2 maps to Monday and 1 maps to
     * Sunday. A null calendar returns the Monday name.
     */
    public static String getWeekDay(Calendar calendar) {
        if (null == calendar) return "星期一";
        return 2 == calendar.get(Calendar.DAY_OF_WEEK) ? "星期一"
                : (3 == calendar.get(Calendar.DAY_OF_WEEK) ? "星期二"
                : (4 == calendar.get(Calendar.DAY_OF_WEEK) ? "星期三"
                : (5 == calendar.get(Calendar.DAY_OF_WEEK) ? "星期四"
                : (6 == calendar.get(Calendar.DAY_OF_WEEK) ? "星期五"
                : (7 == calendar.get(Calendar.DAY_OF_WEEK) ? "星期六"
                : (1 == calendar.get(Calendar.DAY_OF_WEEK) ? "星期日" : "星期一"))))));
    }

    /**
     * Same mapping as getWeekDay(Calendar), but with the short "周" names. A null calendar gives
     * "周一".
     */
    public static String getWeekDay2(Calendar calendar) {
        if (null == calendar) return "周一";
        return 2 == calendar.get(Calendar.DAY_OF_WEEK) ? "周一"
                : (3 == calendar.get(Calendar.DAY_OF_WEEK) ? "周二"
                : (4 == calendar.get(Calendar.DAY_OF_WEEK) ? "周三"
                : (5 == calendar.get(Calendar.DAY_OF_WEEK) ? "周四"
                : (6 == calendar.get(Calendar.DAY_OF_WEEK) ? "周五"
                : (7 == calendar.get(Calendar.DAY_OF_WEEK) ? "周六"
                : (1 == calendar.get(Calendar.DAY_OF_WEEK) ? "周日" : "周一"))))));
    }

    /**
     * The minutes in time are ignored. "14:30" with addday 1 gives tomorrow at 14:00:00.000,
     * returned in epoch seconds rather than milliseconds.
     */
    public static long getTimeSecond(String time, int addday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, addday);
        calendar.set(Calendar.HOUR_OF_DAY, getHour(time));
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * The hour of day (0–23) of a millisecond timestamp in the default time zone.
     */
    public static int getHour(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        return c.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Text with no ':' gives hour 0. Text with a ':' but a non-numeric prefix gives 10. "09:30"
     * gives 9, and " 9:30" gives 10 because Integer.valueOf rejects the space.
     */
    private static int getHour(String time) {
        int hour = 0;
        int s = time.indexOf(":");
        if (s >= 0) {
            String shour = time.substring(0, s);
            LogUtil.printLogW(shour + "________getHour___________" + time);
            // fallback hour when the text before ':' is not a number
            hour = 10;
            try {
                hour = Integer.valueOf(shour);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return hour;
    }

    private static int getMin(String time) {
        int min = 0;
        int s = time.indexOf(":");
        if (s >= 0) {
            // Everything after the first ':' is parsed: "09:30" gives 30, but "09:30:15" fails to
            // parse and leaves 0.
            String smin = time.substring(s + 1, time.length());
            LogUtil.printLogW(smin + "_______getMin_______" + time);
            try {
                min = Integer.valueOf(smin);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return min;
    }

    /**
     * Sets the parsed hour and minute on today plus addday, with seconds at zero. The millisecond
     * field is not reset, so it keeps the current clock's value.
     */
    public static long getTimeInMillis(String time, int addday) {
        int hour = getHour(time);
        int min = getMin(time);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, addday);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);

        return calendar.getTimeInMillis();
    }

    public static String getDayAndMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // The int sum runs before any string concatenation, so the zero-based MONTH 2 becomes 3:
        // March 5 reads "3月5日".
        return calendar.get(Calendar.MONTH) + 1 + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
    }

    public static String getDayAndMonthAndYear(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // The parentheses make month + 1 an int sum. Without them, March would be joined after the
        // year string as "2" then "1".
        return calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get
                (Calendar.DAY_OF_MONTH) + "日";
    }

    public static String getCourseStartTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Hour and minute are not zero-padded: 9:05 on March 5 2024 reads "2024年3月5日  9点5分".
        return calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get
                (Calendar.DAY_OF_MONTH) + "日" + "  " + calendar.get
                (Calendar.HOUR_OF_DAY) + "点" + calendar.get(Calendar.MINUTE) + "分";
    }

    public static String getDayMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Month and day are not padded, e.g. "3-5" for March 5.
        return calendar.get(Calendar.MONTH) + 1 + "-" + calendar.get
                (Calendar.DAY_OF_MONTH);
    }

    public static String getHourAndMin(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        // A 24-hour, zero-padded pattern: 9:05 pm gives "21:05".
        SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
        String hourAndMin = fmt.format(calendar.getTime());
        return hourAndMin;
    }
}
