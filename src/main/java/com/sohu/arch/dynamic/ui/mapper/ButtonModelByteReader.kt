/*
 * Returns a ButtonEntity's modifier type at an index as UByte; a signed byte of -128 comes back as
 * 128 after reinterpretation.
 */
package com.sohu.arch.dynamic.ui.mapper

import com.google.flatbuffers.Table
import com.sohu.arch.dynamic.ui.entity.ButtonEntity

class ButtonModelByteReader(private val entity: Table) : (Int) -> UByte {

    fun readByte(index: Int): Byte {
        return (entity as ButtonEntity).getModifierType(index).toByte()
    }

    override fun invoke(index: Int): UByte {
        return readByte(index).toUByte()
    }
}
