/*
 * Reads and writes the FlatBuffers table for a brush background: a brush byte, a vector of color
 * strings, a tile mode byte and a nested RoundedCornerShapeEntity for corners. Readers get an
 * instance from getRootAsBrushBackground or init. Each getter then reads its vtable slot and
 * yields null or 0 when the field is missing. Writers build the color strings, the colors vector
 * and the corner table first. They then call createBrushBackground, or else startBrushBackground,
 * the add functions and endBrushBackground.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@ExperimentalUnsignedTypes
class BrushBackground : Table() {

    fun init(_i: Int, _bb: ByteBuffer): BrushBackground {
        reset(_i, _bb);
        return this
    }

    fun reset(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    val brush: Byte
        get() {
            val o = __offset(4)
            return if (o != 0) bb.get(o + bb_pos) else 0
        }

    /**
     * Colors are a vector of 4-byte string offsets in slot 6. Element j sits j*4 bytes past the
     * vector start, and __string follows it to the text. j is not checked, so keep it below
     * colorsLength.
     */
    fun getColorAt(j: Int): String? {
        val o = __offset(6)
        return if (o != 0) {
            __string(__vector(o) + j * 4)
        } else {
            null
        }
    }

    val colorsLength: Int
        get() {
            val o = __offset(6)
            return if (o != 0) {
                __vector_len(o)
            } else {
                0
            }
        }
    /**
     * This is field 2, in slot 8 = 4 + 2*2. A missing field reads as 0, which matches the default
     * in addTileMode.
     */
    val tileMode: Byte
        get() {
            val o = __offset(8)
            return if (o != 0) bb.get(o + bb_pos) else 0
        }
    /**
     * Allocates a new RoundedCornerShapeEntity on every access, while readBackgroundCorner lets
     * callers reuse one.
     */
    val backgroundCorner: RoundedCornerShapeEntity?
        get() = readBackgroundCorner(RoundedCornerShapeEntity())

    fun readBackgroundCorner(obj: RoundedCornerShapeEntity): RoundedCornerShapeEntity? {
        val o = __offset(10)
        return if (o != 0) {
            obj.init(__indirect(o + bb_pos), bb)
        } else {
            null
        }
    }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsBrushBackground(_bb: ByteBuffer): BrushBackground = getRootAsBrushBackground(_bb, BrushBackground())
        fun getRootAsBrushBackground(_bb: ByteBuffer, obj: BrushBackground): BrushBackground {
            // Forces little-endian order on the caller's buffer, then adds the stored root offset
            // to the current position to find the table.
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }

        fun createBrushBackground(
            builder: FlatBufferBuilder,
            brush: Byte,
            colorsOffset: Int,
            tileMode: Byte,
            backgroundCornerOffset: Int
        ): Int {
            // The 4 sizes the vtable for field indices 0..3. Offset fields are added before the
            // byte fields to reduce padding.
            builder.startTable(4)
            addBackgroundCorner(builder, backgroundCornerOffset)
            addColors(builder, colorsOffset)
            addTileMode(builder, tileMode)
            addBrush(builder, brush)
            return endBrushBackground(builder)
        }

        fun startBrushBackground(builder: FlatBufferBuilder) = builder.startTable(4)
        fun addBrush(builder: FlatBufferBuilder, brush: Byte) = builder.addByte(0, brush, 0)
        fun addColors(builder: FlatBufferBuilder, colors: Int) = builder.addOffset(1, colors, 0)
        /**
         * data holds offsets of strings created earlier. They are pushed from last to first
         * because the builder grows backwards.
         */
        fun createColorsVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            for (i in data.size - 1 downTo 0) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }

        fun startColorsVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(4, numElems, 4)
        fun addTileMode(builder: FlatBufferBuilder, tileMode: Byte) = builder.addByte(2, tileMode, 0)
        fun addBackgroundCorner(builder: FlatBufferBuilder, backgroundCorner: Int) = builder.addOffset(3, backgroundCorner, 0)
        fun endBrushBackground(builder: FlatBufferBuilder): Int = builder.endTable()
    }
}
