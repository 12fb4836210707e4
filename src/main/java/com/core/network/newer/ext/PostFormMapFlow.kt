/*
 * A flow adapter that collects the string source through PostFormMapCollector on every collection,
 * so each string reaches the caller parsed into clazz.
 */
package com.core.network.newer.ext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PostFormMapFlow(
    private val source: Flow<String>,
    private val url: String,
    private val clazz: Class<*>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(PostFormMapCollector(collector, url, clazz))
    }
}
