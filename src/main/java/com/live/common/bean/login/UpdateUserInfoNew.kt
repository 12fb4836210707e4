/*
 * Response model for a user info update, carrying a status code and message.
 */
package com.live.common.bean.login

data class UpdateUserInfoNew(
    val code: Int,
    val msg: String
)
