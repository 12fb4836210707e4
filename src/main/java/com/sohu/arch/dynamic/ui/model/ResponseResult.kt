/*
 * Request outcome as Success with a result or Error with a RequestError; each inline handler runs
 * its lambda only for its own case, so both can be chained.
 */
package com.sohu.arch.dynamic.ui.model

import androidx.compose.runtime.Stable

/**
 * 网络请求结果封装
 */
@Stable
sealed class ResponseResult<out T> {

    @Stable
    data class Error(val error: RequestError) : ResponseResult<Nothing>() {
        override fun toString(): String {
            return "错误类型 ${error.errorCode}"
        }
    }

    @Stable
    data class Success<out T>(val result: T) : ResponseResult<T>() {
        override fun toString(): String {
            return "成功！$result"
        }
    }
}

inline fun <T> ResponseResult<T>.handleFailure(failure: (RequestError) -> Unit) {
    if (this is ResponseResult.Error) {
        failure(error)
    }
}

inline fun <T> ResponseResult<T>.handleSuccess(success: (T) -> Unit) {
    if (this is ResponseResult.Success) {
        success(result)
    }
}
