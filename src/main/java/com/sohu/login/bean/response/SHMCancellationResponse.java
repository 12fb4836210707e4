/*
 * Envelope of the account-cancellation call, with the cancellation details in data.
 */
package com.sohu.login.bean.response;

/**
 * 注销账户接口返回值
 */
public class SHMCancellationResponse {

    public int code;
    /**
     * 注销账户接口返回的data数据
     */
    public SHMCancellationBean data;
    public String msg;
    public boolean success;

}
