/*
 * Adapts TextEntity's modifier lookup to an (index, table) function; the held Table must be a
 * TextEntity or the cast throws.
 */
package com.sohu.arch.dynamic.ui.mapper

import com.google.flatbuffers.Table
import com.sohu.arch.dynamic.ui.entity.TextEntity

internal class TextModifierReader(private val entity: Table) : (Int, Table) -> Table? {
    override fun invoke(index: Int, table: Table): Table? {
        return (entity as TextEntity).getModifier(table, index)
    }
}
