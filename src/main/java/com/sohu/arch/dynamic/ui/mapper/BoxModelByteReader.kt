/*
 * Reads a BoxEntity's modifier type at an index, narrows it to Byte and reinterprets it as UByte,
 * so -1 becomes 255.
 */
package com.sohu.arch.dynamic.ui.mapper

import com.google.flatbuffers.Table
import com.sohu.arch.dynamic.ui.entity.BoxEntity

class BoxModelByteReader(private val entity: Table) : (Int) -> UByte {

    fun readByte(index: Int): Byte {
        return (entity as BoxEntity).getModifierType(index).toByte()
    }


    override fun invoke(index: Int): UByte {
        return readByte(index).toUByte()
    }
}
