/*
 * Response wrapper whose nested payload holds a single integer follow status, zero by default.
 */
package com.sohu.usercenter.bean

class FollowStatusResponse {
    var code = 0
    var msg: String = ""
    var data: FollowStatus? = null

    class FollowStatus{
        var followStatus = 0
    }
}
