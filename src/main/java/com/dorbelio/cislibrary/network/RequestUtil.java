/*
 * Builds and sends one HTTP request on the network pool and hands the outcome to a CallBackUtil.
 * The constructor chosen sets the kind of request: a method with params and an optional body, a
 * raw-body POST, or a multipart POST. execute then runs request() on a pool thread. request() puts
 * params in the URL or in a form body, applies UrlHttpUtil's timeouts and the merged headers,
 * writes the body, and gathers the code, the length and a stream into a RealResponse. Any
 * Exception inside request() is caught and stored there instead.
 */
package com.dorbelio.cislibrary.network;

import android.text.TextUtils;

import com.dorbelio.cislibrary.network.thread.NetworkPoolExecutor;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One HttpURLConnection request of UrlHttpUtil, run on the network pool.
 */
class RequestUtil {
    private static final String JSON_TYPE = "application/json;charset=utf-8";

    /**
     * The raw-body and multipart constructors do not set it, so they send POST.
     */
    private String method = "POST";
    private final String url;
    private Map<String, String> params;
    private final Map<String, String> headers = new HashMap<>();
    private String body;
    private File file;
    private List<File> files;
    private Map<String, File> fileMap;
    private String fileKey;
    private String fileType;
    private final CallBackUtil callback;

    RequestUtil(String method, String url, Map<String, String> params, Map<String, String> headers, String body, CallBackUtil callback) {
        this.method = method;
        this.url = url;
        this.params = params;
        putHeaders(headers);
        this.body = body;
        this.callback = callback;
    }

    /**
     * POST of a raw string body.
     */
    RequestUtil(String url, String body, Map<String, String> headers, CallBackUtil callback) {
        this.url = url;
        this.body = body;
        putHeaders(headers);
        this.callback = callback;
    }

    /**
     * Multipart POST of one file, a list of files under one key, or files by key.
     */
    RequestUtil(String url, File file, List<File> files, Map<String, File> fileMap, String fileKey, String fileType,
                Map<String, String> params, Map<String, String> headers, CallBackUtil callback) {
        this.url = url;
        this.file = file;
        this.files = files;
        this.fileMap = fileMap;
        this.fileKey = fileKey;
        this.fileType = fileType;
        this.params = params;
        putHeaders(headers);
        this.callback = callback;
    }

    /**
     * Global headers from UrlHttpUtil go in first, so a per-request header with the same key
     * replaces the global one.
     */
    private void putHeaders(Map<String, String> headers) {
        this.headers.putAll(UrlHttpUtil.getInstance().getHeaders());
        if (headers != null) this.headers.putAll(headers);
    }

    /**
     * Success means no exception and a code from 200 to 299; anything else, a 3xx or a thrown
     * request included, goes to onError. With no callback the outcome is dropped.
     */
    void execute() {
        NetworkPoolExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                RealResponse response = request();
                if (callback == null) return;
                if (response.exception == null && response.code >= 200 && response.code < 300) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }

    private RealResponse request() {
        RealResponse response = new RealResponse();
        try {
            // Files take priority over body: if any file source is set, a multipart body is sent
            // even when body is non-null.
            boolean multipart = file != null || files != null || fileMap != null;
            String query = encode(params);
            // Params go into the URL for GET and HEAD, and whenever a string body or multipart
            // fills the body; a POST with neither sends them as a form body. For example, url
            // "a?x=1" with params {y=2} under GET gives "a?x=1&y=2".
            boolean queryInUrl = "GET".equals(method) || "HEAD".equals(method) || body != null || multipart;
            String fullUrl = queryInUrl && !TextUtils.isEmpty(query) ? url + (url.contains("?") ? "&" : "?") + query : url;
            HttpURLConnection connection = (HttpURLConnection) new URL(fullUrl).openConnection();
            connection.setConnectTimeout(UrlHttpUtil.getInstance().getConnectTimeout());
            connection.setReadTimeout(UrlHttpUtil.getInstance().getReadTimeout());
            connection.setRequestMethod(method);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (multipart) {
                writeMultipart(connection);
            } else if (body != null) {
                // The JSON content type is used only when the merged headers hold no
                // "Content-Type" key; otherwise write gets null and the header set above stays.
                write(connection, headers.containsKey("Content-Type") ? null : JSON_TYPE, body.getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(method)) {
                write(connection, "application/x-www-form-urlencoded", query.getBytes(StandardCharsets.UTF_8));
            }
            // Blocks until the reply's status arrives, so timeouts and network errors surface here
            // and are stored in response.exception.
            response.code = connection.getResponseCode();
            response.contentLength = connection.getContentLengthLong();
            // From 400 up the body is read from the error stream, which may be null; below 400
            // getInputStream is used.
            if (response.code >= 400) {
                response.errorStream = connection.getErrorStream();
            } else {
                response.inputStream = connection.getInputStream();
            }
        } catch (Exception e) {
            response.exception = e;
        }
        return response;
    }

    /**
     * Joins params as key=value pairs separated by &, both sides URL-encoded as UTF-8, with a null
     * value sent as empty: {q="a b", n=null} gives "q=a+b&n=" in map order. Null or empty params
     * give an empty string.
     */
    private static String encode(Map<String, String> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) sb.append("&");
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }

    /**
     * setDoOutput must come before getOutputStream; a null contentType keeps whatever Content-Type
     * the headers already set.
     */
    private static void write(HttpURLConnection connection, String contentType, byte[] data) throws Exception {
        connection.setDoOutput(true);
        if (contentType != null) connection.setRequestProperty("Content-Type", contentType);
        try (OutputStream os = connection.getOutputStream()) {
            os.write(data);
        }
    }

    private void writeMultipart(HttpURLConnection connection) throws Exception {
        // A random UUID is the boundary, which makes a clash with the file bytes very unlikely.
        String boundary = UUID.randomUUID().toString();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
            Map<String, File> parts = new HashMap<>();
            // The single file and then the list are sent under fileKey, and after them each map
            // entry under its own key; map order follows HashMap and is not fixed.
            if (fileMap != null) parts.putAll(fileMap);
            if (file != null) writeFile(out, boundary, fileKey, file);
            if (files != null) for (File f : files) writeFile(out, boundary, fileKey, f);
            for (Map.Entry<String, File> part : parts.entrySet()) writeFile(out, boundary, part.getKey(), part.getValue());
            // The boundary with a trailing "--" closes the multipart body after the last part.
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Each part is a boundary line, then headers naming the field and the file, with fileType as
     * the Content-Type for every file. A blank line, the raw bytes and a CRLF follow, before the
     * next boundary.
     */
    private void writeFile(DataOutputStream out, String boundary, String key, File f) throws Exception {
        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + key + "\"; filename=\"" + f.getName()
                + "\"\r\nContent-Type: " + fileType + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        try (InputStream in = new FileInputStream(f)) {
            byte[] buffer = new byte[8 * 1024];
            int len;
            while ((len = in.read(buffer)) != -1) out.write(buffer, 0, len);
        }
        out.write("\r\n".getBytes(StandardCharsets.UTF_8));
    }
}
