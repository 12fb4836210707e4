/*
 * Calls PagingEntity.getModifier with the caller's Table first and the index second, returning the
 * Table or null it gives.
 */
package com.sohu.arch.dynamic.ui.mapper

import com.google.flatbuffers.Table
import com.sohu.arch.dynamic.ui.entity.PagingEntity

class PagingModelTableReader(private val entity: Table) : (Int, Table) -> Table? {
    fun readTable(index: Int, obj: Table): Table? {
        return (entity as PagingEntity).getModifier(obj, index)
    }

    override fun invoke(p1: Int, p2: Table): Table? {
        return readTable(p1, p2)
    }
}
