/*
 * Forwards index and caller's Table to LazyColumnEntity.getModifier in swapped (obj, index) order;
 * the held Table must be a LazyColumnEntity or casting throws.
 */
package com.sohu.arch.dynamic.ui.mapper

import com.google.flatbuffers.Table
import com.sohu.arch.dynamic.ui.entity.LazyColumnEntity

class LazyColumnModelTableReader(private val entity: Table) : (Int, Table) -> Table? {
    fun readTable(index: Int, obj: Table): Table? {
        return (entity as LazyColumnEntity).getModifier(obj, index)
    }

    override fun invoke(p1: Int, p2: Table): Table? {
        return readTable(p1, p2)
    }
}
