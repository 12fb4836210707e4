/*
 * A flow adapter that turns a flow of response bodies into a flow of their text by collecting the
 * source through UploadBodyCollector.
 */
package com.core.network.newer.ext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

internal class UploadBodyFlow(
    private val source: Flow<ResponseBody>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(UploadBodyCollector(collector))
    }
}
