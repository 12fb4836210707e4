/*
 * Plain holder of an int code, a message and a string payload, all public fields.
 */
package com.live.common.bean.usercenter.response;

public class FeedbackResponse {
    public int code;
    public String msg;
    public String data;
}
