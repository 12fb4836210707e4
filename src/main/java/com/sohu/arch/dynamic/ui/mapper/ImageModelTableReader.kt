/*
 * Calls ImageEntity.modifier with the caller's Table first and the index second, returning its
 * Table or null unchanged.
 */
package com.sohu.arch.dynamic.ui.mapper

import com.google.flatbuffers.Table
import com.sohu.arch.dynamic.ui.entity.ImageEntity

class ImageModelTableReader(private val entity: Table) : (Int, Table) -> Table? {
    fun readTable(index: Int, obj: Table): Table? {
        return (entity as ImageEntity).modifier(obj, index)
    }

    override fun invoke(p1: Int, p2: Table): Table? {
        return readTable(p1, p2)
    }
}
