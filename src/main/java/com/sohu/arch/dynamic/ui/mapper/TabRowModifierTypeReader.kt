/*
 * Exposes TabRowEntity.getModifierType as an (Int) -> UByte function, returning its result without
 * conversion.
 */
package com.sohu.arch.dynamic.ui.mapper

import com.google.flatbuffers.Table
import com.sohu.arch.dynamic.ui.entity.TabRowEntity

internal class TabRowModifierTypeReader(private val entity: Table) : (Int) -> UByte {
    override fun invoke(index: Int): UByte {
        return (entity as TabRowEntity).getModifierType(index)
    }
}
