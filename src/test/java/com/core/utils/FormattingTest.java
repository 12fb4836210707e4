/*
 * Exercises TimeUtils' relative and absolute time texts and StringUtils' tracking-parameter helper
 * for urls, each against fixed expected strings.
 */
package com.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Relative and absolute time texts, and the tracking parameters added to urls. */
@RunWith(RobolectricTestRunner.class)
public class FormattingTest {

    private static final long MINUTE = 60_000L;

    @Test
    public void timeAgoTruncatesToTheLargestUnit() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", TimeUtils.getTimeAgo(now - 30_000L));
        // Two minutes and five seconds ago still reads as two minutes because the count is
        // truncated to whole units; a time in the future falls back to the just-now text.
        assertEquals("2分钟前", TimeUtils.getTimeAgo(now - 2 * MINUTE - 5_000L));
        assertEquals("3小时前", TimeUtils.getTimeAgo(now - 3 * 60 * MINUTE - MINUTE));
        assertEquals("2天前", TimeUtils.getTimeAgo(now - 2 * 24 * 60 * MINUTE - MINUTE));
        assertEquals("刚刚", TimeUtils.getTimeAgo(now + 10 * MINUTE));
    }

    @Test
    public void datesFormatInTheDefaultZoneAndBadTextGivesEmpty() {
        TimeZone saved = TimeZone.getDefault();
        // The default zone is global to the JVM, so it is set to UTC for fixed output and restored
        // in finally for the tests that follow.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            // One day plus 3723 seconds, that is 1 h 2 min 3 s, past the epoch.
            long millis = 86_400_000L + 3_723_000L;
            assertEquals("1970-01-02 01:02:03", TimeUtils.formatDateTime(millis));
            assertEquals("1970-01-02 01:02", TimeUtils.formatDateMinute(millis));
            assertEquals("1970-01-02 01:02:03", TimeUtils.formatDateTimeFromString(String.valueOf(millis)));
            assertEquals("", TimeUtils.formatDateTimeFromString("2024-01-01"));
            assertEquals("", TimeUtils.formatDateTimeFromString(null));
            assertTrue(TimeUtils.isSameDay(millis, millis + 20 * 60 * MINUTE));
            // Adding 20 hours lands at 21:02:03 on the same day; adding 23 hours crosses midnight
            // to 00:02:03 on the next day.
            assertFalse(TimeUtils.isSameDay(millis, millis + 23 * 60 * MINUTE));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void trackingParamsJoinWithTheRightSeparator() {
        // spm comes before scm and an empty scm is left out; the first parameter is joined with
        // "?" unless the url already has a query, in which case it is joined with "&".
        assertEquals("https://a.test/p?spm=s1&scm=c1", StringUtils.appendTrackingParams("https://a.test/p", "c1", "s1"));
        assertEquals("https://a.test/p?x=1&spm=s1", StringUtils.appendTrackingParams("https://a.test/p?x=1", "", "s1"));
    }
}
