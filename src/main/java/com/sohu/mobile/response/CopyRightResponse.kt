package com.sohu.mobile.response

/**
 * Defaults let every field be absent from the response; data stays null when missing.
 */
data class CopyRightResponse(
    var code: Int = 0,
    var msg: String = "",
    var data: Data? = null
) {

    data class Data(
        var copyright: String? = null,
        var recordNo: String? = null,
        var recordUrl: String? = null
    )
}
