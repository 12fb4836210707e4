/*
 * Envelope of the user-check call, whose data is a plain string.
 */
package com.sohu.login.bean.response;

/**
 * 注销账户 验证用户请求接口返回值
 */
public class SHMCheckPhoneResponse {

    public int code;
    public String data;
    public String msg;
    public Boolean success;
}
