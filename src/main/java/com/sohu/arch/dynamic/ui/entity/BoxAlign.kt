/*
 * Reads and builds a one-field FlatBuffers table that holds a Box alignment as a single byte.
 * getRootAsBoxAlign or init positions the accessor. createBoxAlign writes the table, as does
 * calling startBoxAlign, addAlignment and endBoxAlign in that order.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.ExperimentalUnsignedTypes

/**
 * Box容器的对齐方式。
 */
@ExperimentalUnsignedTypes
class BoxAlign : Table() {

    fun init(_i: Int, _bb: ByteBuffer): BoxAlign {
        reset(_i, _bb)
        return this
    }

    fun reset(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    val alignment : Byte get() {
        val o = __offset(4)
        // Reads 0 when absent; since addAlignment skips its default of 0, an alignment of 0 is
        // never stored but still reads back as 0.
        return if (o != 0) bb.get(o + bb_pos) else 0.toByte()
    }

    companion object {
        @Suppress("unused")
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        @Suppress("UNUSED_PARAMETER")
        fun createBoxAlign(builder : FlatBufferBuilder, alignment : Byte) : Int {
            builder.startTable(1)
            BoxAlign.addAlignment(builder, alignment)
            return BoxAlign.endBoxAlign(builder)
        }
        fun startBoxAlign(builder: FlatBufferBuilder) = builder.startTable(1)
        fun addAlignment(builder: FlatBufferBuilder, alignment: Byte) = builder.addByte(0, alignment, 0)
        fun endBoxAlign(builder: FlatBufferBuilder) : Int {
            val o = builder.endTable()
            return o
        }
        fun getRootAsBoxAlign(_bb: ByteBuffer): BoxAlign = getRootAsBoxAlign(_bb, BoxAlign())
        fun getRootAsBoxAlign(_bb: ByteBuffer, obj: BoxAlign): BoxAlign {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            // The buffer is set to little-endian first; the root offset stored at position, plus
            // position, gives the table's location.
            return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }
    }
}
