/*
 * Envelope of the login call, whose data SHMLoginHandler turns into a user when code is 1 and
 * success is true.
 */
package com.sohu.login.bean.response;

import com.sohu.login.bean.SHMLoginBean;

/**
 * 登录接口返回数据bean
 */
public class SHMLoginResponse {

    /**
     * 接口返回的code
     */
    public int code;

    /**
     * 接口返回的msg
     */
    public String msg;

    /**
     * 接口是否成功
     */
    public boolean success;

    /**
     * 登录接口返回的token等信息
     */
    public SHMLoginBean data;

    /**
     * Nests data's own string, or null when data is absent.
     */
    @Override
    public String toString() {
        return "SHMLoginResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", success=" + success +
                ", data=" + data +
                '}';
    }
}
