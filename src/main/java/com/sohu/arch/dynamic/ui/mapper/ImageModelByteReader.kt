/*
 * Takes ImageEntity.modifierTypeAt, already a Byte so no narrowing is needed, and reinterprets it
 * as UByte, turning -1 into 255.
 */
package com.sohu.arch.dynamic.ui.mapper

import com.google.flatbuffers.Table
import com.sohu.arch.dynamic.ui.entity.ImageEntity

class ImageModelByteReader(private val entity: Table) : (Int) -> UByte {
    fun readByte(index: Int): Byte {
        return (entity as ImageEntity).modifierTypeAt(index)
    }

    override fun invoke(p1: Int): UByte {
        return readByte(p1).toUByte()
    }
}
