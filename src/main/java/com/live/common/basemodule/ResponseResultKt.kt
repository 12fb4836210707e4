/*
 * Extension helpers run the callback only when the result is that case. A non-matching result is
 * silently ignored.
 */
package com.live.common.basemodule

import com.core.network.exception.BaseException

/**
 * 成功
 */
fun <T> ResponseResult<T>.onSuccess( success: (T) -> Unit) {
    if (this is ResponseResult.Success) success(this.value)
}

/**
 * 失败
 */
fun <T> ResponseResult<T>.onFailure( failure: (BaseException) -> Unit) {
    if (this is ResponseResult.Error) failure(this.error)
}
