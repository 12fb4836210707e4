/*
 * Detects the login state from two session cookies, read first from the WebView CookieManager for
 * a fixed domain and then from the login preferences store. Whenever both cookies are found in the
 * WebView they are copied to preferences, so the stored pair is still there when the WebView
 * cookies are gone. getLoginCookie builds a Cookie header value from the stored pair only.
 */
package com.live.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;

public class LoginUtils {

    private static final String COOKIE_DOMAIN = "news.example";
    private static final String PPINF_KEY = "ppinf";
    private static final String PPRDIG_KEY = "pprdig";

    /**
     * Keys of the two-entry SparseArray passed between the cookie helpers.
     */
    private static final int INDEX_PPINF = 0;
    private static final int INDEX_PPRDIG = 1;


    /**
     * Returns the full WebView cookie string for the domain, or null when the CookieManager holds
     * no cookies at all.
     */
    public static String getDomainCookie() {
        return getCookie(COOKIE_DOMAIN);
    }

    /**
     * Returns null for a null context, and an empty string when either stored cookie is missing or
     * empty; otherwise the result looks like "ppinf=A; pprdig=B".
     */
    public static String getLoginCookie(Context context) {
        if (context == null) return null;
        SparseArray<String> cookie = readCookiesFromPrefs(context);
        if (cookie == null) cookie = readCookiesFromPrefs(context);
        if (cookie == null) {
            Log.e("LoginUtils", "没有获取到cookie");
            return "";
        }
        return new StringBuilder().append("ppinf=").append(cookie.get(INDEX_PPINF))
                .append("; ").append("pprdig=").append(cookie.get(INDEX_PPRDIG)).toString();
    }

    private static String getCookie(String domain) {
        CookieManager cookieManager = CookieManager.getInstance();
        String cookie = null;
        if (cookieManager.hasCookies()) {
            cookie = cookieManager.getCookie(domain);
        }
        return cookie;
    }

    //判断是否登录
    public static boolean isLoggedIn(@NonNull Context context) {
        // Reading from the WebView also saves the pair to preferences as a side effect.
        SparseArray<String> cookie = extractCookiesFromWebView(context);
        if (cookie != null) return true;
        return readCookiesFromPrefs(context) != null;
    }

    //取webview的

    private static SparseArray<String> extractCookiesFromWebView(Context context) {
        String cookiesStr = getCookie(COOKIE_DOMAIN);
        if (TextUtils.isEmpty(cookiesStr)) {
            return null;
        }
        String ppinfCookie = null;
        String pprdigCookie = null;
        // Each name=value part is matched by its trimmed name prefix, so a cookie whose name
        // merely starts with a key also matches, and the last match wins.
        String[] split = cookiesStr.split(";");
        for (String nameValue : split) {
            if (TextUtils.isEmpty(nameValue)) continue;
            if (nameValue.trim().startsWith(PPINF_KEY)) {
                String[] nameAndValue = nameValue.split("=");
                // Only parts with exactly one '=' are used, so a value that itself contains '=' is
                // ignored.
                if (nameAndValue.length == 2) {
                    ppinfCookie = nameAndValue[1];
                }
            }
            if (nameValue.trim().startsWith(PPRDIG_KEY)) {
                String[] nameAndValue = nameValue.split("=");
                if (nameAndValue.length == 2) {
                    pprdigCookie = nameAndValue[1];
                }
            }
        }
        // Both cookies are required; finding only one counts as not logged in.
        if (TextUtils.isEmpty(ppinfCookie) || TextUtils.isEmpty(pprdigCookie)) {
            return null;
        }
        SparseArray<String> map = new SparseArray<>();
        map.append(INDEX_PPINF, ppinfCookie);
        map.append(INDEX_PPRDIG, pprdigCookie);
        saveCookiesToPrefs(context, map);
        return map;
    }

    //方式存储到SharedPreferences

    private static SparseArray<String> readCookiesFromPrefs(Context context) {
        // getInstance switches the shared SharePreferenceUtil to the login name if another name is
        // current.
        SharePreferenceUtil preferenceUtil = SharePreferenceUtil.getInstance(SharePreferenceUtil.PREF_LOGIN, context);

        SparseArray<String> map = new SparseArray<>();
        String ppinf = preferenceUtil.getString(PPINF_KEY);
        String pprdig = preferenceUtil.getString(PPRDIG_KEY);
        if (TextUtils.isEmpty(ppinf) || TextUtils.isEmpty(pprdig)) {
            return null;
        }
        map.append(INDEX_PPINF, ppinf);
        map.append(INDEX_PPRDIG, pprdig);

        return map;
    }

    public static void syncCookiesToPrefs(Context context) {
        if (context == null) return;
        SparseArray<String> cookie = extractCookiesFromWebView(context);
        // Nothing is written unless the WebView holds both cookies.
        if (cookie == null) return;
        saveCookiesToPrefs(context, cookie);
    }

    private static void saveCookiesToPrefs(Context context, SparseArray<String> stringSparseArray) {
        SharePreferenceUtil preferenceUtil = SharePreferenceUtil.getInstance(SharePreferenceUtil.PREF_LOGIN, context);
        preferenceUtil.putString(PPINF_KEY, stringSparseArray.get(INDEX_PPINF));
        preferenceUtil.putString(PPRDIG_KEY, stringSparseArray.get(INDEX_PPRDIG));
    }

}
