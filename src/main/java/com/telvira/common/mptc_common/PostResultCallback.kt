/*
 * Turns the PostResult of a native action into a map Dart can decode, then answers the pending
 * MethodChannel.Result with it. The map holds the result's state plus each extras entry that
 * converts. Primitives, chars and strings go in unchanged, and any other value is round-tripped
 * through Gson into an ArrayList or a HashMap.
 */
package com.telvira.common.mptc_common

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.sohu.action_core.result.PostResult
import io.flutter.plugin.common.MethodChannel

internal class PostResultCallback(private val result: MethodChannel.Result):
    ((PostResult) -> Unit) {

    override operator fun invoke(obj: PostResult) {
        sendPostResult(obj)
    }

    private fun sendPostResult(result: PostResult) {
        val map = HashMap<String, Any?>()
        map["state"] = result.state
        val bundle = result.extras
        bundle.keySet().forEach { key ->
            val value = bundle[key]
            var newValue: Any? = null
            if(value == null || value is Int || value is Short || value is Long || value is Double || value is Float|| value is Byte || value is Boolean || value is Char || value is String) {
                newValue = value
            } else {
                try {
                    // 先序列化
                    val gson = GsonBuilder()
                      .setNumberToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                      .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                        .create()
                    val json = gson.toJson(value)
                    if(value is Array<*> || value is Iterable<*> || value.javaClass.isArray) {
                        newValue = gson.fromJson(json, ArrayList::class.java)
                    } else {
                        newValue = gson.fromJson(json, HashMap::class.java)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A value that fails to convert is printed and its key is left out of the map,
                    // while the remaining keys still go through.
                    return@forEach
                }
            }
            map[key] = newValue
        }
        this.result.success(map)
    }
}
