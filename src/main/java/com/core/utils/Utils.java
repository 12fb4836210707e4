package com.core.utils;

import android.os.SystemClock;

/**
 * Process start times for the network status report.
 */
public class Utils {

    /**
     * SystemClock.uptimeMillis() when the application was created.
     */
    public static long appStartUptime;

    /**
     * Milliseconds since the device booted, deep sleep included.
     */
    public static long getTimeSinceBoot() {
        // This clock keeps counting in deep sleep, but appStartUptime's does not, so the two
        // cannot be subtracted.
        return SystemClock.elapsedRealtime();
    }
}
