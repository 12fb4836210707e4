/*
 * Reads and writes a two-slot FlatBuffers record holding a background color string and a
 * rounded-corner sub-table. Reading resolves each slot through the vtable of the table set by
 * __assign or getRootAsColorBackground and returns null for an absent slot. Writing needs both
 * child offsets built before startColorBackground and is closed by endColorBackground.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@ExperimentalUnsignedTypes
class ColorBackground : Table() {

    fun __init(_i: Int, _bb: ByteBuffer)  {
        __reset(_i, _bb)
    }
    fun __assign(_i: Int, _bb: ByteBuffer) : ColorBackground {
        __init(_i, _bb)
        return this
    }
    val backgroundColor : String?
        get() {
            val o = __offset(4)
            return if (o != 0) __string(o + bb_pos) else null
        }
    /**
     * Gives the string's raw bytes as a buffer view instead of decoding them into a String.
     */
    val backgroundColorAsByteBuffer : ByteBuffer get() = __vector_as_bytebuffer(4, 1)
    fun getBackgroundColorInBuffer(_bb: ByteBuffer) : ByteBuffer = __vector_in_bytebuffer(_bb, 4, 1)
    val backgroundCorner : RoundedCornerShapeEntity? get() = getBackgroundCorner(RoundedCornerShapeEntity())
    /**
     * Vtable offset 6 is slot 1, written by addBackgroundCorner; obj is reset to read the
     * sub-table, so one instance can be reused.
     */
    fun getBackgroundCorner(obj: RoundedCornerShapeEntity) : RoundedCornerShapeEntity? {
        val o = __offset(6)
        return if (o != 0) obj.init(__indirect(o + bb_pos), bb) else null
    }
    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsColorBackground(_bb: ByteBuffer): ColorBackground = getRootAsColorBackground(_bb, ColorBackground())
        fun getRootAsColorBackground(_bb: ByteBuffer, obj: ColorBackground): ColorBackground {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }
        fun startColorBackground(builder: FlatBufferBuilder) = builder.startTable(2)
        fun addBackgroundColor(builder: FlatBufferBuilder, backgroundColor: Int) = builder.addOffset(0, backgroundColor, 0)
        fun addBackgroundCorner(builder: FlatBufferBuilder, backgroundCorner: Int) = builder.addOffset(1, backgroundCorner, 0)
        fun endColorBackground(builder: FlatBufferBuilder) : Int {
            val o = builder.endTable()
            return o
        }
        /**
         * Same result as calling startColorBackground, both add calls and endColorBackground; an
         * offset of 0 leaves its slot out.
         */
        fun createColorBackground(builder: FlatBufferBuilder, backgroundColorOffset: Int, backgroundCornerOffset: Int) : Int {
            builder.startTable(2)
            addBackgroundCorner(builder, backgroundCornerOffset)
            addBackgroundColor(builder, backgroundColorOffset)
            return endColorBackground(builder)
        }
    }
}
