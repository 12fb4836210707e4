package com.dorbelio.cislibrary.network;

import java.io.InputStream;

/**
 * What RequestUtil got back: the body (or error) stream, code and length, or the exception that
 * stopped the request.
 */
public class RealResponse {
    /**
     * At most one of the two streams is set: errorStream for codes of 400 and up, inputStream
     * otherwise.
     */
    public InputStream inputStream;
    public InputStream errorStream;
    public int code;
    public long contentLength;
    /**
     * Set when the request threw. code and contentLength may already hold values read before the
     * throw.
     */
    public Exception exception;
}
