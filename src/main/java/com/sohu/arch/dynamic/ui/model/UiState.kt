/*
 * Screen state for rendering, either Loading, Error or Success, consumed through three inline
 * handlers that each run only for their own variant and otherwise do nothing.
 */
package com.sohu.arch.dynamic.ui.model

import androidx.compose.runtime.Stable

@Stable
sealed class UiState<out T> {
    @Stable
    data class Loading(val layout: Int = 0) : UiState<Nothing>()
    @Stable
    data class Error(val errorInfo: RequestError) : UiState<Nothing>()
    @Stable
    data class Success<T>(val result: T) : UiState<T>()
}

inline fun <T> UiState<T>.handleLoading(onLoading: (Int) -> Unit) {
    if (this is UiState.Loading) {
        onLoading(layout)
    }
}

inline fun <T> UiState<T>.handleSuccess(render: (T) -> Unit) {
    if (this is UiState.Success) {
        render(result)
    }
}

inline fun <T> UiState<T>.handleError(onError: (RequestError) -> Unit) {
    if (this is UiState.Error) {
        onError(errorInfo)
    }
}
