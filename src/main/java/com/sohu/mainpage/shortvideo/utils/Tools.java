package com.sohu.mainpage.shortvideo.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers for the short-video screens.
 */
public class Tools {

    /**
     * The current time as text for file names of recorded, trimmed and compressed videos.
     */
    public static String getDate() {
        // The millisecond field keeps names made within one second apart. Locale.US keeps the
        // digits the same on every device locale.
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }
}
