/*
 * Response wrapper holding a code, a message and a nullable list of HomePageVO items.
 */
package com.sohu.usercenter.bean

class HomePageResponse {
    var code = 0
    var msg: String = ""
    var data:List<HomePageVO>? = null
}
