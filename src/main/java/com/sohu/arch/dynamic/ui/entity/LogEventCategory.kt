/*
 * Byte codes for log event kinds, with names holding each display string at the index equal to its
 * code; name throws outside 0 to 4.
 */
package com.sohu.arch.dynamic.ui.entity

@ExperimentalUnsignedTypes
public class LogEventCategory private constructor() {
    companion object {
        const val CLICK = 0.toByte()
        const val COMPLETION_RATE = 1.toByte()
        const val REFRESH = 2.toByte()
        const val SLIDE_LEFT = 3.toByte()
        const val SLIDE_RIGHT = 4.toByte()
        val names = arrayOf("Click", "CompletionRate", "Refresh", "SlideLeft", "SlideRight")
        fun name(e: Int) = names[e]
    }
}
