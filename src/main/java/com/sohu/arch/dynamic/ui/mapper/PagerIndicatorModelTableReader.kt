/*
 * Passes the caller's Table and index to PagerIndicatorEntity.getModifier in (obj, index) order,
 * returning its result as is, null included.
 */
package com.sohu.arch.dynamic.ui.mapper

import com.google.flatbuffers.Table
import com.sohu.arch.dynamic.ui.entity.PagerIndicatorEntity

class PagerIndicatorModelTableReader(private val entity: Table) : (Int, Table) -> Table? {
    fun readTable(index: Int, obj: Table): Table? {
        return (entity as PagerIndicatorEntity).getModifier(obj, index)
    }

    override fun invoke(p1: Int, p2: Table): Table? {
        return readTable(p1, p2)
    }
}
