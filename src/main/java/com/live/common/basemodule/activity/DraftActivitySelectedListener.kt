/*
 * Copies each Boolean it receives into the shared selection state, so one callback can set or
 * clear it.
 */
package com.live.common.basemodule.activity

import androidx.compose.runtime.MutableState

internal class DraftActivitySelectedListener(private val currentSelected: MutableState<Boolean>) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        currentSelected.value = value
    }
}
