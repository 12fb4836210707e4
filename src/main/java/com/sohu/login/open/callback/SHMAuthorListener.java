package com.sohu.login.open.callback;

import com.live.common.bean.login.SHMUserInfo;
import com.sohu.login.open.configure.SHMPlatformMedia;

/**
 * 登录信息回调接口
 */
public interface SHMAuthorListener {
    /**
     * 开始登录
     *
     * @param platformMedia 平台媒体信息
     */
    void onStart(SHMPlatformMedia platformMedia);

    /**
     * 获取用户信息
     *
     * @param platformMedia
     * @param state
     * @param userInfo
     */
    void onComplete(SHMPlatformMedia platformMedia, int state, SHMUserInfo userInfo);

    /**
     * 返回错误码
     *
     * @param platformMedia
     * @param errorCode
     * @param throwable
     */
    void onError(SHMPlatformMedia platformMedia, int errorCode, Throwable throwable);

    /**
     * 取消登录
     *
     * @param platformMedia 平台媒体信息
     */
    void onCancel(SHMPlatformMedia platformMedia);
}
