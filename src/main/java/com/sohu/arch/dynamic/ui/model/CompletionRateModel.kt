/*
 * Mutable holder of exposed and total counts, a threshold and an optional event.
 */
package com.sohu.arch.dynamic.ui.model

class CompletionRateModel {
    var exposedCount = 0
    var totalCount = 0
    var threshold: Float = Float.MAX_VALUE
    var logEvent: LogEvent? = null
}
