/*
 * Reads and writes the FlatBuffers table that holds a box container's properties: an id string, a
 * content alignment byte, a propagate-constraints flag, two union vectors and a nested log table.
 * The two union vectors are children and modifiers, and each pairs a vector of type tags with a
 * vector of table offsets. Readers get an instance from getRootAsBoxEntity or init. Each getter
 * then looks up its vtable slot and falls back to null, 0 or false when the field is absent.
 * Writers must build the strings, vectors and log table first, because the builder allows no
 * nested objects while a table is open. They then call createBoxEntity, or else startBoxEntity,
 * the add functions and endBoxEntity in that order.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 动态化.
 *
 * 容器组件属性
 */
@ExperimentalUnsignedTypes
class BoxEntity : Table() {

    /**
     * Points this accessor at the table that starts at absolute position _i in _bb and returns it,
     * so one object can be reused across many tables.
     */
    fun init(_i: Int, _bb: ByteBuffer): BoxEntity {
        reset(_i, _bb);
        return this
    }

    fun reset(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    val id: String?
        /**
         * 组件唯一id
         */
        get() {
            // Field n lives in vtable slot 4 + 2n, so id (field 0) is slot 4 and log (field 7) is
            // slot 18. __offset yields 0 when the writer omitted the field.
            val o = __offset(4)
            return if (o != 0) {
                __string(o + bb_pos)
            } else {
                null
            }
        }
    val idAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(4, 1)

    fun getIdInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 4, 1)
    val contentAlignment: Byte
        /**
         * 子组件对齐方式
         */
        get() {
            val o = __offset(6)
            // An absent field reads as 0, which is the same default addContentAlignment passes, so
            // a skipped 0 value reads back unchanged.
            return if (o != 0) bb.get(o + bb_pos) else 0
        }
    val propagateMinConstraints: Boolean
        /**
         * 是否传递约束
         */
        get() {
            val o = __offset(8)
            // Any nonzero byte counts as true, and an absent field is false.
            return o != 0 && 0.toByte() != bb.get(o + bb_pos)
        }

    /**
     * Returns the union type tag of child j. The child at the same index in getChildrenAt must be
     * read into a Table subclass that matches this tag. j is not checked against
     * childrenTypeLength.
     */
    fun getChildrenTypeAt(j: Int): UByte {
        val o = __offset(10)
        return if (o != 0) bb.get(__vector(o) + j * 1).toUByte() else (0).toUByte()
    }

    val childrenTypeLength: Int
        get() {
            val o = __offset(10)
            return if (o != 0) __vector_len(o) else 0
        }
    val childrenTypeAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(10, 1)

