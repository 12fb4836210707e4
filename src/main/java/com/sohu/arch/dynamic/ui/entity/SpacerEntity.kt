/*
 * Reads and builds a FlatBuffers table holding an id string, a byte vector of union type tags, a
 * parallel vector of union modifier offsets and a nested LogEntity. Reading begins at
 * getRootAsSpacerEntity, and each accessor then finds its field through the vtable and yields
 * null, 0 or 0u when the field is absent. Building calls startSpacerEntity, the add functions and
 * endSpacerEntity, or createSpacerEntity alone, after the child strings, vectors and tables are
 * finished.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Suppress("unused")
@ExperimentalUnsignedTypes
class SpacerEntity : Table() {

    fun init(_i: Int, _bb: ByteBuffer): SpacerEntity {
        reset(_i, _bb)
        return this
    }

    fun reset(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    val id: String?
        get() {
            // Field n uses vtable slot 4 + 2*n, so id is at 4 and log at 10; __offset gives 0 for
            // a field that was never written.
            val o = __offset(4)
            return if (o != 0) __string(o + bb_pos) else null
        }

     val idAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(4, 1)


    fun getIdInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 4, 1)
    }

    val modifierTypeLength: Int
        get() {
            val o = __offset(6)
            return if (o != 0) __vector_len(o) else 0
        }

    val modifierTypeAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(6, 1)


    fun getModifierTypeInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 6, 1)
    }

    val modifierLength: Int
        get() {
            val o = __offset(8)
            return if (o != 0) __vector_len(o) else 0
        }

    val log: LogEntity?
        get() = getLogInto(LogEntity())

    fun getLogInto(obj: LogEntity): LogEntity? {
        val o = __offset(10)
        return if (o != 0) obj.__init(__indirect(o + bb_pos), bb) else null
    }

    fun getModifierType(j: Int): UByte {
        val o = __offset(6)
        // Tags are single bytes, so tag j sits j bytes past the vector start; j must be below
        // modifierTypeLength.
        return if (o != 0) bb.get(__vector(o) + j * 1).toUByte() else 0u
    }

    fun getModifier(obj: Table, j: Int): Table? {
        val o = __offset(8)
        // Entries are 4-byte offsets; __union points obj at the child table, whose type the caller
        // takes from getModifierType(j).
        return if (o != 0) __union(obj, __vector(o) + j * 4) else null
    }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsSpacerEntity(_bb: ByteBuffer): SpacerEntity = getRootAsSpacerEntity(_bb, SpacerEntity())
        fun getRootAsSpacerEntity(_bb: ByteBuffer, obj: SpacerEntity): SpacerEntity {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            // The four bytes at the position hold the root offset relative to it, so position 0
            // holding 12 puts the table at 12.
            return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }

        fun startSpacerEntity(builder: FlatBufferBuilder) = builder.startTable(4)
        fun addId(builder: FlatBufferBuilder, id: Int) = builder.addOffset(0, id, 0)
        fun addModifierType(builder: FlatBufferBuilder, modifierType: Int) = builder.addOffset(1, modifierType, 0)
        fun createModifierTypeVector(builder: FlatBufferBuilder, data: UByteArray): Int {
            builder.startVector(1, data.size, 1)
            // The builder writes back to front, so pushing in reverse keeps the original order
            // when read.
            for (i in data.indices.reversed()) {
                builder.addByte(data[i].toByte())
            }
            return builder.endVector()
        }

        fun startModifierTypeVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(1, numElems, 1)
        fun addModifier(builder: FlatBufferBuilder, modifier: Int) = builder.addOffset(2, modifier, 0)
        fun createModifierVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            for (i in data.indices.reversed()) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }

        fun startModifierVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(4, numElems, 4)
        fun addLog(builder: FlatBufferBuilder, log: Int) = builder.addOffset(3, log, 0)
        fun endSpacerEntity(builder: FlatBufferBuilder): Int = builder.endTable()
        fun createSpacerEntity(
            builder: FlatBufferBuilder,
            idOffset: Int,
            modifierTypeOffset: Int,
            modifierOffset: Int,
            logOffset: Int
        ): Int {
            builder.startTable(4)
            // addOffset skips a value equal to its default 0, so passing 0 for any offset leaves
            // that field absent.
            addLog(builder, logOffset)
            addModifier(builder, modifierOffset)
            addModifierType(builder, modifierTypeOffset)
            addId(builder, idOffset)
            return endSpacerEntity(builder)
        }
    }
}
