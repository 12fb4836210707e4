/*
 * Reads and builds a FlatBuffers table describing a border: width, a colour string and a corner
 * value. Instances are bound to a buffer through getRootAsBorder, and each getter returns a
 * default when its field is missing. Building follows the usual order: create the colour string
 * first, then startBorder, the add calls and endBorder, or createBorder for all three.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Suppress("unused")
@ExperimentalUnsignedTypes
class Border : Table() {

    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun wrap(_i: Int, _bb: ByteBuffer): Border {
        __init(_i, _bb)
        return this
    }

    val borderWidth: Int
        get() {
            val o = __offset(4)
            // An absent width reads as 1, not 0, and addBorderWidth uses the same default so a
            // width of 1 is never written.
            return if (o != 0) bb.getInt(o + bb_pos) else 1
        }

    val borderColor: String?
        get() {
            val o = __offset(6)
            return if (o != 0) __string(o + bb_pos) else null
        }

    val borderColorAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(6, 1)

    fun borderColorInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 6, 1)

    val borderCorner: Int
        get() {
            val o = __offset(8)
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()

        fun getRootAsBorder(_bb: ByteBuffer): Border = getRootAsBorder(_bb, Border())
        fun getRootAsBorder(_bb: ByteBuffer, obj: Border): Border {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return obj.wrap(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }
        fun createBorder(builder: FlatBufferBuilder, borderWidth: Int, borderColorOffset: Int, borderCorner: Int): Int {
            builder.startTable(3)
            // The two ints and the string offset are all 4 bytes, so write order here has no
            // alignment effect.
            addBorderCorner(builder, borderCorner)
            addBorderColor(builder, borderColorOffset)
            addBorderWidth(builder, borderWidth)
            return endBorder(builder)
        }

        fun startBorder(builder: FlatBufferBuilder) = builder.startTable(3)
        fun addBorderWidth(builder: FlatBufferBuilder, borderWidth: Int) = builder.addInt(0, borderWidth, 1)
        fun addBorderColor(builder: FlatBufferBuilder, borderColor: Int) = builder.addOffset(1, borderColor, 0)
        fun addBorderCorner(builder: FlatBufferBuilder, borderCorner: Int) = builder.addInt(2, borderCorner, 0)
        fun endBorder(builder: FlatBufferBuilder): Int {
            val o = builder.endTable()
            return o
        }
    }
}
