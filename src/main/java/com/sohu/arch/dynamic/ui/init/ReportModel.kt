package com.sohu.arch.dynamic.ui.init

/**
 * One reported failure: when it happened, the request url and params if known, and the error
 * itself.
 */
data class ReportModel(
    val time: Long,
    val url: String?,
    val params: String?,
    val exception: Throwable,
)
