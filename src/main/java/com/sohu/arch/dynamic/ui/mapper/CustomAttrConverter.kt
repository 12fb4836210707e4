package com.sohu.arch.dynamic.ui.mapper

object CustomAttrConverter {

    // Entries at even indices are keys, the following odd index holds the value
    fun buildMap(length: Int, pick: (Int) -> String): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            repeat(length / 2) { i ->
                val k = pick(i * 2)
                val v = pick(i * 2 + 1)
                put(k, v)
            }
        }
    }
}
