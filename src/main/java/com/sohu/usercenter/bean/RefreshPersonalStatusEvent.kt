package com.sohu.usercenter.bean

/**
 * The flag b defaults to false when the event is built with no argument.
 */
data class RefreshPersonalStatusEvent(
    val b: Boolean = false
)
