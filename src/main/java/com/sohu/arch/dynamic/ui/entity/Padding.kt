/*
 * Reads and writes a FlatBuffers table of four 32-bit insets (start, end, top and bottom), each of
 * which defaults to 0. getRootAsPadding points a reader at a root table, and each getter then
 * looks up its vtable slot. Builders use createPadding, or startPadding followed by the add calls
 * in any order and then endPadding, which returns the table offset for a parent table or for
 * finish.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.ExperimentalUnsignedTypes

@Suppress("unused")
@ExperimentalUnsignedTypes
class Padding : Table() {

    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): Padding {
        __init(_i, _bb)
        return this
    }

    val start: Int
        get() {
            val o = __offset(4)
            // Slots 4, 6, 8 and 10 map to fields 0 to 3, and a missing slot yields 0;
            // createPadding(b, 8, 8, 0, 0) stores only start and end, yet top and bottom still
            // read 0.
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }
    val end: Int
        get() {
            val o = __offset(6)
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }
    val top: Int
        get() {
            val o = __offset(8)
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }
    val bottom: Int
        get() {
            val o = __offset(10)
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsPadding(_bb: ByteBuffer): Padding = getRootAsPadding(_bb, Padding())
        fun getRootAsPadding(_bb: ByteBuffer, obj: Padding): Padding {
            // This switches the given buffer to little-endian in place before reading the root
            // offset at its current position.
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }

        fun createPadding(
            builder: FlatBufferBuilder,
            start: Int,
            end: Int,
            top: Int,
            bottom: Int,
        ): Int {
            builder.startTable(4)
            addBottom(builder, bottom)
            addTop(builder, top)
            addEnd(builder, end)
            addStart(builder, start)
            return endPadding(builder)
        }

        fun startPadding(builder: FlatBufferBuilder) = builder.startTable(4)
        fun addStart(builder: FlatBufferBuilder, start: Int) = builder.addInt(0, start, 0)
        fun addEnd(builder: FlatBufferBuilder, end: Int) = builder.addInt(1, end, 0)
        fun addTop(builder: FlatBufferBuilder, top: Int) = builder.addInt(2, top, 0)
        fun addBottom(builder: FlatBufferBuilder, bottom: Int) = builder.addInt(3, bottom, 0)
        fun endPadding(builder: FlatBufferBuilder): Int {
            val o = builder.endTable()
            return o
        }
    }
}
