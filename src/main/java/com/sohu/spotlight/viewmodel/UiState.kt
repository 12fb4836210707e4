/*
 * Screen states the view model exposes: Loading, Succeed, or Error carrying a numeric code.
 */
package com.sohu.spotlight.viewmodel

import androidx.compose.runtime.Stable

@Stable
sealed class UiState {
    @Stable
    object Loading : UiState()

    @Stable
    class Error(val code: Int) : UiState()

    @Stable
    object Succeed : UiState()
}
