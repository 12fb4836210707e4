package com.sohu.usercenter.bean

/**
 * The flag refreshing defaults to false when the event is built with no argument.
 */
data class RefreshPersonalStatusEvent(
    val refreshing: Boolean = false
)
