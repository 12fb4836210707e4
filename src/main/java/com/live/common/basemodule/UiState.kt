/*
 * Loading and Error extend UiState<Nothing>, so covariance lets them stand for any UiState<T>.
 */
package com.live.common.basemodule

import com.core.network.exception.BaseException

sealed class UiState<out T : Any?> {
    data class Loading(val layout: Int) : UiState<Nothing>()

    data class Error(val errorInfo: BaseException) : UiState<Nothing>()

    data class Success<out T>(val result: T) : UiState<T>()
}
