/*
 * A collector that logs the length of each upload response string, parses it with Gson into clazz
 * and emits the parsed object downstream.
 */
package com.core.network.newer.ext

import android.util.Log
import com.core.network.newer.gson.GsonHolder
import kotlinx.coroutines.flow.FlowCollector

internal class UploadJsonCollector(
    private val collector: FlowCollector<Any>,
    private val clazz: Class<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        Log.d("cs", "上传图片 返回 结果长度：${value.length}")
        val parseObj = GsonHolder.gson.fromJson(value, clazz)
        collector.emit(parseObj)
    }
}
