/*
 * Holds a response with a status code, a message and a nullable list of BlogDetail entries.
 */
package com.live.common.bean.mainpage.response

import androidx.compose.runtime.internal.StabilityInferred
import com.live.common.bean.mainpage.BlogDetail

@StabilityInferred(parameters = 0)
data class BlogDetailResponse(
    val code: Int,
    val msg: String,
    val data: List<BlogDetail>?
)
