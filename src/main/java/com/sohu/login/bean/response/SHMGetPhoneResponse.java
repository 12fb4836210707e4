/*
 * Envelope of the phone-info call; data holds the phone and whether it exists.
 */
package com.sohu.login.bean.response;

import com.sohu.login.bean.SHMPhoneInfoBean;

/**
 * 获取手机号信息接口返回数据
 */
public class SHMGetPhoneResponse {

    public int code;
    public SHMPhoneInfoBean data;
    public String msg;
    public boolean success;

}
