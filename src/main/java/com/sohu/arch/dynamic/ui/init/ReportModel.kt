/*
 * Describes one reported failure: time, URL, parameters and throwable.
 */
package com.sohu.arch.dynamic.ui.init

data class ReportModel(
    val timestamp: Long,
    val url: String?,
    val param: String?,
    val throwable: Throwable,
)
