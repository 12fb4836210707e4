package com.sohu.login.bean;

/**
 * 获取用户信息接口返回数据bean
 */
public class SHMUserInfoBean {
    /**
     * 用户头像
     */
    public String avatar;
    /**
     * 用户简介
     */
    public String introduction;
    /**
     * 用户昵称
     */
    public String nickname;
    /**
     * 用户id
     */
    public String userId;
}
