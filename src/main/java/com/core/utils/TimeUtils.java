/*
 * Turns millisecond timestamps into Chinese relative-age text, same-day checks and fixed-pattern
 * date strings, all in the device's default time zone. Each formatter is a new SimpleDateFormat
 * built per call, so none is shared.
 */
package com.core.utils;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    private static final long ONE_MINUTE = 60 * 1000L;

    private static final long ONE_HOUR = 60 * ONE_MINUTE;

    private static final long ONE_DAY = 24 * ONE_HOUR;

    /**
     * A month counts as 31 days and a year as 12 of those, 372 days, so ages are approximate.
     */
    private static final long ONE_MONTH = 31 * ONE_DAY;

    private static final long ONE_YEAR = 12 * ONE_MONTH;

    /**
     * 获取相对时间文本, 类似“20分钟前”,“刚刚”
     */
    public static String getTimeAgo(long time) {
        // Thresholds are checked largest first with strict greater-than, and the quotient is
        // truncated. Example: 90 minutes ago gives 1小时前. Exactly 60 seconds ago, or a future time
        // with a negative duration, gives 刚刚.
        long duration = System.currentTimeMillis() - time;
        if (duration > ONE_YEAR) {
            return duration / ONE_YEAR + "年前";
        }
        if (duration > ONE_MONTH) {
            return duration / ONE_MONTH + "月前";
        }
        if (duration > ONE_DAY) {
            return duration / ONE_DAY + "天前";
        }
        if (duration > ONE_HOUR) {
            return duration / ONE_HOUR + "小时前";
        }
        if (duration > ONE_MINUTE) {
            return duration / ONE_MINUTE + "分钟前";
        }
        return "刚刚";
    }

    /**
     * 判断两个时间戳是否同一天
     */
    public static boolean isSameDay(long timestamp1, long timestamp2) {
        Calendar calendarA = Calendar.getInstance();
        calendarA.setTimeInMillis(timestamp1);
        Calendar calendarB = Calendar.getInstance();
        calendarB.setTimeInMillis(timestamp2);
        // Year, month and day-of-month are compared in the default time zone, so two instants can
        // share a day in one zone and not in another.
        return calendarA.get(Calendar.YEAR) == calendarB.get(Calendar.YEAR)
            && calendarA.get(Calendar.MONTH) == calendarB.get(Calendar.MONTH)
            && calendarA.get(Calendar.DAY_OF_MONTH) == calendarB.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 日期格式化 yyyy-MM-dd HH:mm:ss
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDateTime(long millis){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(millis));
    }

    public static String formatDateTimeFromString(@Nullable String millis){
        // 时间戳 yyyy-MM-dd HH:mm:ss
        if (millis == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A non-numeric string such as "abc" makes parseLong throw, which is caught here to return
        // an empty string, the same result as null input.
        try {
            long mill = Long.parseLong(millis);
            return format.format(new Date(mill));
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 日期格式化 yyyy-MM-dd HH:mm
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDateMinute(long millis){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(new Date(millis));
    }

}
