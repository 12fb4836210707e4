/*
 * Flags a banner as held while a finger is down, pausing its auto-scroll until the finger lifts.
 */
package com.sohu.arch.dynamic.ui.widget

import android.view.MotionEvent
import androidx.compose.runtime.MutableState

/**
 * 轮播图悬浮监听器
 *
 * @param dragged 是否悬浮状态指示器
 */
class DynamicBannerTouchListener(private val dragged: MutableState<Boolean>) :
    (MotionEvent) -> Boolean {
    override fun invoke(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> dragged.value = true
            MotionEvent.ACTION_UP -> dragged.value = false
        }
        // Returning false leaves the event unconsumed, so other handlers still get it.
        return false
    }
}
