/*
 * Reads a LazyColumnEntity's modifier type at an index, narrows it to Byte, then reinterprets it
 * unsigned, so -1 becomes 255.
 */
package com.sohu.arch.dynamic.ui.mapper

import com.google.flatbuffers.Table
import com.sohu.arch.dynamic.ui.entity.LazyColumnEntity

class LazyColumnModelByteReader(private val entity: Table) : (Int) -> UByte {
    fun readByte(index: Int): Byte {
        return (entity as LazyColumnEntity).getModifierType(index).toByte()
    }

    override fun invoke(index: Int): UByte {
        return readByte(index).toUByte()
    }

}
