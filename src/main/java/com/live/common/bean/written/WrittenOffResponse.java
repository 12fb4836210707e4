/*
 * Public-field holder of an int code, a message and a fieldless WrittenOffBean payload.
 */
package com.live.common.bean.written;

public class WrittenOffResponse {
    public int code;
    public String msg;
    public WrittenOffBean data;
}
