/*
 * Inline wrapper around a byte category code; the companion names codes 0 to 4, from unknown
 * through stay.
 */
package com.sohu.arch.dynamic.ui.model

@JvmInline
value class LogEventCategory(val eventCategory: Byte) {
    companion object {
        val categoryUnknown = LogEventCategory(0)
        val categoryClick = LogEventCategory(1)
        val categoryExpose = LogEventCategory(2)
        val categoryScroll = LogEventCategory(3)
        val categoryStay = LogEventCategory(4)
    }
}
