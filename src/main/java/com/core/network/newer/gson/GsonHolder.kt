/*
 * Provides one lazily built Gson that leaves HTML characters unescaped and writes null fields.
 */
package com.core.network.newer.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Gson单例，全局唯一, 避免多处创建
 */
object GsonHolder {

    private val gsonLazy = lazy {
        GsonBuilder().disableHtmlEscaping().serializeNulls().create()
    }

    val gson: Gson
        get() = gsonLazy.value
}
