/*
 * Sends one JSON upload synchronously through a single shared OkHttp client with 10-second connect
 * and read timeouts, and wraps the HTTP status and body text in a CommonResp.
 */
package com.sohu.shdataanalysis.net;

import com.sohu.shdataanalysis.utils.LogPrintUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a JSON package to an upload URL, on the calling thread.
 */
public class NetClient {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    /**
     * Returns null when the request could not be sent.
     */
    public static CommonResp post(String url, String json) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(json, JSON)).build();
        // try-with-resources closes the response. Any HTTP status, including error codes, still
        // yields a CommonResp; null means an exception was thrown, such as a timeout.
        try (Response response = client.newCall(request).execute()) {
            return new CommonResp(response.code(), response.body() == null ? "" : response.body().string());
        } catch (Exception e) {
            LogPrintUtils.logError("NetClient post() " + e.getMessage());
            return null;
        }
    }
}
