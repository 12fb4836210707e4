/*
 * Adapts TabRowEntity's modifier lookup to an (index, table) function, passing the arguments to
 * getModifier as table then index.
 */
package com.sohu.arch.dynamic.ui.mapper

import com.google.flatbuffers.Table
import com.sohu.arch.dynamic.ui.entity.TabRowEntity

internal class TabRowModifierReader(private val entity: Table) : (Int, Table) -> Table? {
    override fun invoke(index: Int, table: Table): Table? {
        return (entity as TabRowEntity).getModifier(table, index)
    }
}
