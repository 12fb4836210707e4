package com.sohu.usercenter.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the user-centre lists: day comparison, day headers and the "time" paging cursor.
 */
public class UCDateUtils {

    /**
     * The paging cursor sent as "time", in the form the history and collection tables store.
     */
    public static String formatDateTime(Date date) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. It
        // uses the default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }

    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /**
     * "今天" and "昨天" for the two latest days, the date otherwise.
     */
    public static String formatRelativeDate(long time) {
        long now = System.currentTimeMillis();
        if (isSameDay(time, now)) {
            return "今天";
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTimeInMillis(now);
        // DAY_OF_YEAR arithmetic rolls over years, e.g. 1 January minus one day gives 31 December
        // of the year before.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(time, yesterday.getTimeInMillis())) {
            return "昨天";
        }
        return formatDate(time);
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Compares calendar days in the default time zone, not 24-hour spans. 23:59 and 00:01 the
        // next day count as different days.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
