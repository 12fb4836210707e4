/*
 * Plain holder for one HTTP result (body and error streams, content length, status code, headers,
 * any exception) that CallBackUtil reads.
 */
package com.sohu.jarvis.sdk.urlhttp;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class RealResponse {

        public InputStream bodyStream;
        public InputStream errorStream;
        public long contentLength;
        public int code;
        public Map<String, List<String>> headers;
        public Exception exception;

}
