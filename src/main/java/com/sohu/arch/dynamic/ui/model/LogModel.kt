/*
 * Groups exposure settings, info strings and per-category events for one logged item.
 */
package com.sohu.arch.dynamic.ui.model

data class LogModel(
    val exposeType: ExposeType?,
    val basicInfo: String?,
    val ext: String?,
    val exposeRepeat: Boolean = exposeType != ExposeType.typeAlways,
    val events: Map<LogEventCategory, LogEvent>,
    var continueLog: Boolean = true
) {
    /** Exposure is reported for any type but none. */
    val isExpose: Boolean get() = exposeType != null && exposeType != ExposeType.typeNone
    var isExposed: Boolean = false
}
