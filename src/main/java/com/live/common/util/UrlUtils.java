/*
 * Classifies content URLs by the path marker they contain and pulls an id out of each kind with
 * the small substring helpers at the end. It also rewrites image URLs to a zoomed width, reads the
 * spm and scm tracking parameters and builds a picture page URL from them. The helpers return null
 * or an empty string instead of throwing, and callers turn null into an empty string where needed.
 */
package com.live.common.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

import okhttp3.HttpUrl;

public class UrlUtils {
    private static final String PICTURE_BASE_URL = "https://m.news.example/picture/";

    private static String extractArticleId(String url) {
        String id = "";
        // When the URL has any underscore, the id ends at the first underscore after "a/", so
        // ".../a/123_456" gives "123"; if no underscore follows "a/", the result is null.
        if (url != null && !TextUtils.isEmpty(url)) {
            if (url.contains("_")) {
                id = substringBetween(url, "a/", "_");
            } else {
                id = substringAfter(url, "a/");
            }
        }
        // A query string left after the id is cut off, so ".../a/123?x=1" gives "123".
        if (!TextUtils.isEmpty(id) && id.contains("?")) {
            id = id.substring(0, id.indexOf("?"));
        }

        return id;
    }

    public static String extractPhotoId(String url) {
        String id = "";
        if (url != null && !TextUtils.isEmpty(url)) {
            // The id is taken between the first underscore and "?", then stripped to digits, so
            // "p_12ab?x" gives "12".
            if (url.contains("?")) {
                id = substringBetween(url, "_", "?");
            } else {
                id = substringAfter(url, "_");
            }
            id = digitsOnly(id);
        }

        return id != null ? id : "";
    }

    private static String extractColumnId(String url) {
        String id = "";
        if (url != null && !TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                id = substringBetween(url, "column/", "?");
            } else {
                id = substringAfter(url, "column/");
            }
        }

