/*
 * Reads and writes the wrapContentWidth modifier table: a float alignment in slot 0 and a boolean
 * unbounded flag in slot 1, both held inline in the table.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * FlatBuffers table of the wrapContentWidth modifier.
 */
@ExperimentalUnsignedTypes
@Suppress("unused")
class WrapContentWidth : Table() {

    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): WrapContentWidth {
        __init(_i, _bb)
        return this
    }

    /**
     * With slot 0 empty this gives 0.0f, and addWidthAlign skips writing exactly that value, so
     * writer and reader agree on it.
     */
    val widthAlign: Float
        get() {
            val o = __offset(4)
            return if (o != 0) bb.getFloat(o + bb_pos) else 0.0f
        }

    /**
     * One stored byte: zero or absent means false, and any other byte value means true.
     */
    val unbounded: Boolean
        get() {
            val o = __offset(6)
            return if (o != 0) 0.toByte() != bb.get(o + bb_pos) else false
        }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsWrapContentWidth(_bb: ByteBuffer): WrapContentWidth = getRootAsWrapContentWidth(_bb, WrapContentWidth())
        fun getRootAsWrapContentWidth(_bb: ByteBuffer, obj: WrapContentWidth): WrapContentWidth {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }

        /**
         * Needs no objects built before startTable, since both fields are scalars. Values equal to
         * their defaults (0.0f, false) are left out of the buffer.
         */
        fun createWrapContentWidth(builder: FlatBufferBuilder, widthAlign: Float, unbounded: Boolean): Int {
            builder.startTable(2)
            addWidthAlign(builder, widthAlign)
            addUnbounded(builder, unbounded)
            return endWrapContentWidth(builder)
        }

        fun startWrapContentWidth(builder: FlatBufferBuilder) = builder.startTable(2)
        fun addWidthAlign(builder: FlatBufferBuilder, widthAlign: Float) = builder.addFloat(0, widthAlign, 0.0)
        fun addUnbounded(builder: FlatBufferBuilder, unbounded: Boolean) = builder.addBoolean(1, unbounded, false)
        fun endWrapContentWidth(builder: FlatBufferBuilder): Int = builder.endTable()
    }
}
