package com.dorbelio.cislibrary.utils;

import android.text.TextUtils;

/**
 * @File: VerifyUtils
 * @Description: 校验工具类
 */

public class VerifyUtils {

  /**
   * @param string 字符串
   * @return 返回非null的字符串
   */
  public static String orEmpty(String string) {
    // Maps both null and "" to "", so the result is never null.
    return (TextUtils.isEmpty(string) ? "" : string);
  }

  /**
   * @param url url
   * @return 返回补全头部的url
   */
  public static String addHttpPrefix(String url) {
    // Any URL starting with "http", including "https", is left unchanged; only scheme-less forms
    // such as "//host/path" get "http:" prepended.
    if (TextUtils.isEmpty(url) || url.startsWith("http")) {
      return url;
    } else {
      return "http:" + url;
    }
  }
}