        return id != null ? id : "";
    }

    /**
     * The checks run in order and the first matching marker wins; a URL with no match gives an
     * empty string.
     */
    public static String getUrlType(String url) {
        String type = "";
        if (url != null && !TextUtils.isEmpty(url)) {
            if (url.contains("news.example/a/") || url.contains("m.news.example/ma/")) {
                type = "article";
            } else if (url.contains("news.example/column/")) {
                type = "column";
            } else if (url.contains("news.example/subject/")) {
                type = "subject";
            } else if (url.contains("news.example/picture/")) {
                type = "picture";
            } else if (url.contains("book.m.news.example")) {
                type = "novel";
            }
        }
        return type;
    }

    public static String zoomImageUrl(String url, int width) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String str;
        String replacedUrl;
        // Keeps the prefix up to and including ".com", then inserts "/c_zoom,w_300/" for width
        // 300, then appends the URL from "images" onward.
        if (url.contains(".com")) {
            int start = url.indexOf(".com");
            if (url.length() >= start + 4) {
                str = url.substring(0, start + 4);
                int index = url.indexOf("images");
                if (index == -1) {
                    return url;
                }
                replacedUrl = str + "/c_zoom,w_" + width + "/" + url.substring(index);
                // A result that does not start with "http" falls back to the input URL.
                if (TextUtils.isEmpty(replacedUrl) || !replacedUrl.startsWith("http")) {
                    replacedUrl = url;
                }
            } else {
                replacedUrl = url;
            }
        } else if (url.contains(".cn")) {
            int start = url.indexOf(".cn");
            if (url.length() >= start + 3) {
                str = url.substring(0, start + 3);
                int index = url.indexOf("images");
                if (index == -1) {
                    return url;
                }
                replacedUrl = str + "/c_zoom,w_" + width + "/" + url.substring(index);
                if (TextUtils.isEmpty(replacedUrl) || !replacedUrl.startsWith("http")) {
                    replacedUrl = url;
                }
            } else {
                replacedUrl = url;
            }
        } else {
            replacedUrl = url;
        }
        return replacedUrl;
    }

    /**
     * Dispatches on the same markers as getUrlType, so a URL typed as novel gets an empty id.
     */
    public static String extractId(String url) {
        String id = "";
        if (url != null && !TextUtils.isEmpty(url)) {
            if (url.contains("news.example/a/") || url.contains("m.news.example/ma/")) {
                id = extractArticleId(url);
            } else if (url.contains("news.example/column/")) {
                id = extractColumnId(url);
            } else if (url.contains("news.example/subject/")) {
                id = extractSubjectId(url);
            } else if (url.contains("news.example/picture/")) {
                id = extractPictureId(url);
            }
        }

        return id;
    }

    private static String digitsOnly(String text) {
        if (text != null && !TextUtils.isEmpty(text)) {
            // Removes every non-digit character; null or empty input gives an empty string.
            return Pattern.compile("[^0-9]").matcher(text).replaceAll("").trim();
        } else {
            return "";
        }
    }

    private static String extractPictureId(String url) {
        String id = "";
        if (url != null && !TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                id = substringBetween(url, "picture/", "?");
            } else {
                id = substringAfter(url, "picture/");
            }
        }

        return id != null ? id : "";
    }

    public static String getScm(String url) {
        String scm = "";
        if (!TextUtils.isEmpty(url) && url.contains("scm=")) {
            // Everything after "scm=" is returned, including any later parameters.
            scm = url.substring(url.indexOf("scm=") + 4);
        }
        return scm;
    }

    public static String getScmParam(String url) {
        String scm = "";
        if (url != null && !TextUtils.isEmpty(url) && url.contains("scm=")) {
            // The appended "&" closes a value that sits at the end of the URL, so "?a=1&scm=x"
            // gives "x".
            url += "&";
            scm = substringBetween(url, "scm=", "&");
        }
        return scm;
    }

    public static String getSpmParam(String url) {
        String spm = "";
        if (url != null && !TextUtils.isEmpty(url) && url.contains("spm=")) {
            url += "&"; // so that a trailing parameter is delimited too
            spm = substringBetween(url, "spm=", "&");
        }
        return spm;
    }

    private static String extractSubjectId(String url) {
        String id = "";
        if (url != null && !TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                id = substringBetween(url, "subject/", "?");
            } else {
                id = substringAfter(url, "subject/");
            }
        }

        return id != null ? id : "";
    }

    /**
     * spmb is sent as the spm parameter and cid as the scm parameter; HttpUrl.get throws
     * IllegalArgumentException when the id makes the URL unparseable.
     */
    public static String buildPictureUrl(String id, String spmb, String cid, String target_channel) {
        String url = PICTURE_BASE_URL + id;
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        builder.addQueryParameter("spm", spmb);
        builder.addQueryParameter("scm", cid);
        return builder.toString();
    }

    private static String substringAfter(String str, String separator) {
        // Empty or null input is returned as given; a null or missing separator gives an empty
        // string.
        if (TextUtils.isEmpty(str)) {
            return str;
        } else if (separator == null) {
            return "";
        } else {
            int pos = str.indexOf(separator);
            if (pos == -1) {
                return "";
            } else {
                return str.substring(pos + separator.length());
            }
        }
    }

    public static String substringBefore(String str, String separator) {
        if (!TextUtils.isEmpty(str) && separator != null) {
            // An empty separator gives an empty string, and a separator that is not found returns
            // the whole input.
            if (separator.length() == 0) {
                return "";
            } else {
                int pos = str.indexOf(separator);
                return pos == -1 ? str : str.substring(0, pos);
            }
        } else {
            return str;
        }
    }

    private static String substringBetween(final String str, final String open, final String close) {
        if (str != null && open != null && close != null) {
            int start = str.indexOf(open);
            if (start != -1) {
                // The close marker is searched only after the open marker, and null comes back
                // when either is missing; for example, ("x/a/1_2", "a/", "_") gives "1".
                int end = str.indexOf(close, start + open.length());
                if (end != -1) {
                    return str.substring(start + open.length(), end);
                }
            }
            return null;
        } else {
            return null;
        }
    }
}
