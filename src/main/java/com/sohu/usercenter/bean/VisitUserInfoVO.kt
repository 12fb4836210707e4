/*
 * Mutable profile value where strings default to empty, gender to zero, and status and
 * followStatus to true.
 */
package com.sohu.usercenter.bean

data class VisitUserInfoVO(
    var nickname: String = "",
    var avatar: String = "",
    var introduction: String = "",
    var address: String = "",
    var gender: Int = 0,
    var birthday: String = "",
    var status: Boolean = true,
    var followStatus: Boolean = true,
)
