package com.sohu.login.bean;

/**
 * 获取手机号信息接口返回数据bean
 */
public class SHMPhoneInfoBean {

    /**
     * 是否存在
     */
    public Boolean existed;
    /**
     * 手机号
     */
    public String phone;
}
