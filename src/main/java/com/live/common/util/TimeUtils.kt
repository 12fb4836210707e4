/*
 * Tells whether a millisecond timestamp falls in the current year, in the default zone.
 */
package com.live.common.util

import java.text.SimpleDateFormat
import java.util.Date

// 判断时间戳是否为今年
fun isSameYearAsNow(timestamp: Long): Boolean {
    val format = SimpleDateFormat("yyyy")
    return format.format(timestamp) == format.format(Date())
}
