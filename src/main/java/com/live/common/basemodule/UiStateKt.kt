/*
 * Each extension runs its callback only for its matching UiState case, so calling all three on one
 * state fires at most one.
 */
package com.live.common.basemodule

import com.core.network.exception.BaseException

/**
 * 加载中
 */
fun <T> UiState<T>.onLoading(onLoading: ( Int) -> Unit) {
    if (this is UiState.Loading) onLoading(this.layout)
}

/**
 * 成功
 */
fun <T> UiState<T>.render(  render: (  T) -> Unit) {
    if (this is UiState.Success) render(this.result)
}

/**
 * 失败
 */
fun <T> UiState<T>.onError(onError: (BaseException) -> Unit) {
    if (this is UiState.Error) onError(this.errorInfo)
}
