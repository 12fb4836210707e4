/*
 * Envelope of the token-refresh call, reusing the login token bean as data.
 */
package com.sohu.login.bean.response;

import com.sohu.login.bean.SHMLoginBean;

/**
 * 刷新token返回bean
 */
public class SHMRefreshTokenResponse {

    public int code;
    public SHMLoginBean data;
    public String msg;
    public boolean success;
}
