package com.live.common.util;

/**
 * The ids that the Flutter pages' request headers and page views carry.
 */
public class AppUtils {

    /** The id of this install (its suv). */
    public static String getClientId() {
        return UserInfoUtils.getSuv();
    }

    /** A new page-view id. */
    public static String generatePvId() {
        return UserInfoUtils.createTimeId20();
    }
}
