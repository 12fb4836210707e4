/*
 * Converts objects to and from JSON with one shared Gson and keeps the text in DataStoreUtil under
 * a key. storeObject serialises and then stores. getStoredList reads the string back and parses it
 * as a list of the given element class.
 */
package com.live.common.util;

import android.content.Context;

import com.core.utils.DataStoreUtil;
import com.core.utils.ListParametrisedType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson 对于处理泛型类， 会将泛型里的内容当成 Object 来处理。
 */

public class DataUtils {
    private static Gson gson = new GsonBuilder().create();

    public static Gson getGson() {
        return gson;
    }


    /**
     * 将json字符串解析为列表，解析失败返回null。
     */
    public static <T> List<T> fromJsonList(String json, Type type) {
        // A null input and a parse failure both return null, so a caller cannot tell them apart.
        if (json == null) {
            return null;
        }
        try {
            return getGson().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        if (object == null) {
            return null;
        }
        return getGson().toJson(object);
    }

    /**
     * 获取以String类型存储的数据。
     */
    public static String getStoredString(Context context, String prefName, String key) {
        return DataStoreUtil.INSTANCE.getString(key);
    }

    public static <T> List<T> getStoredList(Context context, String prefName, String key, Class<T> cls) {
        String stored = getStoredString(context, prefName, key);
        // The element class travels to fromJsonList inside this type object. A null stored string
        // returns null without parsing.
        ListParametrisedType listParametrisedType = new ListParametrisedType(cls);
        if (stored != null) {
            return fromJsonList(stored, listParametrisedType);
        }
        return null;
    }

    public static void storeString(Context context, String prefName, String key, String value) {
        // A null value writes nothing, and neither does storeObject with a null object, so any
        // earlier value under the key is kept.
        if (value != null) {
            DataStoreUtil.INSTANCE.putString(key, value);
        }
    }

    public static void storeObject(Context context, String prefName, String key, Object object) {
        storeString(context, prefName, key, object != null ? toJson(object) : null);
    }
}
