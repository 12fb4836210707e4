/*
 * Reads and writes a serialized table with one float field, fraction, which defaults to 1.0. A
 * reader gets an instance from getRootAsFillMaxHeight and then reads fraction. A writer calls
 * startFillMaxHeight, addFraction and endFillMaxHeight in that order, or calls
 * createFillMaxHeight, which makes those same three calls.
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
class FillMaxHeight : Table() {

    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }
    fun __assign(_i: Int, _bb: ByteBuffer) : FillMaxHeight {
        __init(_i, _bb)
        return this
    }
    val fraction : Float
        get() {
            val o = __offset(4)
            // Offset 4 selects the vtable entry for field 0. A zero entry means the field was
            // never written, so 1.0f is returned.
            return if(o != 0) bb.getFloat(o + bb_pos) else 1.0f
        }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsFillMaxHeight(_bb: ByteBuffer): FillMaxHeight = getRootAsFillMaxHeight(_bb, FillMaxHeight())
        fun getRootAsFillMaxHeight(_bb: ByteBuffer, obj: FillMaxHeight): FillMaxHeight {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }
        fun createFillMaxHeight(builder: FlatBufferBuilder, fraction: Float) : Int {
            builder.startTable(1)
            addFraction(builder, fraction)
            return endFillMaxHeight(builder)
        }
        fun startFillMaxHeight(builder: FlatBufferBuilder) = builder.startTable(1)
        /**
         * A fraction equal to the default 1.0 is normally left out of the buffer, and the reader's
         * 1.0f fallback hides that it is missing.
         */
        fun addFraction(builder: FlatBufferBuilder, fraction: Float) = builder.addFloat(0, fraction, 1.0)
        fun endFillMaxHeight(builder: FlatBufferBuilder) : Int {
            val o = builder.endTable()
            return o
        }
    }
}
