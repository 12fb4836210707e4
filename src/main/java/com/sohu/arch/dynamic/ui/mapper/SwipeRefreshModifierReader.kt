/*
 * Adapts SwipeRefreshEntity's modifier lookup to an (index, table) function; the held Table must
 * be a SwipeRefreshEntity or the cast throws.
 */
package com.sohu.arch.dynamic.ui.mapper

import com.google.flatbuffers.Table
import com.sohu.arch.dynamic.ui.entity.SwipeRefreshEntity

internal class SwipeRefreshModifierReader(private val entity: Table) : (Int, Table) -> Table? {
    override fun invoke(index: Int, table: Table): Table? {
        return (entity as SwipeRefreshEntity).getModifier(table, index)
    }
}
