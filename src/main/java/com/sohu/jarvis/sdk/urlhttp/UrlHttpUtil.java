/*
 * Runs GET requests on a shared thread pool and sorts each outcome into success or failure on the
 * callback. get builds the query string and opens the connection with 10 s timeouts. It fills a
 * RealResponse with the status, headers, length and either the body or the error stream, and
 * catches any exception into it instead of throwing. request then calls dispatchSuccess only for a
 * 2xx status with no exception.
 */
package com.sohu.jarvis.sdk.urlhttp;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * GET requests on a background thread; the callback parses there and answers on the main thread.
 */
public class UrlHttpUtil {
    private static final int TIMEOUT_MS = 10000;
    /**
     * A cached pool reuses idle threads and starts a new one when all are busy, so requests do not
     * queue behind each other.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * GET with the params as the query string.
     */
    public static void request(final String url, final Map<String, String> params, final CallBackUtil callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                RealResponse response = get(url, params);
                if (response.exception == null && response.code >= 200 && response.code < 300) {
                    callback.dispatchSuccess(response);
                } else {
                    // Also reached for a caught exception and for non-2xx codes below 400, whose
                    // body stream is still set.
                    callback.dispatchFailure(response);
                }
            }
        });
    }

    public static void downloadFile(String url, CallBackUtil.CallBackFile callback) {
        request(url, null, callback);
    }

    private static RealResponse get(String url, Map<String, String> params) {
        RealResponse response = new RealResponse();
        try {
            StringBuilder query = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                            .append("=").append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
                }
            }
            // With url "base?x=2" and params a=1, b=null this gives "base?x=2&a=1&b="; pairs
            // follow the map's iteration order.
            String fullUrl = query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;
            HttpURLConnection connection = (HttpURLConnection) new URL(fullUrl).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            response.code = connection.getResponseCode();
            response.headers = connection.getHeaderFields();
            response.contentLength = connection.getContentLengthLong();
            // Statuses of 400 and up expose the error stream, all others the normal input stream.
            if (response.code >= 400) {
                response.errorStream = connection.getErrorStream();
            } else {
                response.bodyStream = connection.getInputStream();
            }
        } catch (Exception e) {
            response.exception = e;
        }
        return response;
    }
}
