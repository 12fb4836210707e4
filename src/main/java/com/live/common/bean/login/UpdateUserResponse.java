package com.live.common.bean.login;

import com.live.common.bean.user.User;

/**
 * Response of the user info request: the user's profile.
 */
public class UpdateUserResponse {
    public int code;
    public String msg;
    /**
     * Stays null unless the reply fills it.
     */
    public User data;
}
