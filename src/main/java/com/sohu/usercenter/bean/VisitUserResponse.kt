/*
 * Response wrapper holding a code, a message and a VisitUserInfoVO payload that stays null until
 * set.
 */
package com.sohu.usercenter.bean

class VisitUserResponse {
    var code = 0
    var msg: String = ""
    var data: VisitUserInfoVO? = null
}
