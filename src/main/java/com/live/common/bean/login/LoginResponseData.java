/*
 * Pairs a User with a BothToken value, the payload carried inside a LoginResponse.
 */
package com.live.common.bean.login;

import com.live.common.bean.user.User;
import com.live.common.bean.usercenter.BothToken;

public class LoginResponseData {
    public User userVO;
    public BothToken bothTokensVO;
}
