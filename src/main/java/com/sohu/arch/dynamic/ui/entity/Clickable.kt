/*
 * Reads and writes a clickable record with three optional slots in a FlatBuffers buffer: a click
 * action string, an indication sub-table and a prefetch URL string. A reader is positioned by
 * __assign or getRootAsClickable and resolves each field through the vtable, giving null when a
 * field is absent. Writing needs the string and sub-table offsets made before startClickable, then
 * the add calls, then endClickable.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@ExperimentalUnsignedTypes
class Clickable : Table() {

    fun __init(_i: Int, _bb: ByteBuffer)  {
        __reset(_i, _bb)
    }
    fun __assign(_i: Int, _bb: ByteBuffer) : Clickable {
        __init(_i, _bb)
        return this
    }
    val clickAction : String?
        get() {
            val o = __offset(4)
            return if (o != 0) __string(o + bb_pos) else null
        }
    val clickActionAsByteBuffer : ByteBuffer get() = __vector_as_bytebuffer(4, 1)
    fun getClickActionInBuffer(_bb: ByteBuffer) : ByteBuffer = __vector_in_bytebuffer(_bb, 4, 1)
    /**
     * Allocates a new reader on each read; pass an instance to getIndication to reuse it.
     */
    val indication : IndicationEntity? get() = getIndication(IndicationEntity())
    fun getIndication(obj: IndicationEntity) : IndicationEntity? {
        val o = __offset(6)
        return if (o != 0) obj.__init(__indirect(o + bb_pos), bb) else null
    }
    val prefetchUrl : String?
        get() {
            val o = __offset(8)
            return if (o != 0) __string(o + bb_pos) else null
        }
    val prefetchUrlAsByteBuffer : ByteBuffer get() = __vector_as_bytebuffer(8, 1)
    fun getPrefetchUrlInBuffer(_bb: ByteBuffer) : ByteBuffer = __vector_in_bytebuffer(_bb, 8, 1)
    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsClickable(_bb: ByteBuffer): Clickable = getRootAsClickable(_bb, Clickable())
        // Sets the caller's buffer to little-endian and finds the root table by adding the stored
        // offset to the buffer position.
        fun getRootAsClickable(_bb: ByteBuffer, obj: Clickable): Clickable {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }
        fun startClickable(builder: FlatBufferBuilder) = builder.startTable(3)
        fun addClickAction(builder: FlatBufferBuilder, clickAction: Int) = builder.addOffset(0, clickAction, 0)
        fun addIndication(builder: FlatBufferBuilder, indication: Int) = builder.addOffset(1, indication, 0)
        fun addPrefetchUrl(builder: FlatBufferBuilder, prefetchUrl: Int) = builder.addOffset(2, prefetchUrl, 0)
        fun endClickable(builder: FlatBufferBuilder) : Int {
            val o = builder.endTable()
            return o
        }
        // Fields may be added in any order between start and end, because the slot number fixes
        // each field's place in the vtable; a 0 offset omits that slot.
        fun createClickable(builder: FlatBufferBuilder, clickActionOffset: Int, indicationOffset: Int, prefetchUrlOffset: Int) : Int {
            builder.startTable(3)
            addPrefetchUrl(builder, prefetchUrlOffset)
            addIndication(builder, indicationOffset)
            addClickAction(builder, clickActionOffset)
            return endClickable(builder)
        }
    }
}
