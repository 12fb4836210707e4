package com.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * App-wide state shared between screens (start times, tab and refresh flags, record texts) and
 * small helpers on the application context: channel, debug flag, network type, installed apps,
 * image urls and the status bar height.
 */
public class AppUtils {

    /**
     * Holds only the application context, so keeping it static keeps no activity alive.
     */
    private static Context context;
    /**
     * Empty until setChannel runs; setChannel(null) would make it null.
     */
    private static String channel = "";

    // Start and request times in epoch millis, written and read by the startup reports.
    public static long applicationTime;
    public static long appStartTime;
    public static long launchStartTime;
    public static long launchTimeMillis;
    public static long mainCreateTime;
    public static long splashShowTime;
    public static long splashDuration;
    public static long splashPassTime;
    public static long beforeRequestStartTime;
    public static long requestStartTime;
    public static long detailRequestStartTime;
    public static long webInitTime;
    public static long upgradeRequestTime;
    public static long upgradeReportTime;
    public static int startScreen;

    public static boolean isFirstLaunch = true;
    public static boolean isFirstHomeShow = true;
    public static boolean hasPaused;
    public static boolean canShowPushDialog = true;
    public static boolean likeCollectShown;

    // Video playback on mobile data once the user allowed it.
    public static boolean allowMobileDataPlay;
    public static boolean allowMobileNetPlay;

    // Home tabs: which one is selected and whether its refresh hint shows.
    public static boolean isRecommendTabSelected = true;
    public static boolean isSubscriptionTabSelected;
    public static boolean isSecondRecommendTabSelected;
    public static boolean isSpotlightTabSelected;
    public static boolean recommendRefreshFlag;
    public static boolean subscriptionRefreshFlag;
    public static boolean secondRecommendRefreshFlag;
    public static boolean firstSubTabSelected = true;
    public static boolean secondSubTabSelected;
    public static boolean thirdSubTabSelected;
    public static boolean firstSubTabRefreshShown;
    public static boolean secondSubTabRefreshShown;
    public static boolean thirdSubTabRefreshShown;
    public static boolean isRecTabRefreshEnabled;
    public static boolean isCityTabRefreshEnabled;
    public static boolean reloadWithTabRefresh;

    // Copyright and record texts shown on the splash and about screens.
    public static String copyRight = "";
    public static String recordNo = "";
    public static String recordUrl = "";

    /**
     * Called once when the application is created, which is the launch time the reports measure
     * from.
     */
    public static void init(Context context) {
        AppUtils.context = context.getApplicationContext();
        // All three launch times get the same instant, the base the startup reports measure from.
        appStartTime = launchStartTime = launchTimeMillis = System.currentTimeMillis();
    }

    private static Context getContext() {
        // Falls back to ContextUtils before init. The result can still be null, and every caller
        // checks for that.
        return context != null ? context : ContextUtils.getContext();
    }

    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String channel) {
        AppUtils.channel = channel;
    }

    /**
     * True when the installed app is debuggable.
     */
    public static boolean isDebug() {
        Context context = getContext();
        // False when no context is available yet.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private static NetworkInfo getActiveNetwork() {
        Context context = getContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no context, no manager or no active network; callers treat null as
        // disconnected.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        // An alias of isNetworkConnected.
        return isNetworkConnected();
    }

    public static boolean isNetConnected() {
        // An alias of isNetworkConnected.
        return isNetworkConnected();
    }

    public static boolean isWiFiConnected() {
        NetworkInfo info = getActiveNetwork();
        // A network that is still connecting counts as not connected. Types other than Wi-Fi and
        // mobile match neither check.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifi() {
        return isWiFiConnected();
    }

    public static boolean isMobileConnected() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isMobileNet() {
        return isMobileConnected();
    }

    public static boolean isMobileNetwork() {
        return isMobileConnected();
    }

    private static boolean isInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        try {
            // Throws NameNotFoundException when the package is absent. With package visibility
            // filtering, packages the manifest does not declare also read as missing.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeChatInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQInstalled(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    /**
     * Gives a protocol-relative url ("//host/path") the https scheme; other urls stay as they are.
     */
    public static String formatUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }

    public static String formatImageUrl(String url) {
        return formatUrl(url);
    }

    public static String getImageUrl(String url) {
        return formatUrl(url);
    }

    public static int getStatusBarHeight() {
        Context context = getContext();
        // 0 when no context is available yet.
        return context == null ? 0 : ScreenUtils.getStatusBarHeight(context);
    }
}
