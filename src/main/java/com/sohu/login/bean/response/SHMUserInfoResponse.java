/*
 * Envelope of the user-info call, with the profile fields in data.
 */
package com.sohu.login.bean.response;

import com.sohu.login.bean.SHMUserInfoBean;

/**
 * 获取用户信息接口返回数据
 */
public class SHMUserInfoResponse {

    public int code;
    public SHMUserInfoBean data;
    public String msg;
    public boolean success;
}