    fun getChildrenTypeInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 10, 1)
    /**
     * Each child is a 4-byte offset, so element j sits j*4 bytes past the vector start. __union
     * points obj at the referenced table, so obj must already be the class its tag names.
     */
    fun getChildrenAt(obj: Table, j: Int): Table? {
        val o = __offset(12)
        return if (o != 0) {
            __union(obj, __vector(o) + j * 4)
        } else {
            null
        }
    }

    val childrenLength: Int
        get() {
            val o = __offset(12)
            return if (o != 0) __vector_len(o) else 0
        }

    /**
     * Uses the same tag-and-value pairing as the children vectors, but for modifiers in slots 14
     * and 16.
     */
    fun getModifierType(j: Int): UByte {
        val o = __offset(14)
        return if (o != 0) bb.get(__vector(o) + j * 1).toUByte() else (0).toUByte()
    }

    val modifierTypeLength: Int
        get() {
            val o = __offset(14)
            return if (o != 0) __vector_len(o) else 0
        }
    val modifierTypeAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(14, 1)

    fun getModifierTypeInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 14, 1)
    fun getModifier(obj: Table, j: Int): Table? {
        val o = __offset(16)
        return if (o != 0) {
            __union(obj, __vector(o) + j * 4)
        } else {
            null
        }
    }

    val modifierLength: Int
        get() {
            val o = __offset(16)
            return if (o != 0) __vector_len(o) else 0
        }
    /**
     * Allocates a new LogEntity on every access, while readLog lets callers reuse one.
     */
    val log: LogEntity?
        get() = readLog(LogEntity())

    fun readLog(obj: LogEntity): LogEntity? {
        val o = __offset(18)
        return if (o != 0) {
            obj.__init(__indirect(o + bb_pos), bb)
        } else {
            null
        }
    }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsBoxEntity(_bb: ByteBuffer): BoxEntity = getRootAsBoxEntity(_bb, BoxEntity())
        fun getRootAsBoxEntity(_bb: ByteBuffer, obj: BoxEntity): BoxEntity {
            // Sets the caller's buffer to little-endian order, which FlatBuffers requires. The int
            // at the current position is the root table's offset from that position; for example,
            // position 8 with a stored value of 16 puts the table at 24.
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }

        fun createBoxEntity(
            builder: FlatBufferBuilder,
            idOffset: Int,
            contentAlignment: Byte,
            propagateMinConstraints: Boolean,
            childrenTypeOffset: Int,
            childrenOffset: Int,
            modifierTypeOffset: Int,
            modifierOffset: Int,
            logOffset: Int
        ): Int {
            // The 8 sizes the vtable for field indices 0..7. The 4-byte offset fields are added
            // before the byte and boolean fields, and this largest-first order reduces alignment
            // padding.
            builder.startTable(8)
            addLog(builder, logOffset)
            addModifier(builder, modifierOffset)
            addModifierType(builder, modifierTypeOffset)
            addChildren(builder, childrenOffset)
            addChildrenType(builder, childrenTypeOffset)
            addId(builder, idOffset)
            addPropagateMinConstraints(builder, propagateMinConstraints)
            addContentAlignment(builder, contentAlignment)
            return endBoxEntity(builder)
        }

        fun startBoxEntity(builder: FlatBufferBuilder) = builder.startTable(8)
        /**
         * When a value equals the default argument, the builder omits the field unless
         * forceDefaults is set, and the matching getter falls back to that same default.
         */
        fun addId(builder: FlatBufferBuilder, id: Int) = builder.addOffset(0, id, 0)
        fun addContentAlignment(builder: FlatBufferBuilder, contentAlignment: Byte) = builder.addByte(1, contentAlignment, 0)
        fun addPropagateMinConstraints(builder: FlatBufferBuilder, propagateMinConstraints: Boolean) = builder.addBoolean(2, propagateMinConstraints, false)
        fun addChildrenType(builder: FlatBufferBuilder, childrenType: Int) = builder.addOffset(3, childrenType, 0)
        /**
         * The builder writes backwards from the end of the buffer, so elements are pushed from
         * last to first and end up in their original order. An empty array yields a zero-length
         * vector.
         */
        fun createChildrenTypeVector(builder: FlatBufferBuilder, data: UByteArray): Int {
            builder.startVector(1, data.size, 1)
            for (i in data.size - 1 downTo 0) {
                builder.addByte(data[i].toByte())
            }
            return builder.endVector()
        }

        fun startChildrenTypeVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(1, numElems, 1)
        fun addChildren(builder: FlatBufferBuilder, children: Int) = builder.addOffset(4, children, 0)
        /**
         * The elements are offsets returned by earlier create calls, and addOffset turns each into
         * an offset relative to its own slot.
         */
        fun createChildrenVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            for (i in data.size - 1 downTo 0) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }

        fun startChildrenVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(4, numElems, 4)
        fun addModifierType(builder: FlatBufferBuilder, modifierType: Int) = builder.addOffset(5, modifierType, 0)
        fun createModifierTypeVector(builder: FlatBufferBuilder, data: UByteArray): Int {
            builder.startVector(1, data.size, 1)
            for (i in data.size - 1 downTo 0) {
                builder.addByte(data[i].toByte())
            }
            return builder.endVector()
        }

        fun startModifierTypeVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(1, numElems, 1)
        fun addModifier(builder: FlatBufferBuilder, modifier: Int) = builder.addOffset(6, modifier, 0)
        fun createModifierVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            for (i in data.size - 1 downTo 0) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }

        fun startModifierVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(4, numElems, 4)
        fun addLog(builder: FlatBufferBuilder, log: Int) = builder.addOffset(7, log, 0)
        fun endBoxEntity(builder: FlatBufferBuilder): Int = builder.endTable()
    }
}
