/*
 * Exposes SwipeRefreshEntity.getModifierType as an (Int) -> UByte function, converting each result
 * with toUByte after casting the held Table.
 */
package com.sohu.arch.dynamic.ui.mapper

import com.google.flatbuffers.Table
import com.sohu.arch.dynamic.ui.entity.SwipeRefreshEntity

internal class SwipeRefreshModifierTypeReader(private val entity: Table) : (Int) -> UByte {
    override fun invoke(index: Int): UByte {
        return (entity as SwipeRefreshEntity).getModifierType(index).toUByte()
    }
}
