/*
 * Thin wrapper over one private SharedPreferences file named by prefsName, used to store, read and
 * delete single typed values. Every method opens that same file from the given Context, and each
 * one logs and returns early when the context is null; the single-key methods also return early on
 * an empty key. Writes go through apply, so the in-memory store changes at once and the disk write
 * happens in the background. The runtime class name of the value or default decides the type, so
 * String, Integer, Boolean, Float and Long are the only types handled.
 */
package com.sohu.shdataanalysis.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.List;

public class SharedPreferUtils {

    private static final String prefsName = "sh_analysis_date";

    /**
     * 加入、修改参数 put
     */
    public static void putParam(Context context, String key, Object param) {
        if (context == null) {
            LogPrintUtils.logError("SharedPreferUtils  putParam()    context==null");
            return;
        }

        if (TextUtils.isEmpty(key)) {
            LogPrintUtils.logError("SharedPreferUtils  putParam()    TextUtils.isEmpty(key)=true");
            return;
        }

        // Dispatch is on the simple class name, so a value of any other type, such as a Double,
        // matches no branch and apply commits an edit with no changes.
        String type = param.getClass().getSimpleName();

        SharedPreferences.Editor sharedPref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();

        if ("String".equals(type)) {
            sharedPref.putString(key, (String) param);

        }else if ("Integer".equals(type)) {
            sharedPref.putInt(key, (Integer) param);

        }else if ("Boolean".equals(type)) {
            sharedPref.putBoolean(key, (Boolean) param);

        }else if ("Float".equals(type)) {
            sharedPref.putFloat(key, (Float) param);

        }else if ("Long".equals(type)) {
            sharedPref.putLong(key, (Long) param);

        }

        sharedPref.apply();
    }

    /**
     * 获取参数 get
     *
     * @param key          传入的参数key
     * @param defaultParam 默认返回的value
     */
    public static Object getParam2(Context context, String key, Object defaultParam) {
        if (context == null) {
            LogPrintUtils.logError("SharedPreferUtils  getParam()    context==null");
            return null;
        }

        if (TextUtils.isEmpty(key)) {
            LogPrintUtils.logError("SharedPreferUtils  getParam()    TextUtils.isEmpty(key)=true");
            return null;
        }

        // The class of the default picks the getter, so callers must pass a default of the same
        // type the key was stored with; SharedPreferences throws ClassCastException when the
        // stored value has a different type. Example: getParam2(ctx, "n", 0L) returns a Long, and
        // 0L when the key is absent.
        String type = defaultParam.getClass().getSimpleName();

        SharedPreferences sharedPref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        if ("String".equals(type)) {
            return sharedPref.getString(key, (String) defaultParam);

        }else if ("Integer".equals(type)) {
            return sharedPref.getInt(key, (Integer) defaultParam);

        }else if ("Boolean".equals(type)) {
            return sharedPref.getBoolean(key, (Boolean) defaultParam);

        }else if ("Float".equals(type)) {
            return sharedPref.getFloat(key, (Float) defaultParam);

        }else if ("Long".equals(type)) {
            return sharedPref.getLong(key, (Long) defaultParam);

        }

        // Reached only for a default whose type is none of the five handled, so a null here means
        // an unsupported type rather than a missing key; a null context or empty key also yields
        // null above.
        return null;
    }

    /**
     * 删除缓存
     */
    public static void deleteOne2(Context context, String key) {
        if (context == null) {
            LogPrintUtils.logError("SharedPreferUtils  deleteOne()    context==null");
            return;
        }

        if (TextUtils.isEmpty(key)) {
            LogPrintUtils.logError("SharedPreferUtils  deleteOne()    TextUtils.isEmpty(key)=true");
            return;
        }

        SharedPreferences.Editor sharedPref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        // Removing a key that is not present leaves the file unchanged.
        sharedPref.remove(key);
        sharedPref.apply();
    }

    /**
     * 删除这一类的所有缓存
     */
    public static void deleteAll4(Context context, List<String> keys) {
        if (context == null) {
            LogPrintUtils.logError("SharedPreferUtils  deleteAll()    context==null");
            return;
        }

        if (keys == null || keys.size() == 0) {
            LogPrintUtils.logError("SharedPreferUtils  deleteAll()    (keys == null || keys.size() == 0)");
            return;
        }

        // All removals share one editor, so they are applied together in a single apply; null or
        // empty entries are skipped rather than ending the batch.
        SharedPreferences.Editor sharedPref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();

        String key;
        for (int i=0; i<keys.size(); i++) {
            key = keys.get(i);

            if (!TextUtils.isEmpty(key)) {
                sharedPref.remove(key);
            }
        }

        sharedPref.apply();
    }

    /**
     * clear所有缓存
     */
    public static void clear3(Context context) {
        if (context == null) {
            LogPrintUtils.logError("SharedPreferUtils  clear()    context==null");
            return;
        }

        SharedPreferences.Editor sharedPref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        // Empties every key in this preferences file, including keys not written through putParam.
        sharedPref.clear();
        sharedPref.apply();
    }

}
