/*
 * Response wrapper whose nested payload holds follow and fan counts, both zero by default.
 */
package com.sohu.usercenter.bean

class UserFollowResponse {
    var code = 0
    var msg: String = ""
    var data: FollowAndFansMap? = null

    class FollowAndFansMap {
        var followCnt = 0
        var fansCnt = 0
    }
}
