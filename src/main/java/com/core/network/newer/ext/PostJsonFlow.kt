/*
 * Decodes a string flow: each string goes through PostJsonCollector, which logs its length with
 * tag and parses it into type.
 */
package com.core.network.newer.ext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PostJsonFlow(private val source : Flow<String>,
                   private val tag : String,
                   private val type: Class<*>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(PostJsonCollector(collector, tag, type))
    }

}
