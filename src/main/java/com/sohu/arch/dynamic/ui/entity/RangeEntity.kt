/*
 * Reads and writes a FlatBuffers table holding a string id and a union vector of children, stored
 * as two parallel vectors: one byte type tag and one 4-byte offset per child, matched by index.
 * Accessors find each field through the table's vtable and return null or 0 when it was never
 * written. Writers must build the string and both vectors before starting this table.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@ExperimentalUnsignedTypes
@Suppress("unused")
class RangeEntity : Table() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }
    fun init(_i: Int, _bb: ByteBuffer): RangeEntity {
        __init(_i, _bb)
        return this
    }

    val id: String?
        get() {
            // Vtable offset 4 is field slot 0, the slot addId writes; 6 and 8 are slots 1 and 2. A
            // result of 0 means the field is absent.
            val o = __offset(4)
            return if (o != 0) {
                __string(o + bb_pos)
            } else {
                null
            }
        }
    val idAsByteBuffer: ByteBuffer get() = __vector_as_bytebuffer(4, 1)
    fun idInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 4, 1)
    /**
     * The tag for child j tells the caller which Table subclass to pass to getChildren with the
     * same j; j must be below childrenTypeLength.
     */
    fun getChildrenType(j: Int): UByte {
        val o = __offset(6)
        return if (o != 0) {
            bb.get(__vector(o) + j * 1).toUByte()
        } else {
            0u
        }
    }
    val childrenTypeLength: Int get() {
        val o = __offset(6); return if (o != 0) __vector_len(o) else 0
    }
    val childrenTypeAsByteBuffer: ByteBuffer get() = __vector_as_bytebuffer(6, 1)
    fun childrenTypeInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 6, 1)
    /**
     * Each entry is a 4-byte offset, hence j * 4; __union points obj at that child and returns it.
     */
    fun getChildren(obj: Table, j: Int): Table? {
        val o = __offset(8)
        return if (o != 0) {
            __union(obj, __vector(o) + j * 4)
        } else {
            null
        }
    }
    val childrenLength: Int get() {
        val o = __offset(8); return if (o != 0) __vector_len(o) else 0
    }

    companion object {
        @ExperimentalUnsignedTypes
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsRangeEntity(_bb: ByteBuffer): RangeEntity = getRootAsRangeEntity(_bb, RangeEntity())
        /**
         * Forces little-endian order on the caller's buffer, then adds the 32-bit root offset
         * stored at the current position to that position to find the table; a passed obj is
         * reused instead of allocating a new one.
         */
        fun getRootAsRangeEntity(_bb: ByteBuffer, obj: RangeEntity): RangeEntity {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }
        fun createRangeEntity(builder: FlatBufferBuilder, idOffset: Int, childrenTypeOffset: Int, childrenOffset: Int) : Int {
            builder.startTable(3)
            addChildren(builder, childrenOffset)
            addChildrenType(builder, childrenTypeOffset)
            addId(builder, idOffset)
            return endRangeEntity(builder)
        }
        fun startRangeEntity(builder: FlatBufferBuilder) = builder.startTable(3)
        fun addId(builder: FlatBufferBuilder, id: Int) = builder.addOffset(0, id, 0)
        fun addChildrenType(builder: FlatBufferBuilder, childrenType: Int) = builder.addOffset(1, childrenType, 0)
        fun createChildrenTypeVector(builder: FlatBufferBuilder, data: UByteArray) : Int {
            builder.startVector(1, data.size, 1)
            // The builder writes back to front, so pushing the last element first leaves data[0]
            // at the start of the finished vector.
            for (i in data.size - 1 downTo 0) {
                builder.addByte(data[i].toByte())
            }
            return builder.endVector()
        }
        fun startChildrenTypeVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(1, numElems, 1)
        fun addChildren(builder: FlatBufferBuilder, children: Int) = builder.addOffset(2, children, 0)
        fun createChildrenVector(builder: FlatBufferBuilder, data: IntArray) : Int {
            builder.startVector(4, data.size, 4)
            for (i in data.size - 1 downTo 0) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }
        fun startChildrenVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(4, numElems, 4)
        fun endRangeEntity(builder: FlatBufferBuilder) : Int {
            val o = builder.endTable()
            return o
        }
    }
}
