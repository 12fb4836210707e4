/*
 * Turns any failure from a request into one exception type carrying a message and an int code, so
 * callers handle a single shape of error.
 */
package com.core.network.exception;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 网络请求异常：code 为 HTTP 状态码或 ServiceError 的错误码
 */
public class BaseException extends Exception {

    private final int code;

    public BaseException(String message) {
        // Without an explicit code, a failure counts as ServiceError.NETWORK_ERROR.
        this(message, ServiceError.NETWORK_ERROR.code);
    }

    public BaseException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * 将请求过程中的异常转换为 BaseException
     */
    public static BaseException handleException(Throwable throwable) {
        // The checks run in order: an existing BaseException passes through unchanged, an HTTP
        // error keeps its status code, timeouts and connection or DNS failures map to
        // NETWORK_ERROR, and Gson parse failures map to COMMON_JSON_ILLEGAL.
        if (throwable instanceof BaseException) {
            return (BaseException) throwable;
        }
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            return new BaseException(httpException.message(), httpException.code());
        }
        if (throwable instanceof SocketTimeoutException) {
            return new BaseException("网络连接超时", ServiceError.NETWORK_ERROR.code);
        }
        if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
            return new BaseException(ServiceError.NETWORK_ERROR.message, ServiceError.NETWORK_ERROR.code);
        }
        if (throwable instanceof JsonParseException) {
            return new BaseException(ServiceError.COMMON_JSON_ILLEGAL.message, ServiceError.COMMON_JSON_ILLEGAL.code);
        }
        // Anything else keeps its own message with NETWORK_ERROR; String.valueOf turns a null
        // message into the text "null" instead of failing.
        return new BaseException(String.valueOf(throwable.getMessage()), ServiceError.NETWORK_ERROR.code);
    }
}
