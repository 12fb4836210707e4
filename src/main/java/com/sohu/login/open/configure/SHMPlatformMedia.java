package com.sohu.login.open.configure;

/**
 * 第三方平台
 */
public enum SHMPlatformMedia {
    /**
     * 短信
     */
    SMS,
    /**
     * 账号
     */
    ACCOUNT,
    /**
     * 微信
     */
    WECHAT,
    /**
     * QQ
     */
    QQ,
    /**
     * 新浪微博
     */
    SINA,
    /**
     * 电信一键登录
     */
    QUICK_CT,
    /**
     * 移动一键登录
     */
    QUICK_CM,
    /**
     * 联通一键登录
     */
    QUICK_CU,
    /**
     * 未知状态
     */
    UNKNOWN
}
