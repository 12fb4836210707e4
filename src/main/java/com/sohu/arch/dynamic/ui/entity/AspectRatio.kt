/*
 * Reads and writes a FlatBuffers table with one float field. Reading starts from
 * getRootAsAspectRatio, which points an instance at the table inside a buffer; the aspectRatio
 * getter then looks up its vtable slot. Writing goes through the companion's builder helpers,
 * either createAspectRatio alone or start, add and end in that order.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Suppress("unused")
@ExperimentalUnsignedTypes
internal class AspectRatio : Table() {

    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun wrap(_i: Int, _bb: ByteBuffer): AspectRatio {
        __init(_i, _bb)
        return this
    }

    val aspectRatio: Float
        get() {
            // __offset(4) is the vtable entry for field slot 0; it is 0 when the field was not
            // written, so the getter falls back to 0.0f.
            val o = __offset(4)
            return if (o != 0) bb.getFloat(o + bb_pos) else 0.0f
        }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()

        fun getRootAsAspectRatio(_bb: ByteBuffer): AspectRatio = getRootAsAspectRatio(_bb, AspectRatio())
        fun getRootAsAspectRatio(_bb: ByteBuffer, obj: AspectRatio): AspectRatio {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return obj.wrap(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }
        fun createAspectRatio(builder: FlatBufferBuilder, aspectRatio: Float): Int {
            builder.startTable(1)
            addAspectRatio(builder, aspectRatio)
            return endAspectRatio(builder)
        }

        fun startAspectRatio(builder: FlatBufferBuilder) = builder.startTable(1)
        fun addAspectRatio(builder: FlatBufferBuilder, aspectRatio: Float) = builder.addFloat(0, aspectRatio, 0.0)
        fun endAspectRatio(builder: FlatBufferBuilder): Int {
            val o = builder.endTable()
            return o
        }
    }
}
