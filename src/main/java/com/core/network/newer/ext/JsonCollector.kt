/*
 * Parses each emitted JSON string with the shared Gson into clazz and passes the result to the
 * wrapped collector.
 */
package com.core.network.newer.ext

import com.core.network.newer.gson.GsonHolder
import kotlinx.coroutines.flow.FlowCollector

/**
 * @description json转换
 */
internal class JsonCollector<T>(
    private val collector: FlowCollector<T>,
    private val clazz: Class<T>
) : FlowCollector<String?> {
    override suspend fun emit(json: String?) {
        // A null string makes Gson return null, which is emitted as is.
        collector.emit(GsonHolder.gson.fromJson(json, clazz))
    }
}
