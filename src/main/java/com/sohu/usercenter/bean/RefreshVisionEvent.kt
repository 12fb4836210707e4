/*
 * Immutable event carrying one integer subType, which is zero when built without an argument.
 */
package com.sohu.usercenter.bean

data class RefreshVisionEvent(
    val subType: Int = 0
)
