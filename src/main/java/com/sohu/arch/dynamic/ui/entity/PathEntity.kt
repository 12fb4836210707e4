/*
 * Reads and writes one FlatBuffers table of ten fields describing a drawn path: path data, fill
 * color, type and alpha, and stroke color, alpha, cap, join, width and miter limit.
 * getRootAsPathEntity points an instance at the root table of a ByteBuffer, and each getter finds
 * its slot through the vtable, falling back to a default when the slot is absent. To write, the
 * three strings are created in the builder first; their offsets then go to createPathEntity, or to
 * startPathEntity, the add calls and endPathEntity.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Suppress("unused")
@ExperimentalUnsignedTypes
class PathEntity : Table() {

    /**
     * Stores only the table position and buffer through __reset, which also locates the vtable
     * used by every getter.
     */
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    /**
     * Returns this so a reused instance can be re-pointed inside one expression.
     */
    fun __assign(_i: Int, _bb: ByteBuffer): PathEntity {
        __init(_i, _bb)
        return this
    }

    val pathData: String?
        get() {
            // Field index n sits at vtable offset 4 + 2n, so pathData (0) is at 4 and
            // strokeMiterLimit (9) at 22; a zero result means absent and gives null.
            val o = __offset(4); return if (o != 0) __string(o + bb_pos) else null
        }
    /**
     * Gives the stored UTF-8 bytes of pathData without building a String.
     */
    val pathDataAsByteBuffer: ByteBuffer get() = __vector_as_bytebuffer(4, 1)
    fun pathDataInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 4, 1)
    val fillColor: String?
        get() {
            val o = __offset(6); return if (o != 0) __string(o + bb_pos) else null
        }
    val fillColorAsByteBuffer: ByteBuffer get() = __vector_as_bytebuffer(6, 1)
    fun fillColorInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 6, 1)
    val fillType: Byte
        get() {
            val o = __offset(8); return if (o != 0) bb.get(o + bb_pos) else 0
        }
    val fillAlpha: Float
        get() {
            // An absent alpha reads as 0.0f, the default addFillAlpha skips writing, so a written
            // 0.0 and a missing field look alike.
            val o = __offset(10); return if (o != 0) bb.getFloat(o + bb_pos) else 0.0f
        }
    val strokeColor: String?
        get() {
            val o = __offset(12); return if (o != 0) __string(o + bb_pos) else null
        }
    val strokeColorAsByteBuffer: ByteBuffer get() = __vector_as_bytebuffer(12, 1)
    fun strokeColorInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 12, 1)
    val strokeAlpha: Float
        get() {
            val o = __offset(14); return if (o != 0) bb.getFloat(o + bb_pos) else 0.0f
        }
    /**
     * Cap and join are raw bytes; an absent slot reads as 0.
     */
    val strokeLineCap: Byte
        get() {
            val o = __offset(16); return if (o != 0) bb.get(o + bb_pos) else 0
        }
    val strokeLineJoin: Byte
        get() {
            val o = __offset(18); return if (o != 0) bb.get(o + bb_pos) else 0
        }
    val strokeWidth: Int
        get() {
            val o = __offset(20); return if (o != 0) bb.getInt(o + bb_pos) else 0
        }
    val strokeMiterLimit: Int
        get() {
            val o = __offset(22); return if (o != 0) bb.getInt(o + bb_pos) else 0
        }

    companion object {
        fun validateVersion() {
            Constants.FLATBUFFERS_2_0_0()
        }

        fun getRootAsPathEntity(_bb: ByteBuffer): PathEntity = getRootAsPathEntity(
            _bb,
            PathEntity()
        )

        fun getRootAsPathEntity(_bb: ByteBuffer, obj: PathEntity): PathEntity {
            // Forces little-endian order on the caller's buffer, then adds the root offset stored
            // at position to position; position 4 holding 8 puts the table at 12.
            _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(
                _bb.getInt(
                    _bb.position()
                ) + _bb.position(), _bb
            ))
        }

        fun createPathEntity(
            builder: FlatBufferBuilder,
            pathDataOffset: Int,
            fillColorOffset: Int,
            fillType: Byte,
            fillAlpha: Float,
            strokeColorOffset: Int,
            strokeAlpha: Float,
            strokeLineCap: Byte,
            strokeLineJoin: Byte,
            strokeWidth: Int,
            strokeMiterLimit: Int
        ): Int {
            // Adds 4-byte ints, floats and string offsets before 1-byte fields to reduce alignment
            // padding; slot numbers, not call order, fix where readers find each field.
            builder.startTable(10); addStrokeMiterLimit(
                builder,
                strokeMiterLimit
            ); addStrokeWidth(builder, strokeWidth); addStrokeAlpha(
                builder,
                strokeAlpha
            ); addStrokeColor(builder, strokeColorOffset); addFillAlpha(
                builder,
                fillAlpha
            ); addFillColor(builder, fillColorOffset); addPathData(
                builder,
                pathDataOffset
            ); addStrokeLineJoin(builder, strokeLineJoin); addStrokeLineCap(
                builder,
                strokeLineCap
            ); addFillType(builder, fillType); return endPathEntity(builder)
        }

        /**
         * Opens a table of ten slots, indices 0 to 9; the strings must be created before this,
         * since the builder rejects them while a table is open.
         */
        fun startPathEntity(builder: FlatBufferBuilder): Unit =
            builder.startTable(10)

        fun addPathData(builder: FlatBufferBuilder, pathData: Int): Unit =
            builder.addOffset(0, pathData, 0)

        fun addFillColor(builder: FlatBufferBuilder, fillColor: Int): Unit =
            builder.addOffset(1, fillColor, 0)

        fun addFillType(builder: FlatBufferBuilder, fillType: Byte): Unit =
            builder.addByte(2, fillType, 0)

        /**
         * Float defaults are passed as Double, and a value equal to 0.0 is not stored unless the
         * builder forces defaults.
         */
        fun addFillAlpha(builder: FlatBufferBuilder, fillAlpha: Float): Unit =
            builder.addFloat(3, fillAlpha, 0.0)

        fun addStrokeColor(builder: FlatBufferBuilder, strokeColor: Int): Unit =
            builder.addOffset(4, strokeColor, 0)

        fun addStrokeAlpha(builder: FlatBufferBuilder, strokeAlpha: Float): Unit =
            builder.addFloat(5, strokeAlpha, 0.0)

        fun addStrokeLineCap(builder: FlatBufferBuilder, strokeLineCap: Byte): Unit =
            builder.addByte(6, strokeLineCap, 0)

        fun addStrokeLineJoin(builder: FlatBufferBuilder, strokeLineJoin: Byte): Unit =
            builder.addByte(7, strokeLineJoin, 0)

        fun addStrokeWidth(builder: FlatBufferBuilder, strokeWidth: Int): Unit =
            builder.addInt(8, strokeWidth, 0)

        fun addStrokeMiterLimit(builder: FlatBufferBuilder, strokeMiterLimit: Int): Unit =
            builder.addInt(9, strokeMiterLimit, 0)

        /**
         * Closes the table opened by startPathEntity and returns its offset for a parent table or
         * for finishing the buffer.
         */
        fun endPathEntity(builder: FlatBufferBuilder): Int = builder.endTable()
    }
}
