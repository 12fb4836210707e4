/*
 * Wraps DataStoreUtil.instance in typed key-value helpers. Every method first rejects a null or
 * empty key, then requires ContextUtils.getContext() to be non-null. On either failure it calls
 * LogPrintUtils.logError and writes nothing or returns the caller's default. Readers exist for
 * String, int, boolean and Long, while put2 also stores float and double.
 */
package com.core.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * desc:对sp存储的简单封装
 */
public class SPUtils {
    private static final String SP_NAME = "sohu_mobile_data";

    /**
     * 存放一些key-value，支持String、int、boolean、float、long、double类型
     */
    public static void put2(String key, Object data) {
        // Both null and "" keys are rejected here.
        if (null == key || TextUtils.isEmpty(key)) {
            LogPrintUtils.logError("SPUtils  put()  -->  (null == key || TextUtils.isEmpty(key))");
            return;
        }
        //检验上下文链路
        Context context = ContextUtils.getContext();
        // The context is only checked, never passed on; without it storage is treated as
        // unavailable.
        if (context == null) {
            LogPrintUtils.logError("SPUtils  put()  -->  ContextUtils.getContext() == null");
            return;
        }
        // The value's runtime class picks the setter, e.g. put2("a", 1) autoboxes to Integer and
        // goes to putInt, while 1L goes to putLong. Any other type, or null data, matches no
        // branch and is dropped without a log.
        if (data instanceof String) {
            DataStoreUtil.instance.putString(key, (String) data);
        } else if (data instanceof Integer) {
            DataStoreUtil.instance.putInt(key, (Integer) data);
        } else if (data instanceof Boolean) {
            DataStoreUtil.instance.putBoolean(key, (Boolean) data);
        } else if (data instanceof Float) {
            DataStoreUtil.instance.putFloat(key, (Float) data);
        } else if (data instanceof Long) {
            DataStoreUtil.instance.putLong(key, (Long) data);
        } else if (data instanceof Double) {
            DataStoreUtil.instance.putDouble(key, (Double) data);
        }

    }

    /**
     * 获取String
     */
    public static String getString2(String key, String defaultValue) {
        if (null == key || TextUtils.isEmpty(key)) {
            LogPrintUtils.logError("SPUtils  getString()  -->  (null == key || TextUtils.isEmpty(key))");
            // Returning the default on failure means callers cannot tell a bad key or missing
            // context from a stored value equal to the default.
            return defaultValue;
        }
        //检验上下文链路
        Context context = ContextUtils.getContext();
        if (context == null) {
            LogPrintUtils.logError("SPUtils  getString()  -->  ContextUtils.getContext() == null");
            return defaultValue;
        }
        return DataStoreUtil.instance.getString(key, defaultValue);

    }

    /**
     * 获取int
     */
    public static int getInt2(String key, int defauleValue) {
        if (null == key || TextUtils.isEmpty(key)) {
            LogPrintUtils.logError("SPUtils  getInt()  -->  (null == key || TextUtils.isEmpty(key))");
            return defauleValue;
        }
        //检验上下文链路
        Context context = ContextUtils.getContext();
        if (context == null) {
            LogPrintUtils.logError("SPUtils  getInt()  -->  ContextUtils.getContext() == null");
            return defauleValue;
        }
        return DataStoreUtil.instance.getInt(key, defauleValue);

    }

    /**
     * 获取boolean
     */
    public static boolean getBoolean2(String key, boolean defauleValue) {
        if (null == key || TextUtils.isEmpty(key)) {
            LogPrintUtils.logError("SPUtils  getBoolean()  -->  (null == key || TextUtils.isEmpty(key))");
            return defauleValue;
        }
        // 检验上下文链路
        Context context = ContextUtils.getContext();
        if (context == null) {
            LogPrintUtils.logError("SPUtils  getBoolean()  -->  ContextUtils.getContext() == null");
            return defauleValue;
        }
        return DataStoreUtil.instance.getBoolean(key, defauleValue);
    }

    /**
     * 获取long
     */
    public static Long getLong2(String key, Long defauleValue) {
        // The boxed Long parameter accepts 0L by autoboxing, and on a key or context failure that
        // same object is returned.
        if (null == key || TextUtils.isEmpty(key)) {
            LogPrintUtils.logError("SPUtils  getLong()  -->  (null == key || TextUtils.isEmpty(key))");
            return defauleValue;
        }
        //检验上下文链路
        Context context = ContextUtils.getContext();
        if (context == null) {
            LogPrintUtils.logError("SPUtils  getLong()  -->  ContextUtils.getContext() == null");
            return defauleValue;
        }
        return DataStoreUtil.instance.getLong(key, defauleValue);

    }


}
