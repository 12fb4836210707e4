/*
 * Forwards index and caller's Table to RowEntity.modifierAt in swapped (obj, index) order and
 * returns its nullable result unchanged.
 */
package com.sohu.arch.dynamic.ui.mapper

import com.google.flatbuffers.Table
import com.sohu.arch.dynamic.ui.entity.RowEntity

class RowModelTableReader(private val entity: Table) : (Int, Table) -> Table? {
    fun readTable(index: Int, obj: Table): Table? {
        return (entity as RowEntity).modifierAt(obj, index)
    }

    override fun invoke(p1: Int, p2: Table): Table? {
        return readTable(p1, p2)
    }

}
