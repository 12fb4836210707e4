/*
 * Hands the index and caller's Table to BottomNavigationEntity.getModifier, swapping them into
 * (obj, index) order; any null result is returned unchanged.
 */
package com.sohu.arch.dynamic.ui.mapper

import com.google.flatbuffers.Table
import com.sohu.arch.dynamic.ui.entity.BottomNavigationEntity

class BottomNavigationModelTableReader(private val entity: Table) : (Int, Table) -> Table? {
    fun readTable(index: Int, obj: Table): Table? {
        return (entity as BottomNavigationEntity).getModifier(obj, index)
    }

    override fun invoke(p1: Int, p2: Table): Table? {
        return readTable(p1, p2)
    }
}
