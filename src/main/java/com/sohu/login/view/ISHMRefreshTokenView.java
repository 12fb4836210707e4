package com.sohu.login.view;

import com.live.common.bean.login.SHMUserInfo;

/**
 * 刷新token View
 */
public interface ISHMRefreshTokenView {

    /**
     * 刷新token成功
     *
     * @param userinfo
     */
    void onRefreshSuccess(SHMUserInfo userinfo);

    /**
     * 刷新token失败
     *
     * @param throwable
     */
    void onRefreshFailure(Throwable throwable);
}
