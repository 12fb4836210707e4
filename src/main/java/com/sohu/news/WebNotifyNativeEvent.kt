/*
 * Pairs an integer event type with a JSON object of parameters.
 */
package com.sohu.news

import org.json.JSONObject

data class WebNotifyNativeEvent(
    val type: Int,
    val param: JSONObject
)
