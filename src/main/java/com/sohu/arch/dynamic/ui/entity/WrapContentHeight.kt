/*
 * Reads and writes the wrapContentHeight modifier table: a float alignment in slot 0 and a boolean
 * unbounded flag in slot 1, both stored inline.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * FlatBuffers table of the wrapContentHeight modifier.
 */
@ExperimentalUnsignedTypes
@Suppress("unused")
class WrapContentHeight : Table() {

    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): WrapContentHeight {
        __init(_i, _bb)
        return this
    }

    /**
     * A missing value reads 0.0f, the same default that addHeightAlign declines to write, so an
     * alignment of 0 takes no bytes.
     */
    val heightAlign: Float
        get() {
            val o = __offset(4)
            return if (o != 0) bb.getFloat(o + bb_pos) else 0.0f
        }

    /**
     * The boolean is stored as one byte. Any non-zero byte reads as true, and a missing byte as
     * false.
     */
    val unbounded: Boolean
        get() {
            val o = __offset(6)
            return if (o != 0) 0.toByte() != bb.get(o + bb_pos) else false
        }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsWrapContentHeight(_bb: ByteBuffer): WrapContentHeight = getRootAsWrapContentHeight(_bb, WrapContentHeight())
        fun getRootAsWrapContentHeight(_bb: ByteBuffer, obj: WrapContentHeight): WrapContentHeight {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }

        /**
         * Both fields are scalars, so nothing needs building beforehand. Passing 0.0f and false
         * writes an empty table that reads back those same values.
         */
        fun createWrapContentHeight(builder: FlatBufferBuilder, heightAlign: Float, unbounded: Boolean): Int {
            builder.startTable(2)
            addHeightAlign(builder, heightAlign)
            addUnbounded(builder, unbounded)
            return endWrapContentHeight(builder)
        }

        fun startWrapContentHeight(builder: FlatBufferBuilder) = builder.startTable(2)
        fun addHeightAlign(builder: FlatBufferBuilder, heightAlign: Float) = builder.addFloat(0, heightAlign, 0.0)
        fun addUnbounded(builder: FlatBufferBuilder, unbounded: Boolean) = builder.addBoolean(1, unbounded, false)
        fun endWrapContentHeight(builder: FlatBufferBuilder): Int = builder.endTable()
    }
}
