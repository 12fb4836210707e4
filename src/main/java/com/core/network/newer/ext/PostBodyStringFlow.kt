/*
 * Wraps a ResponseBody flow as a String flow, one string per body, by collecting the source
 * through PostBodyStringCollector.
 */
package com.core.network.newer.ext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

class PostBodyStringFlow(private val source : Flow<ResponseBody>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(PostBodyStringCollector(collector))
    }
}
