/*
 * Reads and writes the root FlatBuffers table of a response: an int code, a string msg, a union
 * vector of data items kept as parallel type-tag and offset vectors, and a needCache flag. A built
 * response is sealed with finishResponseEntityBuffer and parsed back with getRootAsResponseEntity.
 * Absent fields read as 0, null or, for needCache, true.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@ExperimentalUnsignedTypes
@Suppress("unused")
class ResponseEntity : Table() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }
    fun init(_i: Int, _bb: ByteBuffer): ResponseEntity {
        __init(_i, _bb)
        return this
    }
    val code: Int
        get() {
            // Slot 0; a missing code reads as 0, the same value addCode skips writing, so a code
            // of 0 and an absent code look alike.
            val o = __offset(4)
            return if (o != 0) {
                bb.getInt(o + bb_pos)
            } else {
                0
            }
        }
    val msg: String?
        get() {
            val o = __offset(6)
            return if (o != 0) {
                __string(o + bb_pos)
            } else {
                null
            }
        }
    val msgAsByteBuffer: ByteBuffer get() = __vector_as_bytebuffer(6, 1)

    fun msgInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 6, 1)
    /**
     * Tag j selects the Table subclass to pass to getData with the same j; j must be below
     * dataTypeLength.
     */
    fun getDataType(j: Int): UByte {
        val o = __offset(8)
        return if (o != 0) {
            bb.get(__vector(o) + j * 1).toUByte()
        } else {
            0u
        }
    }
    val dataTypeLength: Int get() {
        val o = __offset(8); return if (o != 0) __vector_len(o) else 0
    }

    val dataTypeAsByteBuffer: ByteBuffer get() = __vector_as_bytebuffer(8, 1)
    fun dataTypeInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 8, 1)
    fun getData(obj: Table, j: Int): Table? {
        val o = __offset(10)
        return if (o != 0) {
            __union(obj, __vector(o) + j * 4)
        } else {
            null
        }
    }

    val dataLength: Int get() {
        val o = __offset(10); return if (o != 0) __vector_len(o) else 0
    }

    val needCache: Boolean
        get() {
            val o = __offset(12)
            // Absent means true, matching the true default in addNeedCache: createResponseEntity
            // with needCache true stores nothing and this returns true through o == 0, while false
            // stores a 0 byte that reads back as false.
            return o == 0 || 0.toByte() != bb.get(o + bb_pos)
        }
    companion object {
        @ExperimentalUnsignedTypes
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsResponseEntity(_bb: ByteBuffer): ResponseEntity = getRootAsResponseEntity(_bb, ResponseEntity())
        /**
         * Expects the root offset at the buffer's current position, so for a buffer built with
         * finishSizePrefixedResponseEntityBuffer the caller must first move past the 4-byte size
         * prefix. Also sets little-endian order on the caller's buffer.
         */
        fun getRootAsResponseEntity(_bb: ByteBuffer, obj: ResponseEntity): ResponseEntity {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }

        fun createResponseEntity(builder: FlatBufferBuilder, code: Int, msgOffset: Int, dataTypeOffset: Int, dataOffset: Int, needCache: Boolean) : Int {
            // Fields go in from the 4-byte offsets and int down to the 1-byte flag, which keeps
            // alignment padding low; msg and both vectors must already be built, since nested
            // objects cannot be created while a table is open.
            builder.startTable(5)
            addData(builder, dataOffset)
            addDataType(builder, dataTypeOffset)
            addMsg(builder, msgOffset)
            addCode(builder, code)
            addNeedCache(builder, needCache)
            return endResponseEntity(builder)
        }

        fun startResponseEntity(builder: FlatBufferBuilder) = builder.startTable(5)
        fun addCode(builder: FlatBufferBuilder, code: Int) = builder.addInt(0, code, 0)
        fun addMsg(builder: FlatBufferBuilder, msg: Int) = builder.addOffset(1, msg, 0)
        fun addDataType(builder: FlatBufferBuilder, dataType: Int) = builder.addOffset(2, dataType, 0)
        fun createDataTypeVector(builder: FlatBufferBuilder, data: UByteArray) : Int {
            builder.startVector(1, data.size, 1)
            for (i in data.size - 1 downTo 0) {
                builder.addByte(data[i].toByte())
            }
            return builder.endVector()
        }

        fun startDataTypeVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(1, numElems, 1)
        fun addData(builder: FlatBufferBuilder, data: Int) = builder.addOffset(3, data, 0)
        fun createDataVector(builder: FlatBufferBuilder, data: IntArray) : Int {
            builder.startVector(4, data.size, 4)
            // Iterating from the end into the back-to-front builder leaves data[0] first in the
            // finished vector.
            for (i in data.size - 1 downTo 0) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }

        fun startDataVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(4, numElems, 4)
        fun addNeedCache(builder: FlatBufferBuilder, needCache: Boolean) = builder.addBoolean(4, needCache, true)
        fun endResponseEntity(builder: FlatBufferBuilder) : Int {
            val o = builder.endTable()
            return o
        }

        fun finishResponseEntityBuffer(builder: FlatBufferBuilder, offset: Int) = builder.finish(offset)
        fun finishSizePrefixedResponseEntityBuffer(builder: FlatBufferBuilder, offset: Int) = builder.finishSizePrefixed(offset)
    }
}
