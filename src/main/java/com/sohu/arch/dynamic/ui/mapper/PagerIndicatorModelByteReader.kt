/*
 * Returns a PagerIndicatorEntity's modifier type at an index as UByte; the held Table is cast on
 * every call, throwing ClassCastException on mismatch.
 */
package com.sohu.arch.dynamic.ui.mapper

import com.google.flatbuffers.Table
import com.sohu.arch.dynamic.ui.entity.PagerIndicatorEntity

class PagerIndicatorModelByteReader(private val entity: Table) : (Int) -> UByte {
    fun readByte(index: Int): Byte {
        return (entity as PagerIndicatorEntity).getModifierType(index).toByte()
    }

    override fun invoke(index: Int): UByte {
        return readByte(index).toUByte()
    }
}
