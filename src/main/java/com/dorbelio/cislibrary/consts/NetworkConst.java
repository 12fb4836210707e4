package com.dorbelio.cislibrary.consts;

public class NetworkConst {

    public static boolean useDebugServer = false;

    private static String feedsUrl = "https://feeds.example/cis/feeds";

    private static String testFeedsUrl = "https://feeds-test.example/cisapi/cis/feeds";

    /**
     * Picks the test host only when init turned on debug mode; the result is read per call, so a
     * later init changes it. The system property "cis.feedsUrl" points it at another server.
     */
    public static String getFeedsUrl() {
        return System.getProperty("cis.feedsUrl", useDebugServer ? testFeedsUrl : feedsUrl);
    }
}
