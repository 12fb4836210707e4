/*
 * Carries the code, message and success flag common to user-related replies.
 */
package com.sohu.login.bean.response;

/**
 * 用户相关接口返回数据基础bean
 */
public class SHMBaseUserResponse {

    /**
     * 接口返回的code
     */
    public int code;

    /**
     * 接口返回的msg
     */
    public String msg;

    /**
     * 接口是否成功
     */
    public Boolean success;
    /**
     * Prints the three fields; a null success prints as null.
     */
    @Override
    public String toString() {
        return "SHMLoginResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", success=" + success +
                '}';
    }
}
