/*
 * A failure still passes the response object along with the API code and message.
 */
package com.core.network.newer.callback;

/**
 * 请求结果回调：成功时给出解析后的结果，失败时给出错误码与错误信息
 */
public interface OnBasicResultListener<T> {

    void onSucceed(T response);

    void onFailure(int apiCode, String apiMessage, T response);
}
