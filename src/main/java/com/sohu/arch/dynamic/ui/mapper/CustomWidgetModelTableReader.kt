/*
 * Hands index and caller's Table to CustomWidgetEntity.getModifier, swapping them into (obj,
 * index) order; a null result is passed straight back.
 */
package com.sohu.arch.dynamic.ui.mapper

import com.google.flatbuffers.Table
import com.sohu.arch.dynamic.ui.entity.CustomWidgetEntity

class CustomWidgetModelTableReader(private val entity: Table) : (Int, Table) -> Table? {
    fun readTable(index: Int, obj: Table): Table? {
        return (entity as CustomWidgetEntity).getModifier(obj, index)
    }

    override fun invoke(p1: Int, p2: Table): Table? {
        return readTable(p1, p2)
    }
}
