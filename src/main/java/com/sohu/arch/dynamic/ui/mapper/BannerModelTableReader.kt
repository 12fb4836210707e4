/*
 * Passes the caller's Table and index to BannerEntity.getModifier in (obj, index) order and
 * returns its result, including null.
 */
package com.sohu.arch.dynamic.ui.mapper

import com.google.flatbuffers.Table
import com.sohu.arch.dynamic.ui.entity.BannerEntity

class BannerModelTableReader(private val entity: Table) : (Int, Table) -> Table? {
    fun readTable(index: Int, obj: Table): Table? {
        return (entity as BannerEntity).getModifier(obj, index)
    }

    override fun invoke(p1: Int, p2: Table): Table? {
        return readTable(p1, p2)
    }
}
