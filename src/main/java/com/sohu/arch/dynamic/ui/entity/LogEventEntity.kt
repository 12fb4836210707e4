/*
 * Reads and writes a three-field FlatBuffers table holding a string id, a byte category and a
 * string aext. Readers find the root table with getRootAsLogEventEntity, and each getter then
 * looks up its field in the vtable. Writers build both strings first, then call
 * createLogEventEntity or run start, add and end in that order to get the table offset.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.ExperimentalUnsignedTypes

@Suppress("unused")
@ExperimentalUnsignedTypes
class LogEventEntity : Table() {

    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): LogEventEntity {
        __init(_i, _bb)
        return this
    }

    val id: String?
        get() {
            // Vtable slot 4 is field 0, and __offset returns 0 when the field was never written,
            // so a missing id reads as null.
            val o = __offset(4)
            return if (o != 0) __string(o + bb_pos) else null
        }
    val idAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(4, 1)

    fun getIdInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 4, 1)
    }

    val category: Byte
        get() {
            val o = __offset(6)
            // Slot 6 is field 1; a missing byte reads back as 0, and that includes a 0 that was
            // skipped at build time for matching the default.
            return if (o != 0) bb.get(o + bb_pos) else 0
        }
    val aext: String?
        get() {
            val o = __offset(8)
            return if (o != 0) __string(o + bb_pos) else null
        }
    val aextAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(8, 1)

    fun getAextInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 8, 1)
    }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsLogEventEntity(_bb: ByteBuffer): LogEventEntity =
            getRootAsLogEventEntity(_bb, LogEventEntity())

        fun getRootAsLogEventEntity(
            _bb: ByteBuffer,
            obj: LogEventEntity,
        ): LogEventEntity {
            // This changes the caller's buffer to little-endian in place; the root table sits at
            // the current position plus the 32-bit offset stored there, so position 0 holding 12
            // puts the table at 12.
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }

        fun createLogEventEntity(
            builder: FlatBufferBuilder,
            id: Int,
            category: Byte,
            aext: Int,
        ): Int {
            builder.startTable(3)
            // The two 4-byte offsets are added before the 1-byte category to keep alignment
            // padding small; id and aext must be offsets of strings that were finished before
            // startTable.
            addAext(builder, aext)
            addId(builder, id)
            addCategory(builder, category)
            return endLogEventEntity(builder)
        }

        fun startLogEventEntity(builder: FlatBufferBuilder) = builder.startTable(3)
        fun addId(builder: FlatBufferBuilder, id: Int) = builder.addOffset(0, id, 0)
        fun addCategory(builder: FlatBufferBuilder, category: Byte) =
            builder.addByte(1, category, 0)

        fun addAext(builder: FlatBufferBuilder, aext: Int) = builder.addOffset(2, aext, 0)
        fun endLogEventEntity(builder: FlatBufferBuilder): Int {
            val o = builder.endTable()
            return o
        }
    }
}
