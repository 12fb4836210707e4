package com.live.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import com.core.utils.ContextUtils;
import com.live.common.constant.Consts;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    // 格式化文件大小，为0时返回0.00 M
    public static String formatFileSize(long j) {
        if (j > 1000000000) {
            return String.format("%.2f GB", Double.valueOf(j / 1.0E9d));
        }
        if (j > 1000000) {
            return String.format("%.2f MB", Double.valueOf(j / 1000000.0d));
        }
        if (j > 1000) {
            return String.format("%.2f KB", Double.valueOf(j / 1000.0d));
        }
        // Zero alone yields "0.00 M"; negative values fall through to the "%d B" form.
        return j == 0 ? "0.00 M" : String.format("%d B", Long.valueOf(j));
    }

    public static String withScheme(String str, boolean z) {
        if (str == null) {
            return null;
        }
        // Any string containing "http" anywhere is left as is; others are expected to start with
        // "//" and get a scheme in front.
        if (str.contains("http")) {
            return str;
        }
        if (z) {
            return "https:" + str;
        }
        return "http:" + str;
    }

    // 格式化成多少万
    public static String formatWanCount(int i) {
        // Strictly above 10000: 10000 prints "10000", 15000 prints "1.5万".
        if (i > 10000) {
            return String.format("%.1f", Double.valueOf(i / 10000.0d)) + "万";
        }
        return String.valueOf(i);
    }

    public static String generateToken() {
        // Token is Base64 of millis, the last 5 characters of the SUV, and 0..999. Flag 2 leaves
        // out line breaks. The SUV must be at least 5 characters long, or substring throws.
        return Base64.encodeToString((System.currentTimeMillis() + SUVUtils.getOrCreateSuv().substring(SUVUtils.getOrCreateSuv().length() - 5) + new Random().nextInt(1000)).getBytes(), 2);
    }

    public static void copyToClipboard(Context context, String copiedText) {
    }

    // 将数量格式化
    public static String formatCompactCount(int num) {
        String str = String.valueOf(num);
        if (num > 999 && num <= 9999) {
            str = BigDecimal.valueOf(num, 3).setScale(1, RoundingMode.DOWN).floatValue() + "k";
        } else if (num > 9999) {
            str = BigDecimal.valueOf(num, 4).setScale(1, RoundingMode.DOWN).floatValue() + "w";
        }

        return str;
    }
    // 格式化成类似1.1k，向下取整
    public static String formatDecimalCount(int num) {
        String value = String.valueOf(num);
        if (num > 999 && num <= 9999) {
            DecimalFormat format = new DecimalFormat("0.0");
            format.setRoundingMode(RoundingMode.DOWN);
            value = format.format(num / 1000.0) + "k";
        } else if (num > 9999) {
            DecimalFormat format = new DecimalFormat("0.0");
            format.setRoundingMode(RoundingMode.DOWN);
            value = format.format(num / 10000.0) + "w";
        }

        return value;
    }

    /**
     * 只保留字符串里的数字
     */
    public static String extractDigits(String str) {
        String dest = "";
        if (str != null && !TextUtils.isEmpty(str)) {
            Pattern p = Pattern.compile("[^0-9]");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
            dest = dest.trim();
        }
        return dest;
    }

    /**
     * Returns null when the package lookup fails; callers fall back to -1 or "0.0.0".
     */
    private static PackageInfo getPackageInfo2(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * 将时间戳转换为多久之前
     *
     * @param timestamp 时间戳(毫秒)
     * @return 时间距离现在多久
     */
    public static String formatTimeAgo(long timestamp) {
        long now = System.currentTimeMillis();


        // Truncates by unit: 25 h is "1天前", 59 s is "刚刚". Future timestamps give negative totals
        // and also end in "刚刚".
        long total = now - timestamp;
        long day = total / (1000 * 60 * 60 * 24);
        if (day > 0) {
            return day + "天前";
        }
        long hour = total / (1000 * 60 * 60);
        if (hour > 0) {
            return hour + "小时前";
        }
        long minute = total / (1000 * 60);
        if (minute > 0) {
            return minute + "分钟前";
        }
        return "刚刚";
    }

    public static String getUserAgent() {
        // Builds a WebView once to read the default agent and caches it in Consts; this must run
        // on the main thread.
        if (TextUtils.isEmpty(Consts.emptyText)) {
            Consts.emptyText = new WebView(ContextUtils.getContext()).getSettings().getUserAgentString();
        }
        return Consts.emptyText + " " + Consts.userAgentValue;
    }





    public static int getVersionCode(Context context) {

        int versionCode = -1;
        PackageInfo packageInfo = getPackageInfo2(context);
        if (packageInfo != null) {
            versionCode = packageInfo.versionCode;
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo2(context);
        if (packageInfo != null) {
            String versionName_ = packageInfo.versionName;
            return versionName_;
        }
        return "0.0.0";
    }

    private static final int MIN_CLICK_INTERVAL = 800;
    private static long lastClickTime;

    /**
     * Shared, unsynchronised state. Each call resets the timer even when it reports fast, so
     * steady taps under 800 ms apart keep reporting true.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isFast = currentTime - lastClickTime < MIN_CLICK_INTERVAL;
        lastClickTime = currentTime;
        return isFast;
    }

    /**
     * Gets the substring after the first occurrence of a separator.
     * The separator is not returned.
     *
     * <p>
     * A {@code null} string input will return {@code null}.
     * An empty ("") string input will return the empty string.
     * A {@code null} separator will return the empty string if the
     * input string is not {@code null}.
     * </p>
     *
     * <pre>
     * StringUtils.substringAfter(null, *)      = null
     * StringUtils.substringAfter("", *)        = ""
     * StringUtils.substringAfter(*, null)      = ""
     * StringUtils.substringAfter("abc", "a")   = "bc"
     * StringUtils.substringAfter("abcba", "b") = "cba"
     * StringUtils.substringAfter("abc", "c")   = ""
     * StringUtils.substringAfter("abc", "d")   = ""
     * StringUtils.substringAfter("abc", "")    = "abc"
     * </pre>
     *
     * @param str       the String to get a substring from, may be null
     * @param separator the String to search for, may be null
     * @return the substring after the first occurrence of the separator,
     * {@code null} if null String input
     */
    public static String substringAfter(final String str, final String separator) {
        // TextUtils.isEmpty treats null as empty, so null returns null and "" returns "".
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        if (separator == null) {
            return "";
        }
        final int pos = str.indexOf(separator);
        if (pos == -1) {
            return "";
        }
        return str.substring(pos + separator.length());
    }

    /**
     * Gets the substring before the first occurrence of a separator.
     * The separator is not returned.
     *
     * <p>
     * A {@code null} string input will return {@code null}.
     * An empty ("") string input will return the empty string.
     * Null separator will return the input string.
     * </p>
     *
     * <pre>
     * StringUtils.substringBefore(null, *)      = null
     * StringUtils.substringBefore("", *)        = ""
     * StringUtils.substringBefore("abc", "a")   = ""
     * StringUtils.substringBefore("abcba", "b") = "a"
     * StringUtils.substringBefore("abc", "c")   = "ab"
     * StringUtils.substringBefore("abc", "d")   = "abc"
     * StringUtils.substringBefore("abc", "")    = ""
     * StringUtils.substringBefore("abc", null)  = "abc"
     * </pre>
     *
     * @param str       the String to get a substring from, may be null
     * @param separator the String to search for, may be null
     * @return the substring before the first occurrence of the separator,
     * {@code null} if null String input
     */
    public static String substringBefore(final String str, final String separator) {
        if (TextUtils.isEmpty(str) || separator == null) {
            return str;
        }
        if (separator.length() == 0) {
            return "";
        }
        final int pos = str.indexOf(separator);
        if (pos == -1) {
            return str;
        }
        return str.substring(0, pos);
    }

    /**
     * <p>Gets the String that is nested in between the first occurrence of
     * {@code open} and the following occurrence of {@code close}.</p>
     *
     * <p>A {@code null} input String returns {@code null}.
     * A {@code null} open or close returns {@code null}.</p>
     *
     * @param str   the String containing the substring, may be null
     * @param open  the String before the substring, may be null
     * @param close the String after the substring, may be null
     * @return the substring, {@code null} if no match
     */
    public static String substringBetween(final String str, final String open, final String close) {
        if (!(str == null || open == null || close == null)) {
            final int start = str.indexOf(open);
            if (start != -1) {
                final int end = str.indexOf(close, start + open.length());
                if (end != -1) {
                    return str.substring(start + open.length(), end);
                }
            }
        }
        return null;
    }

    // 时间戳转换为时间
    public static String formatDate(long timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(timeStamp));
    }
}
