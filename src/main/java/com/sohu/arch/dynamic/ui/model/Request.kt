/*
 * Describes one HTTP request; responseBody and callback are mutable slots set after construction.
 */
package com.sohu.arch.dynamic.ui.model

import com.sohu.arch.dynamic.ui.IHttpClient
import com.sohu.arch.dynamic.ui.model.widgets.WidgetModel

class Request(
    val method: IHttpClient.Method,
    val url: String,
    val params: String?,
    val forceRemote: Boolean,
) {
    var responseBody: ByteArray? = null
    var callback: (suspend (ResponseResult<List<WidgetModel>>) -> Unit)? = null
    /**
     * Params are appended with no separator, and null params yields the bare url.
     */
    var fullUrl: String = "$url${params ?: ""}"
}
