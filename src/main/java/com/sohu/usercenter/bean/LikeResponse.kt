package com.sohu.usercenter.bean

/**
 * Reply of the like / unlike requests; callers act on success alone and read no field.
 */
class LikeResponse {
    /**
     * Both fields default to 0 and empty when the reply leaves them out.
     */
    var code = 0
    var msg: String = ""
}
