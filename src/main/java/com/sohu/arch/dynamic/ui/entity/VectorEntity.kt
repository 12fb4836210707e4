/*
 * Reads and writes a FlatBuffers table of three vectors: 4-byte ints read by size, floats read by
 * viewport, and offsets to PathEntity tables read by getPath. Readers bind through
 * getRootAsVectorEntity or __assign and look each vector up on every call; an absent vector gives
 * zero values and a length of 0. Writers finish the vectors first, using the create or start
 * functions, then pass their offsets into one table span. No field is required.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@ExperimentalUnsignedTypes
class VectorEntity : Table() {

    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): VectorEntity {
        __init(_i, _bb)
        return this
    }

    /**
     * Returns element j of the int vector at slot 4. j must be below sizeLength; an absent vector
     * gives 0.
     */
    fun size(j: Int): Int {
        val o = __offset(4);return if (o != 0) bb.getInt(__vector(o) + j * 4) else 0
    }

    val sizeLength: Int
        get() {
            val o = __offset(4);return if (o != 0) __vector_len(o) else 0
        }
    val sizeAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(4, 4)

    fun getSizeInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 4, 4)
    /**
     * Same lookup for the float vector at slot 6; an absent vector gives 0f.
     */
    fun viewport(j: Int): Float {
        val o = __offset(6);return if (o != 0) bb.getFloat(__vector(o) + j * 4) else 0f
    }

    val viewportLength: Int
        get() {
            val o = __offset(6);return if (o != 0) __vector_len(o) else 0
        }
    val viewportAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(6, 4)

    fun getViewportInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 6, 4)
    fun getPath(j: Int): PathEntity? =
        getPath(
            PathEntity(), j
        )

    /**
     * Each entry is a 4-byte relative offset. __indirect turns entry j into the absolute start of
     * that PathEntity table, and obj is rebound there and returned, so reusing obj avoids the
     * allocation the one-argument overload makes.
     */
    fun getPath(obj: PathEntity, j: Int): PathEntity? {
        val o = __offset(8);return if (o != 0) obj.__assign(__indirect(__vector(o) + j * 4), bb) else null
    }

    val pathLength: Int
        get() {
            val o = __offset(8);return if (o != 0) __vector_len(o) else 0
        }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsVectorEntity(_bb: ByteBuffer): VectorEntity = getRootAsVectorEntity(_bb, VectorEntity())
        fun getRootAsVectorEntity(_bb: ByteBuffer, obj: VectorEntity): VectorEntity {
            // Sets little-endian order on the caller's buffer and finds the root table at the
            // current position plus the offset stored there.
            _bb.order(ByteOrder.LITTLE_ENDIAN);return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }

        fun createVectorEntity(
            builder: FlatBufferBuilder,
            sizeOffset: Int,
            viewportOffset: Int,
            pathOffset: Int
        ): Int {
            // The vectors must be finished before this call, since none can be built while a table
            // is open; a 0 offset leaves that field out.
            builder.startTable(3)
            addPath(builder, pathOffset)
            addViewport(builder, viewportOffset)
            addSize(builder, sizeOffset)
            return endVectorEntity(builder)
        }

        fun startVectorEntity(builder: FlatBufferBuilder) = builder.startTable(3)
        fun addSize(builder: FlatBufferBuilder, size: Int) = builder.addOffset(0, size, 0)
        /**
         * Adds elements from last to first because the builder grows backward, so [2, 5] reads
         * back with size(0) = 2.
         */
        fun createSizeVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4);for (i in data.size - 1 downTo 0) builder.addInt(data[i]);return builder.endVector()
        }

        fun startSizeVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(
            4, numElems, 4
        )

        fun addViewport(builder: FlatBufferBuilder, viewport: Int) = builder.addOffset(1, viewport, 0)
        fun createViewportVector(builder: FlatBufferBuilder, data: FloatArray): Int {
            builder.startVector(4, data.size, 4);for (i in data.size - 1 downTo 0) builder.addFloat(data[i]);return builder.endVector()
        }

        fun startViewportVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(
            4, numElems, 4
        )

        fun addPath(builder: FlatBufferBuilder, path: Int) = builder.addOffset(2, path, 0)
        fun createPathVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4);for (i in data.size - 1 downTo 0) builder.addOffset(data[i]);return builder.endVector()
        }

        fun startPathVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(
            4, numElems, 4
        )

        fun endVectorEntity(builder: FlatBufferBuilder): Int {
            val o = builder.endTable();return o
        }
    }
}
