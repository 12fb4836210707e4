package com.sohu.arch.dynamic.ui.mapper

import com.google.flatbuffers.Table
import com.sohu.arch.dynamic.ui.entity.CustomWidgetEntity

/**
 * A null from customAttrs is returned as is, so callers must handle a missing string themselves.
 */
class CustomWidgetModelStringReader(private val entity: Table) : (Int) -> String? {
    fun readString(index: Int): String? {
        return (entity as CustomWidgetEntity).customAttrs(index)
    }

    override fun invoke(index: Int): String? {
        return readString(index)
    }
}
