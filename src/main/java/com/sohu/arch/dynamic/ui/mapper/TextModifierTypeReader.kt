/*
 * Exposes TextEntity.getModifierType as an (Int) -> UByte function, converting each result with
 * toUByte.
 */
package com.sohu.arch.dynamic.ui.mapper

import com.google.flatbuffers.Table
import com.sohu.arch.dynamic.ui.entity.TextEntity

internal class TextModifierTypeReader(private val entity: Table) : (Int) -> UByte {
    override fun invoke(index: Int): UByte {
        return (entity as TextEntity).getModifierType(index).toUByte()
    }
}
