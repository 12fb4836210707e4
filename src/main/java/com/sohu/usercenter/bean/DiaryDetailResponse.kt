/*
 * Response wrapper holding a numeric code, a nullable message and a nullable diary detail.
 */
package com.sohu.usercenter.bean

data class DiaryDetailResponse(
    var code: Int = 0,
    var msg: String? = null,
    var data: DiaryDetail? = null
)
