/*
 * Serializes and reads a table holding one int, height, which defaults to 0. getRootAsHeight
 * locates the root table in a buffer and binds this object to it, and the height getter reads the
 * field on demand. Construction runs startHeight, addHeight and endHeight in order; createHeight
 * wraps all three and returns the finished table's offset.
 */
package com.sohu.arch.dynamic.ui.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@ExperimentalUnsignedTypes
@Suppress("unused")
@StabilityInferred(parameters = 0)
class Height : Table() {

    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }
    fun __assign(_i: Int, _bb: ByteBuffer) : Height {
        __init(_i, _bb)
        return this
    }
    val height : Int
        get() {
            val o = __offset(4)
            // An absent field reads as 0, so a stored 0 and a missing field cannot be told apart.
            return if(o != 0) bb.getInt(o + bb_pos) else 0
        }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsHeight(_bb: ByteBuffer): Height = getRootAsHeight(_bb, Height())
        fun getRootAsHeight(_bb: ByteBuffer, obj: Height): Height {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            // The buffer is switched to little-endian before reading. The root offset read at the
            // current position is then added to that position to find the table.
            return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }
        fun createHeight(builder: FlatBufferBuilder, height: Int) : Int {
            builder.startTable(1)
            addHeight(builder, height)
            return endHeight(builder)
        }
        fun startHeight(builder: FlatBufferBuilder) = builder.startTable(1)
        /**
         * A height of 0 matches the default and is normally not written into the table.
         */
        fun addHeight(builder: FlatBufferBuilder, height: Int) = builder.addInt(0, height, 0)
        fun endHeight(builder: FlatBufferBuilder) : Int {
            val o = builder.endTable()
            return o
        }
    }
}
