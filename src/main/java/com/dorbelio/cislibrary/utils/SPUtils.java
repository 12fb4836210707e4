/*
 * Reads and writes key-value pairs in one private SharedPreferences file named by prefsName,
 * reaching it through the context held by ContextUtils. The typed getters, put and remove reject a
 * null or empty key, and every method checks for that context. When a check fails, the method logs
 * and falls back to the given default, false, null or a no-op. Writes go through put, which picks
 * the typed setter from the value's runtime class, and through remove and clear, all committed
 * with apply.
 */
package com.dorbelio.cislibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Map;

/**
 * @Description SharedPreferences工具
 */

public class SPUtils {

  /**
   * Every method opens the same file under this name with MODE_PRIVATE, so changing the constant
   * makes previously stored values unreachable.
   */
  private static final String prefsName = "share_sohu_news";

  /**
   * @param key          key
   * @param defaultValue 默认值
   * @return 根据情况返回String String型的key对应的value
   */
  public static String getString(String key, String defaultValue) {
    // TextUtils.isEmpty is also true for null, so a null or "" key returns defaultValue without
    // reading the file.
    if (null == key || TextUtils.isEmpty(key)) {
      LogUtils.error("SPUtils  getString()  -->  (null == key || TextUtils.isEmpty(key))");
      return defaultValue;
    }
    if (null == ContextUtils.getContext()) {
      LogUtils.error("SPUtils  getString()  -->  ContextUtils.getContext() == null");
      return defaultValue;
    }
    // The context is fetched from ContextUtils on every call rather than cached, so a later init
    // takes effect on the next call.
    SharedPreferences sp = ContextUtils.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    // If the key holds a value of another type, SharedPreferences throws ClassCastException
    // instead of returning the default.
    return sp.getString(key, defaultValue);
  }

  /**
   * @param key          key
   * @param defaultValue 默认值
   * @return 根据情况返回int int型的key对应的value
   */
  public static int getInt(String key, int defaultValue) {
    if (null == key || TextUtils.isEmpty(key)) {
      LogUtils.error("SPUtils  getInt()  -->  (null == key || TextUtils.isEmpty(key))");
      return defaultValue;
    }
    if (null == ContextUtils.getContext()) {
      LogUtils.error("SPUtils  getInt()  -->  ContextUtils.getContext() == null");
      return defaultValue;
    }
    SharedPreferences sp = ContextUtils.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    return sp.getInt(key, defaultValue);
  }

  /**
   * @param key          key
   * @param defaultValue 默认值
   * @return 根据情况返回boolean boolean型的key对应的value
   */
  public static boolean getBoolean(String key, boolean defaultValue) {
    if (null == key || TextUtils.isEmpty(key)) {
      LogUtils.error("SPUtils  getBoolean()  -->  (null == key || TextUtils.isEmpty(key))");
      return defaultValue;
    }
    if (null == ContextUtils.getContext()) {
      LogUtils.error("SPUtils  getBoolean()  -->  ContextUtils.getContext() == null");
      return defaultValue;
    }
    SharedPreferences sp = ContextUtils.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    return sp.getBoolean(key, defaultValue);
  }

  /**
   * @param key          key
   * @param defaultValue 默认值
   * @return 根据情况返回Float Float型的key对应的value
   */
  public static Float getFloat(String key, Float defaultValue) {
    if (null == key || TextUtils.isEmpty(key)) {
      LogUtils.error("SPUtils  getFloat()  -->  (null == key || TextUtils.isEmpty(key))");
      return defaultValue;
    }
    if (null == ContextUtils.getContext()) {
      LogUtils.error("SPUtils  getFloat()  -->  ContextUtils.getContext() == null");
      return defaultValue;
    }
    SharedPreferences sp = ContextUtils.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    // defaultValue is unboxed to float for this call, so a null default throws
    // NullPointerException once both checks pass. The early returns hand it back unchanged.
    return sp.getFloat(key, defaultValue);
  }

