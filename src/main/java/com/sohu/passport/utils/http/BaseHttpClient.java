/*
 * Gives passport HTTP clients the shared steps of a form POST: open a connection for a URL, set it
 * up as a POST with timeouts and headers, build the url-encoded body, then read the response
 * stream as UTF-8 text and close it. The methods keep no instance state, so one instance can serve
 * concurrent requests.
 */
package com.sohu.passport.utils.http;

import com.sohu.passport.common.HttpClient;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The passport SDK's HTTP transport: subclasses send the POST, this holds the connection, form and
 * stream steps they share.
 */
public abstract class BaseHttpClient implements HttpClient {

    /**
     * Used for both the connect timeout and the read timeout, in milliseconds.
     */
    public static final int TIMEOUT_MILLIS = 15000;

    public HttpURLConnection openConnection(String url) throws IOException {
        return (HttpURLConnection) new URL(url).openConnection();
    }

    /**
     * Makes the connection a POST with a body and the given headers.
     */
    public HttpURLConnection preparePost(HttpURLConnection connection, Map<?, ?> headers) throws IOException {
        connection.setRequestMethod("POST");
        // Required before the body can be written to the connection's output stream.
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        // Null headers are skipped, as are entries with a null key or value; other keys and values
        // are sent as their String.valueOf text.
        if (headers != null) {
            for (Map.Entry<?, ?> header : headers.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
                }
            }
        }
        return connection;
    }

    /**
     * The parameters as an x-www-form-urlencoded body; null values are left out.
     */
    public String formBody(Map<?, ?> params) throws IOException {
        StringBuilder body = new StringBuilder();
        if (params == null) {
            return "";
        }
        // Pairs follow the map's iteration order; e.g. {a="x y", b=null, c=1} gives "a=x+y&c=1",
        // since URLEncoder writes a space as '+'.
        for (Map.Entry<?, ?> param : params.entrySet()) {
            if (param.getKey() == null || param.getValue() == null) {
                continue;
            }
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(String.valueOf(param.getKey()), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        return body.toString();
    }

    public String readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Reads in 4 KB chunks until the end of the stream, then decodes all the bytes at
            // once, so a multi-byte character split across two chunks stays intact.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // The stream is closed whether reading succeeds or throws.
            closeQuietly(in);
        }
    }

    public void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
