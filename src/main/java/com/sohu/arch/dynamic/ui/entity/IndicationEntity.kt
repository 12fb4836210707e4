/*
 * Reads and writes a FlatBuffers table with two fields: a bounded flag and a color string. A
 * reader gets the table from getRootAsIndicationEntity, or by calling __init on a reused instance.
 * Each property then looks up its vtable slot and returns a default when the slot is absent. A
 * writer builds the color string first, then either calls createIndicationEntity or calls
 * startIndicationEntity, the add methods and endIndicationEntity in that order on the same
 * builder.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Suppress("unused")
@ExperimentalUnsignedTypes
public class IndicationEntity : Table() {

    public fun __init(_i: Int, _bb: ByteBuffer): IndicationEntity {
        assign(_i, _bb)
        return this
    }
    public fun assign(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }
    public val bounded : Boolean get() {
        val o = __offset(4)
        // An absent slot reads as true, the same default addBounded passes, because the builder
        // leaves out a field whose value equals its default.
        return if(o != 0) 0.toByte() != bb.get(o + bb_pos) else true
    }
    public val color : String? get() {
        val o = __offset(6)
        return if (o != 0) __string(o + bb_pos) else null
    }
    public fun getColorAsByteBuffer(): ByteBuffer = __vector_as_bytebuffer(6, 1)
    public fun getColorInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 6, 1)
    public companion object {
        public fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        public fun getRootAsIndicationEntity(_bb: ByteBuffer): IndicationEntity = getRootAsIndicationEntity(_bb, IndicationEntity())
        public fun getRootAsIndicationEntity(_bb: ByteBuffer, obj: IndicationEntity): IndicationEntity {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            // The first int at the buffer position is the root table's offset relative to that
            // position; for example, position 8 holding 16 puts the table at 24.
            return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }
        public fun createIndicationEntity(builder: FlatBufferBuilder, bounded: Boolean, colorOffset: Int) : Int {
            builder.startTable(2)
            addColor(builder, colorOffset)
            addBounded(builder, bounded)
            return endIndicationEntity(builder)
        }
        public fun startIndicationEntity(builder: FlatBufferBuilder) = builder.startTable(2)
        public fun addBounded(builder: FlatBufferBuilder, bounded: Boolean) = builder.addBoolean(0, bounded, true)
        public fun addColor(builder: FlatBufferBuilder, color: Int) = builder.addOffset(1, color, 0)
        public fun endIndicationEntity(builder: FlatBufferBuilder) : Int {
            val o = builder.endTable()
            return o
        }
    }
}
