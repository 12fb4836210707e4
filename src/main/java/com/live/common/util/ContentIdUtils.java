package com.live.common.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pulls content types and ids out of sohu.com URL shapes by plain substring matching.
 */
public class ContentIdUtils {


    /**
     * 根据不同的URL返回文章ID
     *
     * @param url url
     * @return String
     */
    public static String extractId(String url) {
        // Id is the text after the first "_", up to "?" when the URL has one, keeping only digits:
        // "x_123abc?p=1" gives "123".
        if (url == null || TextUtils.isEmpty(url)) {
            return "";
        }

        String sltAAfter = "";
        if (url.contains("?")) {
            // substringBetween returns null when "_" is missing or there is no "?" after it;
            // digitsOnly then turns null into "".
            sltAAfter = substringBetween(url, "_", "?");

        } else {
            sltAAfter = substringAfter(url, "_");
        }

        sltAAfter = digitsOnly(sltAAfter);
        if (sltAAfter == null) {
            sltAAfter = "";
        }
        return sltAAfter;
    }

    /**
     * For ".../a/123_456?x" gives "123". Without "_" it takes everything after "a/" and cuts at
     * "?". Never returns null.
     */
    public static String extractArticleId(String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            return "";
        }
        String tmpId = "";
        if (url.contains("_")) {
            // The match needs a "_" after "a/"; if the only "_" comes earlier, the result is null,
            // which turns into "".
            tmpId = substringBetween(url, "a/", "_");
        } else {
            tmpId = substringAfter(url, "a/");
        }

        if (!TextUtils.isEmpty(tmpId)) {
            if (tmpId.contains("?")) {
                tmpId = tmpId.substring(0, tmpId.indexOf("?"));
            }
        }
        if (tmpId == null) {
            tmpId = "";
        }
        return tmpId;
    }

    public static String extractColumnId(String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            return "";
        }
        String tmpId = "";
        // For ".../column/42?x" gives "42". A "?" before "column/" yields null, which becomes "".
        if (url.contains("?")) {
            tmpId = substringBetween(url, "column/", "?");
        } else {
            tmpId = substringAfter(url, "column/");
        }
        if (tmpId == null) {
            tmpId = "";
        }
        return tmpId;
    }

    /**
     * "novel" and unknown types give "". Null or empty URLs come back as type "", so they never
     * reach a switch on null.
     */
    public static String extractContentId(String url) {
        String id = "";
        String type = getContentType(url);
        switch (type) {
            case "article":
                id = extractArticleId(url);
                break;
            case "column":
                id = extractColumnId(url);
                break;
            case "subject":
                id = extractSubjectId(url);
                break;
            case "picture":
                id = extractPictureId(url);
                break;
        }

        return id;
    }

    /**
     * 根据不同的URL返回内容类型。
     * <p>
     * 5种类型：文章 专题 组图 专栏 小说
     *
     * @param url url
     * @return String
     */
    public static String getContentType(String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            return "";
        }
        // Order matters: a URL matching more than one pattern takes the first match. The "/a/"
        // check is broad and runs first.
        if (url.contains("sohu.com/a/") || url.contains("m.sohu.com/ma/")) {
            return "article";
        } else if (url.contains("sohu.com/column/")) {
            return "column";
        } else if (url.contains("sohu.com/subject/")) {
            return "subject";
        } else if (url.contains("sohu.com/picture/")) {
            return "picture";
        } else if (url.contains("book.m.sohu.com")) {
            return "novel";
        }
        return "";
    }

    /**
     * 根据URL类型抽取内容ID
     *
     * @param str 字符串
     * @return String
     */
    public static String extractIdByUrl(String str) {
        // Same dispatch as extractContentId, except that novel URLs return "".
        String sltAAfter = "";
        if (str == null || TextUtils.isEmpty(str)) {
            return sltAAfter;
        }

        if (str.contains("sohu.com/a/") || str.contains("m.sohu.com/ma/")) {
            sltAAfter = extractArticleId(str);
        } else if (str.contains("sohu.com/column/")) {
            sltAAfter = extractColumnId(str);
        } else if (str.contains("sohu.com/subject/")) {
            sltAAfter = extractSubjectId(str);
        } else if (str.contains("sohu.com/picture/")) {
            sltAAfter = extractPictureId(str);
        }
        return sltAAfter;
    }

    /**
     * 只保留字符串里的数字
     */
    public static String digitsOnly(String str) {
        String dest = "";
        if (str != null && !TextUtils.isEmpty(str)) {
            Pattern p = Pattern.compile("[^0-9]");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
            dest = dest.trim();
        }
        return dest;
    }

    public static String extractPictureId(String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            return "";
        }
        String tmpId = "";
        if (url.contains("?")) {
            tmpId = substringBetween(url, "picture/", "?");
        } else {
            tmpId = substringAfter(url, "picture/");
        }
        if (tmpId == null) {
            tmpId = "";
        }
        return tmpId;
    }

    public static String extractSubjectId(String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            return "";
        }
        String tmpId = "";
        if (url.contains("?")) {
            tmpId = substringBetween(url, "subject/", "?");
        } else {
            tmpId = substringAfter(url, "subject/");
        }
        if (tmpId == null) {
            tmpId = "";
        }

        return tmpId;
    }

    /**
     * Swaps double quotes for single quotes and ASCII commas for full-width ones, so the value
     * can't break quoted or comma-separated text.
     */
    public static String sanitizeField(String ss) {
        if (ss == null || TextUtils.isEmpty(ss)) {
            return "";
        }
        return ss.replace("\"", "\'").replace(",", "，");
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
}
