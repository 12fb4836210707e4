/*
 * Models a response whose nullable data list holds Data entries with optional image, title and
 * content.
 */
package com.live.common.bean.mainpage.response

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class PushDialogResponse(
    var code: Int = 0,
    var msg :String?= null,
    var data :List<Data>?= null
) {
    /**
     * Every field defaults to null, so an entry can be built with no arguments.
     */
    @StabilityInferred(parameters = 0)
    data class Data(
        var image: String?=null,
        var title: String?=null,
        var content: String?=null,
    )
}
