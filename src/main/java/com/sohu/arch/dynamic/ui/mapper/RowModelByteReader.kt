/*
 * Takes RowEntity.modifierTypeAt, already a Byte so no narrowing is needed, and reinterprets it as
 * UByte, turning -1 into 255.
 */
package com.sohu.arch.dynamic.ui.mapper

import com.google.flatbuffers.Table
import com.sohu.arch.dynamic.ui.entity.RowEntity

class RowModelByteReader(private val entity: Table) : (Int) -> UByte {
    fun readByte(index: Int): Byte {
        return (entity as RowEntity).modifierTypeAt(index)
    }

    override fun invoke(index: Int): UByte {
        return readByte(index).toUByte()
    }
}
