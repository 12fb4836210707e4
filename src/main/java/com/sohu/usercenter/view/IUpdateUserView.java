/*
 * Callbacks that report whether a user-profile update succeeded, including the new avatar value.
 */
package com.sohu.usercenter.view;

/**
 * 个人中心：更新用户信息
 */
public interface IUpdateUserView {
    void updateSucceeded();

    void updateAvatarSucceed(String avatar);

    void updateFailed(String des);
}
