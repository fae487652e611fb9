/*
 * Formats millisecond timestamps and Date objects into fixed-pattern date and time strings in the
 * default time zone. prettyFormatTime chooses a relative wording for recent times. Every method
 * builds a fresh SimpleDateFormat, so no formatter instance is shared between calls or threads.
 */
package com.teltebex.lili.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtil {
    public static String toYYmmDD(long t) {
        // DateFormat.format accepts a Long as a millisecond timestamp, which is why a plain long
        // can be passed here.
        return new SimpleDateFormat("yyyy-MM-dd").format(t);
    }

    public static String getHourMinute(long t) {
        return new SimpleDateFormat("HH:mm").format(t);
    }

    public static String getHourMinute(long start, long end) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        // Start and end share one formatter, giving e.g. "08:00-10:00".
        return String.format("%s-%s", dateFormat.format(start), dateFormat.format(end));
    }

    public static String getHourMinuteCount(long start, long end, int count) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        // Same range as getHourMinute(start, end), plus a wide gap and the class-hour count:
        // "08:00-10:00      2课时".
        return String.format("%s-%s      %s课时", dateFormat.format(start), dateFormat.format(end), count);
    }

    public static String getHourMinuteCountShort(long start, long end, int count) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        // Same as getHourMinuteCount but with a two-space gap, for narrower layouts.
        return String.format("%s-%s  %s课时", dateFormat.format(start), dateFormat.format(end), count);
    }

    public static String getMonth(Date d) {
        return new SimpleDateFormat("MM月份").format(d);
    }

    public static String getTime(Date time) {
        return new SimpleDateFormat("MM-dd HH:mm").format(time);
    }

    public static String getMonthDay(long t) {
        return new SimpleDateFormat("MM月dd日").format(t);
    }

    public static String getMonthDayHHmm(long t) {
        return new SimpleDateFormat("MM月dd日 HH:mm").format(t);
    }

    public static String getYearMonthDayHHmm(long t) {
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(t);
    }

    public static String getYearMonthDayHHmm2(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(t);
    }

    public static String getYearMonthDay(long t) {
        return new SimpleDateFormat("yyyy年MM月dd日").format(t);
    }

    public static String getYearMonthDay2(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(t);
    }

    /**
     * Compares calendar year and day-of-year in the default time zone, not elapsed hours.
     */
    public static String prettyFormatTime(long t) {
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(new Date(t));
        int year = dateCalendar.get(Calendar.YEAR);
        int day = dateCalendar.get(Calendar.DAY_OF_YEAR);
        Calendar nowCalendar = Calendar.getInstance();
        int nowYear = nowCalendar.get(Calendar.YEAR);
        int nowDay = nowCalendar.get(Calendar.DAY_OF_YEAR);
        // A time on the previous year's last day fails this check, so it falls through to the full
        // date even if it was only minutes ago.
        if (year == nowYear) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            // Same day gives "HH:mm". One day earlier gives "昨天 HH:mm" (yesterday), and two days
            // earlier gives "前天 HH:mm". Later days in the same year, and any earlier day, fall
            // through.
            if (day == nowDay) {
                return dateFormat.format(t);
            } else if (nowDay - day == 1) {
                return "昨天 " + dateFormat.format(t);
            } else if (nowDay - day == 2) {
                return "前天 " + dateFormat.format(t);
            }
        }
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(t);
    }
}
