package com.core.network.model;

import java.util.LinkedHashMap;

/**
 * 请求参数，按加入顺序保存
 */
public class RequestParams {

    public LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();

    public RequestParams put(String key, String value) {
        if (key != null && value != null) {
            paramsMap.put(key, value);
        }
        return this;
    }

    public RequestParams putValue(String key, Object value) {
        if (value != null) {
            put(key, String.valueOf(value));
        }
        return this;
    }
}
