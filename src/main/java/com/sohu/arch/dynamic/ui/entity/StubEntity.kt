/*
 * Reads and builds a FlatBuffers table with id and inflater strings and a vector of trigger
 * strings. getRootAsStubEntity sets little-endian order and positions the table at the root
 * offset; accessors locate fields through vtable slots 4, 6 and 8 and return null or 0 when a
 * field is missing. Building uses startStubEntity, the add functions and endStubEntity, or
 * createStubEntity alone, with the strings and the trigger vector created beforehand.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Suppress("unused")
@ExperimentalUnsignedTypes
class StubEntity : Table() {

    fun init(_i: Int, _bb: ByteBuffer): StubEntity {
        reset(_i, _bb)
        return this
    }

    fun reset(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    val id: String?
        get() {
            val o = __offset(4)
            return if (o != 0) __string(o + bb_pos) else null
        }

    val idAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(4, 1)


    fun getIdInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 4, 1)
    }

    val inflater: String?
        get() {
            val o = __offset(6)
            return if (o != 0) __string(o + bb_pos) else null
        }

    val inflaterAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(6, 1)


    fun getInflaterInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 6, 1)
    }

    val triggerLength: Int
        get() {
            val o = __offset(8)
            return if (o != 0) __vector_len(o) else 0
        }

    fun getTrigger(j: Int): String? {
        val o = __offset(8)
        // Each entry is a 4-byte offset to a string, so entry j is at j*4 past the vector start; j
        // must be below triggerLength.
        return if (o != 0) __string(__vector(o) + j * 4) else null
    }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsStubEntity(_bb: ByteBuffer): StubEntity = getRootAsStubEntity(_bb, StubEntity())
        fun getRootAsStubEntity(_bb: ByteBuffer, obj: StubEntity): StubEntity {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }

        /**
         * Three slots, matching the field indices 0 to 2 used by addId, addInflater and
         * addTrigger.
         */
        fun startStubEntity(builder: FlatBufferBuilder) = builder.startTable(3)
        fun addId(builder: FlatBufferBuilder, id: Int) = builder.addOffset(0, id, 0)
        fun addInflater(builder: FlatBufferBuilder, inflater: Int) = builder.addOffset(1, inflater, 0)
        fun addTrigger(builder: FlatBufferBuilder, trigger: Int) = builder.addOffset(2, trigger, 0)
        fun createTriggerVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            // Offsets are pushed in reverse because the builder grows backwards, which keeps
            // data[0] first when read.
            for (i in data.indices.reversed()) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }

        fun startTriggerVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(4, numElems, 4)
        fun endStubEntity(builder: FlatBufferBuilder): Int = builder.endTable()
        fun createStubEntity(
            builder: FlatBufferBuilder,
            idOffset: Int,
            inflaterOffset: Int,
            triggerOffset: Int
        ): Int {
            builder.startTable(3)
            // Any offset of 0 equals the default and is skipped, leaving that field absent.
            addTrigger(builder, triggerOffset)
            addInflater(builder, inflaterOffset)
            addId(builder, idOffset)
            return endStubEntity(builder)
        }
    }
}
