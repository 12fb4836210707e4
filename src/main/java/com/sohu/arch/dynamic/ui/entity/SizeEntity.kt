/*
 * Reads and writes the size modifier table, whose single field is a vector of ints read by index.
 * A writer builds the vector with createSizeVector first, then passes its offset to
 * createSizeEntity.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * FlatBuffers table of the size modifier: size(0) is the width and size(1) the height, in dp.
 */
@ExperimentalUnsignedTypes
@Suppress("unused")
class SizeEntity : Table() {

    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): SizeEntity {
        __init(_i, _bb)
        return this
    }

    /**
     * Ints are 4 bytes, so entry j sits j * 4 past the vector start. j is not bounds-checked, and
     * with no vector every index reads 0.
     */
    fun size(j: Int): Int {
        val o = __offset(4)
        return if (o != 0) bb.getInt(__vector(o) + j * 4) else 0
    }

    val sizeLength: Int
        get() {
            val o = __offset(4)
            return if (o != 0) __vector_len(o) else 0
        }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsSizeEntity(_bb: ByteBuffer): SizeEntity = getRootAsSizeEntity(_bb, SizeEntity())
        fun getRootAsSizeEntity(_bb: ByteBuffer, obj: SizeEntity): SizeEntity {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }

        fun createSizeEntity(builder: FlatBufferBuilder, size: Int): Int {
            builder.startTable(1)
            addSize(builder, size)
            return endSizeEntity(builder)
        }

        fun startSizeEntity(builder: FlatBufferBuilder) = builder.startTable(1)
        fun addSize(builder: FlatBufferBuilder, size: Int) = builder.addOffset(0, size, 0)
        /**
         * Values go in inline with addInt, not as offsets, and are pushed last to first because
         * the builder grows toward the front. For [120, 80], the vector reads back 120 and then
         * 80.
         */
        fun createSizeVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            for (i in data.size - 1 downTo 0) builder.addInt(data[i])
            return builder.endVector()
        }
        fun endSizeEntity(builder: FlatBufferBuilder): Int = builder.endTable()
    }
}
