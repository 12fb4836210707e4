/*
 * Adapts SpacerEntity's modifier lookup to an (index, table) function, passing the arguments to
 * getModifier as table then index.
 */
package com.sohu.arch.dynamic.ui.mapper

import com.google.flatbuffers.Table
import com.sohu.arch.dynamic.ui.entity.SpacerEntity

internal class SpacerModifierReader(private val entity: Table) : (Int, Table) -> Table? {
    override fun invoke(index: Int, table: Table): Table? {
        return (entity as SpacerEntity).getModifier(table, index)
    }
}
