/*
 * Holds the code and msg fields read from a response body.
 */
package com.sohu.mobile

data class UserInfoResponse(
    val code: Int,
    val msg: String,
)
