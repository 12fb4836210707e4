package com.sohu.login.bean.response;

/**
 * 注销账户接口数据bean
 */
public class SHMCancellationBean {


    /**
     * 注销类型
     */
    public Integer annulType;

    /**
     * 手机号验证码
     */
    public String captcha;

    /**
     * 手机号
     */
    public String phone;
}
