/*
 * Reads and writes a FlatBuffers table of four int corner values, topStart, topEnd, bottomEnd and
 * bottomStart, in slots 0 to 3. Each getter looks its slot up through the vtable at 4, 6, 8 and 10
 * and returns 0 when the value is missing, and the add functions skip writing 0, so a corner of 0
 * costs no space.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@ExperimentalUnsignedTypes
@Suppress("unused")
class RoundedCornerShapeEntity : Table() {

    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun init(_i: Int, _bb: ByteBuffer): RoundedCornerShapeEntity {
        __init(_i, _bb)
        return this
    }

    val topStart: Int
        get() {
            // Example: addTopStart uses slot 0, found at vtable offset 4 + 2 * 0 = 4; bottomStart
            // in slot 3 is at 4 + 2 * 3 = 10.
            val o = __offset(4)
            return if (o != 0) {
                bb.getInt(o + bb_pos)
            } else {
                0
            }
        }

    val topEnd: Int
        get() {
            val o = __offset(6)
            return if (o != 0) {
                bb.getInt(o + bb_pos)
            } else {
                0
            }
        }

    val bottomEnd: Int
        get() {
            val o = __offset(8)
            return if (o != 0) {
                bb.getInt(o + bb_pos)
            } else {
                0
            }
        }

    val bottomStart: Int
        get() {
            val o = __offset(10)
            return if (o != 0) {
                bb.getInt(o + bb_pos)
            } else {
                0
            }
        }

    companion object {
        @ExperimentalUnsignedTypes
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsRoundedCornerShapeEntity(_bb: ByteBuffer): RoundedCornerShapeEntity =
            getRootAsRoundedCornerShapeEntity(_bb, RoundedCornerShapeEntity())

        /**
         * Sets the caller's buffer to little-endian and adds the root offset read at its current
         * position to that position; a passed obj is reused.
         */
        fun getRootAsRoundedCornerShapeEntity(_bb: ByteBuffer, obj: RoundedCornerShapeEntity): RoundedCornerShapeEntity {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }

        fun createRoundedCornerShapeEntity(builder: FlatBufferBuilder, topStart: Int, topEnd: Int, bottomEnd: Int, bottomStart: Int) : Int {
            // Opens a table with four slots; the add calls then run from slot 3 down to slot 0,
            // and endRoundedCornerShapeEntity closes it and returns its offset for use in a parent
            // table or a finish call.
            builder.startTable(4)
            addBottomStart(builder, bottomStart)
            addBottomEnd(builder, bottomEnd)
            addTopEnd(builder, topEnd)
            addTopStart(builder, topStart)
            return endRoundedCornerShapeEntity(builder)
        }

        fun startRoundedCornerShapeEntity(builder: FlatBufferBuilder) = builder.startTable(4)
        fun addTopStart(builder: FlatBufferBuilder, topStart: Int) = builder.addInt(0, topStart, 0)
        fun addTopEnd(builder: FlatBufferBuilder, topEnd: Int) = builder.addInt(1, topEnd, 0)
        fun addBottomEnd(builder: FlatBufferBuilder, bottomEnd: Int) = builder.addInt(2, bottomEnd, 0)
        fun addBottomStart(builder: FlatBufferBuilder, bottomStart: Int) = builder.addInt(3, bottomStart, 0)
        fun endRoundedCornerShapeEntity(builder: FlatBufferBuilder) : Int {
            val o = builder.endTable()
            return o
        }
    }
}
