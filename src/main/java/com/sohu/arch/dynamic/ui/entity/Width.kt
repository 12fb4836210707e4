/*
 * Reads and writes the width modifier table, whose one field is an int in slot 0, found at vtable
 * offset 4.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * FlatBuffers table of the width modifier, in dp.
 */
@ExperimentalUnsignedTypes
@Suppress("unused")
class Width : Table() {

    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): Width {
        __init(_i, _bb)
        return this
    }

    /**
     * addWidth never stores a width of 0 because it matches the default, and a missing field reads
     * back as the same 0, so zero and absent cannot be told apart.
     */
    val width: Int
        get() {
            val o = __offset(4)
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsWidth(_bb: ByteBuffer): Width = getRootAsWidth(_bb, Width())
        /**
         * Switches the caller's buffer to little-endian, then adds the root offset read at the
         * buffer's position to that position to find the table.
         */
        fun getRootAsWidth(_bb: ByteBuffer, obj: Width): Width {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }

        fun createWidth(builder: FlatBufferBuilder, width: Int): Int {
            builder.startTable(1)
            addWidth(builder, width)
            return endWidth(builder)
        }

        fun startWidth(builder: FlatBufferBuilder) = builder.startTable(1)
        fun addWidth(builder: FlatBufferBuilder, width: Int) = builder.addInt(0, width, 0)
        fun endWidth(builder: FlatBufferBuilder): Int = builder.endTable()
    }
}
