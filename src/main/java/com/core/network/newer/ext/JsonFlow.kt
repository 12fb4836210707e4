/*
 * Turns a flow of JSON strings into a flow of T, parsing each item only as it is collected.
 */
package com.core.network.newer.ext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class JsonFlow<T>(private val flow: Flow<String?>, private val clazz: Class<T>) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(JsonCollector(collector, clazz))
    }
}
