/*
 * Carries a status code and message with an optional string payload.
 */
package com.sohu.mobile.response

data class LikeCollectResponse(
    val code: Int,
    val msg: String,
    val data: String?
)
