package com.live.common.constant;

/**
 * Values shared by the common module: the user agent parts and H5 page addresses.
 */
public class Consts {

    /** The WebView's default user agent, read once and kept here (see CommonUtils.getUserAgent). */
    public static String emptyText = "";
    /** Appended to the WebView's user agent to name this app and its version. */
    public static final String userAgentValue = "mobile-android/6.4.34";
    /** H5 search page opened from the home header's search box. */
    public static final String H5_SEARCH_PAGE_URL = "https://m.news.example/search";
}
