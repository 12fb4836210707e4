/*
 * Reads and writes a one-field FlatBuffers table holding a float alignment.
 * createRowColumnAlignEntity writes it in one call; the reader finds it through vtable offset 4
 * and returns 0.0f when it is absent.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@ExperimentalUnsignedTypes
@Suppress("unused")
class RowColumnAlignEntity : Table() {

    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun init(_i: Int, _bb: ByteBuffer): RowColumnAlignEntity {
        __init(_i, _bb)
        return this
    }
    val alignment: Float
        get() {
            // addAlignment passes 0.0 as the default, so an alignment of 0 is never stored and
            // comes back from this fallback instead.
            val o = __offset(4)
            return if (o != 0) {
                bb.getFloat(o + bb_pos)
            } else {
                0.0f
            }
        }

    companion object {
        @ExperimentalUnsignedTypes
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsRowColumnAlignEntity(_bb: ByteBuffer): RowColumnAlignEntity =
            getRootAsRowColumnAlignEntity(_bb, RowColumnAlignEntity())

        fun getRootAsRowColumnAlignEntity(_bb: ByteBuffer, obj: RowColumnAlignEntity): RowColumnAlignEntity {
            // Little-endian order is set on the caller's buffer before the root offset at its
            // position is read.
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }

        fun createRowColumnAlignEntity(builder: FlatBufferBuilder, alignment: Float) : Int {
            builder.startTable(1)
            addAlignment(builder, alignment)
            return endRowColumnAlignEntity(builder)
        }

        fun startRowColumnAlignEntity(builder: FlatBufferBuilder) = builder.startTable(1)
        fun addAlignment(builder: FlatBufferBuilder, alignment: Float) = builder.addFloat(0, alignment, 0.0)
        fun endRowColumnAlignEntity(builder: FlatBufferBuilder) : Int {
            val o = builder.endTable()
            return o
        }
    }
}
