/*
 * Collects the form values and upload files for one request. LinkedHashMap keeps insertion order,
 * and adding an existing key again replaces its value without moving its place.
 */
package com.core.network.model;

import com.core.network.callback.UploadCallBack;
import com.core.network.newer.request.FileWrapper;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * 请求参数，按加入顺序保存
 */
public class RequestParams {

    public LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();

    /** Files to upload by part name, each with the listener that hears its bytes go. */
    public LinkedHashMap<String, FileWrapper> fileMap = new LinkedHashMap<>();

    public RequestParams put(String key, String value) {
        // A null key or value is dropped silently rather than stored.
        if (key != null && value != null) {
            paramsMap.put(key, value);
        }
        return this;
    }

    public RequestParams put(String key, File file, String fileName, UploadCallBack listener) {
        return putFile(key, file, fileName, listener);
    }

    public RequestParams putFile(String key, File file, String fileName, UploadCallBack listener) {
        // The file entry is stored as given, and a repeated key replaces the earlier file.
        fileMap.put(key, new FileWrapper(file, fileName, null, listener));
        return this;
    }

    public RequestParams putValue(String key, Object value) {
        // Non-null values are stored as their String.valueOf text; for example, 3 becomes "3".
        if (value != null) {
            put(key, String.valueOf(value));
        }
        return this;
    }
}
