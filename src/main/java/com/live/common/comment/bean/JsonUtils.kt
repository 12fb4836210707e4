/*
 * Turns a link JSON string into `LinkInfo` with Gson. Null input, or any exception thrown while
 * parsing, returns a default `LinkInfo` instead.
 */
package com.live.common.comment.bean

import com.google.gson.Gson

object JsonUtils {
    fun jsonToLinkInfo(jsonString: String?): LinkInfo {
        if (jsonString == null) {
            return LinkInfo();
        }
        try {
            val gson = Gson()
            return gson.fromJson(jsonString, LinkInfo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            return LinkInfo();
        }
    }
}
