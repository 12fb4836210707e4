package com.core.network.newer.ext

import android.util.Log
import com.core.network.newer.gson.GsonHolder
import kotlinx.coroutines.flow.FlowCollector

class PostJsonCollector(private val collector: FlowCollector<Any?>,
                        private val tag : String,
                        private val type : Class<*>) : FlowCollector<String>{

    /**
     * Logs the body's length before parsing; a parse failure throws to the collector's caller with
     * nothing emitted.
     */
    override suspend fun emit(value: String) {
        Log.d("cs", "$tag 结果长度：${value.length}")
        collector.emit(GsonHolder.gson.fromJson(value, type))
    }

}
