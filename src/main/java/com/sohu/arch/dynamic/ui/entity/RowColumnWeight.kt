/*
 * Reads and writes a FlatBuffers table with a float weight in slot 0 and a boolean fill in slot 1.
 * Getters fall back to each field's default, 0.0f for weight and true for fill, when the field was
 * not written.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@ExperimentalUnsignedTypes
@Suppress("unused")
class RowColumnWeight : Table() {

    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun init(_i: Int, _bb: ByteBuffer): RowColumnWeight {
        __init(_i, _bb)
        return this
    }
    val weight: Float
        get() {
            val o = __offset(4)
            return if (o != 0) {
                bb.getFloat(o + bb_pos)
            } else {
                0.0f
            }
        }

    val fill: Boolean
        get() {
            val o = __offset(6)
            // Example: addFill(builder, true) writes nothing because true is the default, so o is
            // 0 and this returns true; addFill with false stores byte 0, which reads back as
            // false.
            return o == 0 || 0.toByte() != bb.get(o + bb_pos)
        }

    companion object {
        @ExperimentalUnsignedTypes
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsRowColumnWeight(_bb: ByteBuffer): RowColumnWeight = getRootAsRowColumnWeight(_bb, RowColumnWeight())
        fun getRootAsRowColumnWeight(_bb: ByteBuffer, obj: RowColumnWeight): RowColumnWeight {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }

        fun createRowColumnWeight(builder: FlatBufferBuilder, weight: Float, fill: Boolean) : Int {
            // Both fields must be added between startTable(2) and endTable; weight goes first as
            // the larger field.
            builder.startTable(2)
            addWeight(builder, weight)
            addFill(builder, fill)
            return endRowColumnWeight(builder)
        }

        fun startRowColumnWeight(builder: FlatBufferBuilder) = builder.startTable(2)
        fun addWeight(builder: FlatBufferBuilder, weight: Float) = builder.addFloat(0, weight, 0.0)
        fun addFill(builder: FlatBufferBuilder, fill: Boolean) = builder.addBoolean(1, fill, true)
        fun endRowColumnWeight(builder: FlatBufferBuilder) : Int {
            val o = builder.endTable()
            return o
        }
    }
}
