/*
 * Holds the token and profile data of a login reply, with userType starting at 1. Both
 * SHMLoginResponse and SHMRefreshTokenResponse carry it as their data.
 */
package com.sohu.login.bean;

/**
 * 登录接口返回数据 bean
 */
public class SHMLoginBean {

    /**
     * 用户类型，默认为1
     */
    public int userType = 1;

    /**
     * 登录成功返回的access_token
     */
    public String access_token;

    /**
     * 刷新token
     */
    public String refresh_token;

    /**
     * 用户头像
     */
    public String avatar;

    /**
     * 用户昵称
     */
    public String nickname;
    /**
     * 用户简介
     */
    public String introduction;
    /**
     * 用户id
     */
    public String userId;

    /**
     * access_token过期时间
     */
    public String expires_in;

    /**
     * Builds a debug string of every field except userType, quoting each string value, so a null
     * field prints as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "SHMLoginBean{" +
                "access_token='" + access_token + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", introduction='" + introduction + '\'' +
                ", userId='" + userId + '\'' +
                ", expires_in='" + expires_in + '\'' +
                '}';
    }
}
