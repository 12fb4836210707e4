/*
 * A flow adapter that collects the string source through UploadJsonCollector, so callers receive
 * each upload response parsed into clazz.
 */
package com.core.network.newer.ext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UploadJsonFlow(
    private val source: Flow<String>,
    private val clazz: Class<*>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(UploadJsonCollector(collector, clazz))
    }
}