  /**
   * @param key          key
   * @param defaultValue 默认值
   * @return 根据情况返回Long Long型的key对应的value
   */
  public static Long getLong(String key, Long defaultValue) {
    if (null == key || TextUtils.isEmpty(key)) {
      LogUtils.error("SPUtils  getLong()  -->  (null == key || TextUtils.isEmpty(key))");
      return defaultValue;
    }
    if (null == ContextUtils.getContext()) {
      LogUtils.error("SPUtils  getLong()  -->  ContextUtils.getContext() == null");
      return defaultValue;
    }
    SharedPreferences sp = ContextUtils.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    // The same unboxing rule as getFloat applies here, to long.
    return sp.getLong(key, defaultValue);
  }

  /**
   * @param key   key
   * @param value 插入的值
   *              根据value的类型，插入key、value对
   */
  public static void put(String key, Object value) {
    if (null == key || TextUtils.isEmpty(key)) {
      LogUtils.error("SPUtils  put()  -->  (null == key || TextUtils.isEmpty(key))");
      return;
    }
    if (null == ContextUtils.getContext()) {
      LogUtils.error("SPUtils  put()  -->  ContextUtils.getContext() == null");
      return;
    }
    SharedPreferences sp = ContextUtils.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    if (null == editor) {
      LogUtils.error("SPUtils  put()  -->  editor == null");
      return;
    }
    // The checks run in this order by runtime class. For example, a Double 1.5 matches none of
    // them and is stored as the String "1.5", so it must be read back with getString.
    if (value instanceof String) {
      editor.putString(key, (String) value);
    } else if (value instanceof Integer) {
      editor.putInt(key, (Integer) value);
    } else if (value instanceof Boolean) {
      editor.putBoolean(key, (Boolean) value);
    } else if (value instanceof Float) {
      editor.putFloat(key, (Float) value);
    } else if (value instanceof Long) {
      editor.putLong(key, (Long) value);
    } else {
      // A null value also reaches this branch, where toString() throws NullPointerException, so
      // callers must pass a non-null value.
      editor.putString(key, value.toString());
    }
    // apply updates the in-memory map at once and writes to disk in the background without
    // reporting failure.
    editor.apply();
  }

  /**
   * @param key key
   *            删除某条数据
   */
  public static void remove(String key) {
    if (null == key || TextUtils.isEmpty(key)) {
      LogUtils.error("SPUtils  remove()  -->  (null == key || TextUtils.isEmpty(key))");
      return;
    }
    if (null == ContextUtils.getContext()) {
      LogUtils.error("SPUtils  remove()  -->  ContextUtils.getContext() == null");
      return;
    }
    SharedPreferences sp = ContextUtils.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    if (null == editor) {
      LogUtils.error("SPUtils  remove()  -->  editor == null");
      return;
    }
    // Removing a key that is not present leaves the file unchanged.
    editor.remove(key);
    editor.apply();
  }

  /**
   * @return Map<String, ?>
   * 获取所有key、value对
   */
  public static Map<String, ?> getAll() {
    // Returns null rather than an empty map when no context is stored, so callers must null-check
    // the result before iterating.
    if (null == ContextUtils.getContext()) {
      LogUtils.error("SPUtils  remove()  -->  ContextUtils.getContext() == null");
      return null;
    }
    SharedPreferences sp = ContextUtils.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    return sp.getAll();
  }

  /**
   * @return boolean
   * 是否包含key字段
   */
  public static boolean contains(String key) {
    if (null == ContextUtils.getContext()) {
      LogUtils.error("SPUtils  remove()  -->  ContextUtils.getContext() == null");
      return false;
    }
    SharedPreferences sp = ContextUtils.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    // Unlike the other methods that take a key, this one passes the key to contains without a null
    // or empty check.
    return sp.contains(key);
  }

  /**
   * 清除所有值
   */
  public static void clear() {
    if (null == ContextUtils.getContext()) {
      LogUtils.error("SPUtils  clear()  -->  ContextUtils.getContext() == null");
      return;
    }
    SharedPreferences sp = ContextUtils.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    if (null == editor) {
      LogUtils.error("SPUtils  clear()  -->  editor == null");
      return;
    }
    // Removes every key in this file, not only those written through put.
    editor.clear();
    editor.apply();

  }
}
