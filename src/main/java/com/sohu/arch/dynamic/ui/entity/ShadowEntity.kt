/*
 * Reads and writes the shadow modifier table. Elevation is stored inline as an int in slot 0, and
 * the shape is a nested corner table referenced from slot 1 and resolved only when read.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * FlatBuffers table of the shadow modifier: elevation in dp and the shape's corners.
 */
@ExperimentalUnsignedTypes
@Suppress("unused")
class ShadowEntity : Table() {

    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): ShadowEntity {
        __init(_i, _bb)
        return this
    }

    val elevation: Int
        get() {
            val o = __offset(4)
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }

    /**
     * Allocates a fresh shape reader on each access; pass a reused one to getShape in loops.
     */
    val shape: RoundedCornerShapeEntity?
        get() = getShape(RoundedCornerShapeEntity())

    fun getShape(obj: RoundedCornerShapeEntity): RoundedCornerShapeEntity? {
        val o = __offset(6)
        // A shape that was never written yields null, not a shape with zero corners.
        return if (o != 0) obj.init(__indirect(o + bb_pos), bb) else null
    }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsShadowEntity(_bb: ByteBuffer): ShadowEntity = getRootAsShadowEntity(_bb, ShadowEntity())
        fun getRootAsShadowEntity(_bb: ByteBuffer, obj: ShadowEntity): ShadowEntity {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }

        /**
         * The shape offset must come from a RoundedCornerShapeEntity finished before this table
         * starts. An elevation of 0 equals the default, so it is not written, yet it still reads
         * back as 0.
         */
        fun createShadowEntity(builder: FlatBufferBuilder, elevation: Int, shape: Int): Int {
            builder.startTable(2)
            addElevation(builder, elevation)
            addShape(builder, shape)
            return endShadowEntity(builder)
        }

        fun startShadowEntity(builder: FlatBufferBuilder) = builder.startTable(2)
        fun addElevation(builder: FlatBufferBuilder, elevation: Int) = builder.addInt(0, elevation, 0)
        fun addShape(builder: FlatBufferBuilder, shape: Int) = builder.addOffset(1, shape, 0)
        fun endShadowEntity(builder: FlatBufferBuilder): Int = builder.endTable()
    }
}
