/*
 * A collector that parses each JSON string with Gson into clazz and forwards the result
 * downstream, logging its length against the URL minus any query, e.g. "a/b?x=1" as "a/b".
 */
package com.core.network.newer.ext

import android.util.Log
import com.core.network.newer.gson.GsonHolder
import kotlinx.coroutines.flow.FlowCollector

internal class PostFormMapCollector(
    private val collector: FlowCollector<Any>,
    private val url: String,
    private val clazz: Class<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        Log.d("cs", "网络请求: ${url.substringBefore('?')} 结果长度！${value.length}")
        val parseObj = GsonHolder.gson.fromJson(value, clazz)
        collector.emit(parseObj)
    }
}
