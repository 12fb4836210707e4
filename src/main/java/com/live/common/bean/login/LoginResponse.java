/*
 * Holds one login reply: a numeric code, a message text and a LoginResponseData payload.
 */
package com.live.common.bean.login;

public class LoginResponse {
    public int code;
    public String msg;
    public LoginResponseData data;
}
