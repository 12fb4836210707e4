/*
 * Reads and writes the row widget table in a FlatBuffers buffer. A reader set on a table by
 * getRootAsRowEntity or __assign looks up each field only when it is read, through the field's
 * vtable slot, and returns a default when the slot is empty. Children and modifiers are each
 * stored as two parallel vectors: one of union type tags and one of table offsets. Tag j names the
 * table type of entry j.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * FlatBuffers table of a row widget: children are a union vector read through childrenTypeAt and
 * childrenAt, modifiers through getModifierType and getModifier.
 */
@ExperimentalUnsignedTypes
@Suppress("unused")
class RowEntity : Table() {

    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): RowEntity {
        __init(_i, _bb)
        return this
    }

    /**
     * A field's vtable offset is 4 plus twice its slot: id is slot 0 at 4, and log is slot 7 at
     * 18. __offset gives 0 for a field that was never written, hence null.
     */
    val id: String?
        get() {
            val o = __offset(4)
            return if (o != 0) __string(o + bb_pos) else null
        }

    val horizontalArrangement: Byte
        get() {
            val o = __offset(6)
            return if (o != 0) bb.get(o + bb_pos) else 0
        }

    /**
     * The builder leaves out a value equal to its default of -1.0, and that value reads back here
     * as -1.0f, so the two defaults must stay equal.
     */
    val verticalAlignment: Float
        get() {
            val o = __offset(8)
            return if (o != 0) bb.getFloat(o + bb_pos) else -1.0f
        }

    /**
     * j is not checked against childrenTypeLength, so callers keep 0 <= j < length. With no tag
     * vector, every index gives 0u, the FlatBuffers NONE tag.
     */
    fun childrenTypeAt(j: Int): UByte {
        val o = __offset(10)
        return if (o != 0) bb.get(__vector(o) + j * 1).toUByte() else 0u
    }

    val childrenTypeLength: Int
        get() {
            val o = __offset(10)
            return if (o != 0) __vector_len(o) else 0
        }

    /**
     * Entries are 4-byte offsets, hence j * 4. __union points obj at the referenced table, so obj
     * must be of the type that childrenTypeAt(j) names.
     */
    fun childrenAt(obj: Table, j: Int): Table? {
        val o = __offset(12)
        return if (o != 0) __union(obj, __vector(o) + j * 4) else null
    }

    val childrenLength: Int
        get() {
            val o = __offset(12)
            return if (o != 0) __vector_len(o) else 0
        }

    fun getModifierType(j: Int): UByte {
        val o = __offset(14)
        return if (o != 0) bb.get(__vector(o) + j * 1).toUByte() else 0u
    }

    val modifierTypeLength: Int
        get() {
            val o = __offset(14)
            return if (o != 0) __vector_len(o) else 0
        }

    fun getModifier(obj: Table, j: Int): Table? {
        val o = __offset(16)
        return if (o != 0) __union(obj, __vector(o) + j * 4) else null
    }

    /**
     * Reads the same slot as getModifier in the same way; pair either one with getModifierType(j)
     * to choose obj.
     */
    fun modifierAt(obj: Table, j: Int): Table? {
        val o = __offset(16)
        return if (o != 0) __union(obj, __vector(o) + j * 4) else null
    }

    val modifierLength: Int
        get() {
            val o = __offset(16)
            return if (o != 0) __vector_len(o) else 0
        }

    val log: LogEntity?
        get() = getLog(LogEntity())

    fun getLog(obj: LogEntity): LogEntity? {
        val o = __offset(18)
        return if (o != 0) obj.__init(__indirect(o + bb_pos), bb) else null
    }

    fun modifierTypeAt(j: Int): Byte = getModifierType(j).toByte()

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsRowEntity(_bb: ByteBuffer): RowEntity = getRootAsRowEntity(_bb, RowEntity())
        // Sets the caller's buffer to little-endian, then adds the root offset stored at the
        // current position to that position: position 0 holding 12 puts the table at 12.
        fun getRootAsRowEntity(_bb: ByteBuffer, obj: RowEntity): RowEntity {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }

        // Every offset passed in must belong to an object finished before startTable, since the
        // builder cannot nest objects in an open table. Four-byte fields go in before the one-byte
        // horizontalArrangement to keep padding small, and slots fix the layout whatever the
        // order.
        fun createRowEntity(builder: FlatBufferBuilder, id: Int, horizontalArrangement: Byte, verticalAlignment: Float, childrenType: Int, children: Int, modifierType: Int, modifier: Int, log: Int): Int {
            builder.startTable(8)
            addId(builder, id)
            addVerticalAlignment(builder, verticalAlignment)
            addChildrenType(builder, childrenType)
            addChildren(builder, children)
            addModifierType(builder, modifierType)
            addModifier(builder, modifier)
            addLog(builder, log)
            addHorizontalArrangement(builder, horizontalArrangement)
            return endRowEntity(builder)
        }

        fun startRowEntity(builder: FlatBufferBuilder) = builder.startTable(8)
        fun addId(builder: FlatBufferBuilder, id: Int) = builder.addOffset(0, id, 0)
        fun addHorizontalArrangement(builder: FlatBufferBuilder, horizontalArrangement: Byte) = builder.addByte(1, horizontalArrangement, 0)
        fun addVerticalAlignment(builder: FlatBufferBuilder, verticalAlignment: Float) = builder.addFloat(2, verticalAlignment, -1.0)
        fun addChildrenType(builder: FlatBufferBuilder, childrenType: Int) = builder.addOffset(3, childrenType, 0)
        fun addChildren(builder: FlatBufferBuilder, children: Int) = builder.addOffset(4, children, 0)
        fun addModifierType(builder: FlatBufferBuilder, modifierType: Int) = builder.addOffset(5, modifierType, 0)
        fun addModifier(builder: FlatBufferBuilder, modifier: Int) = builder.addOffset(6, modifier, 0)
        fun addLog(builder: FlatBufferBuilder, log: Int) = builder.addOffset(7, log, 0)
        // The builder grows from the end toward the front, so pushing last to first leaves data[0]
        // at index 0. The tag and offset vectors must match in length and order.
        fun createChildrenTypeVector(builder: FlatBufferBuilder, data: UByteArray): Int {
            builder.startVector(1, data.size, 1)
            for (i in data.size - 1 downTo 0) builder.addByte(data[i].toByte())
            return builder.endVector()
        }
        fun createChildrenVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            for (i in data.size - 1 downTo 0) builder.addOffset(data[i])
            return builder.endVector()
        }
        fun createModifierTypeVector(builder: FlatBufferBuilder, data: UByteArray): Int {
            builder.startVector(1, data.size, 1)
            for (i in data.size - 1 downTo 0) builder.addByte(data[i].toByte())
            return builder.endVector()
        }
        fun createModifierVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            for (i in data.size - 1 downTo 0) builder.addOffset(data[i])
            return builder.endVector()
        }
        fun endRowEntity(builder: FlatBufferBuilder): Int = builder.endTable()
    }
}
