/*
 * Reads and writes one pager table in a FlatBuffers buffer. It holds layout flags, item spacing,
 * an offscreen limit, and children and modifiers stored as parallel union vectors, where each type
 * byte names the table class of the element at the same index. getRootAsPagerEntity or __assign
 * positions the reader. The companion's add methods write fields by index between startPagerEntity
 * and endPagerEntity.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * FlatBuffers table of a pager widget: one page per child of the children union vector.
 */
@ExperimentalUnsignedTypes
@Suppress("unused")
class PagerEntity : Table() {

    fun __init(_i: Int, _bb: ByteBuffer) {
        // Points this reader at the table at byte _i of _bb. Every getter reads relative to that
        // position, so one object can be moved to another table and reused.
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): PagerEntity {
        __init(_i, _bb)
        return this
    }

    val id: String?
        get() {
            val o = __offset(4)
            return if (o != 0) __string(o + bb_pos) else null
        }

    val isVertical: Boolean
        get() {
            val o = __offset(6)
            // Offset 6 is field 1, written by addIsVertical. An absent field reads as false, as
            // does a stored 0.
            return if (o != 0) 0.toByte() != bb.get(o + bb_pos) else false
        }

    val isDragEnabled: Boolean
        get() {
            val o = __offset(8)
            return if (o != 0) 0.toByte() != bb.get(o + bb_pos) else false
        }

    val isReverseLayout: Boolean
        get() {
            val o = __offset(10)
            return if (o != 0) 0.toByte() != bb.get(o + bb_pos) else false
        }

    val itemSpacing: Int
        get() {
            val o = __offset(12)
            // A 4-byte int at field 4. An absent field reads as 0.
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }

    val offscreenLimit: Int
        get() {
            val o = __offset(14)
            // The default is 1 on both sides. Writing offscreenLimit 1 stores nothing, so this
            // branch returns 1; writing 3 stores 3, and the read finds it.
            return if (o != 0) bb.getInt(o + bb_pos) else 1
        }

    val isShareState: Boolean
        get() {
            val o = __offset(16)
            return if (o != 0) 0.toByte() != bb.get(o + bb_pos) else false
        }

    fun getChildrenType(j: Int): UByte {
        val o = __offset(18)
        // Element j of a byte vector is j bytes past the vector's start. j must be below
        // childrenTypeLength.
        return if (o != 0) bb.get(__vector(o) + j * 1).toUByte() else 0u
    }

    val childrenTypeLength: Int
        get() {
            val o = __offset(18)
            return if (o != 0) __vector_len(o) else 0
        }

    fun getChildren(obj: Table, j: Int): Table? {
        val o = __offset(20)
        // Union elements are 4-byte offsets, so element 2 sits 8 bytes past the start. obj must be
        // the table class that getChildrenType(j) names, and __union points it at that table.
        return if (o != 0) __union(obj, __vector(o) + j * 4) else null
    }

    val childrenLength: Int
        get() {
            val o = __offset(20)
            // Counted apart from childrenTypeLength, so reading child j needs j below both
            // lengths.
            return if (o != 0) __vector_len(o) else 0
        }

    fun getModifierType(j: Int): UByte {
        val o = __offset(22)
        return if (o != 0) bb.get(__vector(o) + j * 1).toUByte() else 0u
    }

    val modifierTypeLength: Int
        get() {
            val o = __offset(22)
            return if (o != 0) __vector_len(o) else 0
        }

    fun getModifier(obj: Table, j: Int): Table? {
        val o = __offset(24)
        return if (o != 0) __union(obj, __vector(o) + j * 4) else null
    }

    fun modifierLength(): Int {
        val o = __offset(24)
        return if (o != 0) __vector_len(o) else 0
    }

    val log: LogEntity?
        get() = getLog(LogEntity())

    fun getLog(obj: LogEntity): LogEntity? {
        val o = __offset(26)
        // Offset 26 is field 11, the last index, written by addLog.
        return if (o != 0) obj.__init(__indirect(o + bb_pos), bb) else null
    }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsPagerEntity(_bb: ByteBuffer): PagerEntity = getRootAsPagerEntity(_bb, PagerEntity())
        fun getRootAsPagerEntity(_bb: ByteBuffer, obj: PagerEntity): PagerEntity {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            // Changes the passed buffer's byte order in place before reading the root offset, so
            // the caller's buffer stays little-endian afterwards.
            return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }

        fun createPagerEntity(builder: FlatBufferBuilder, id: Int, isVertical: Boolean, isDragEnabled: Boolean, isReverseLayout: Boolean, itemSpacing: Int, offscreenLimit: Int, isShareState: Boolean, childrenType: Int, children: Int, modifierType: Int, modifier: Int, log: Int): Int {
            // Writes the ints and offsets first and the four booleans last to keep padding small.
            // The order of the add calls does not change which slot a field lands in.
            builder.startTable(12)
            addId(builder, id)
            addItemSpacing(builder, itemSpacing)
            addOffscreenLimit(builder, offscreenLimit)
            addChildrenType(builder, childrenType)
            addChildren(builder, children)
            addModifierType(builder, modifierType)
            addModifier(builder, modifier)
            addLog(builder, log)
            addIsVertical(builder, isVertical)
            addIsDragEnabled(builder, isDragEnabled)
            addIsReverseLayout(builder, isReverseLayout)
            addIsShareState(builder, isShareState)
            return endPagerEntity(builder)
        }

        /**
         * 12 fields, with indices 0 to 11, matching the add methods below.
         */
        fun startPagerEntity(builder: FlatBufferBuilder) = builder.startTable(12)
        fun addId(builder: FlatBufferBuilder, id: Int) = builder.addOffset(0, id, 0)
        fun addIsVertical(builder: FlatBufferBuilder, isVertical: Boolean) = builder.addBoolean(1, isVertical, false)
        fun addIsDragEnabled(builder: FlatBufferBuilder, isDragEnabled: Boolean) = builder.addBoolean(2, isDragEnabled, false)
        fun addIsReverseLayout(builder: FlatBufferBuilder, isReverseLayout: Boolean) = builder.addBoolean(3, isReverseLayout, false)
        fun addItemSpacing(builder: FlatBufferBuilder, itemSpacing: Int) = builder.addInt(4, itemSpacing, 0)
        fun addOffscreenLimit(builder: FlatBufferBuilder, offscreenLimit: Int) = builder.addInt(5, offscreenLimit, 1)
        fun addIsShareState(builder: FlatBufferBuilder, isShareState: Boolean) = builder.addBoolean(6, isShareState, false)
        /**
         * childrenType and children take offsets from createChildrenTypeVector and
         * createChildrenVector. Those vectors must be built before startPagerEntity, because a
         * vector cannot be made while a table is open.
         */
        fun addChildrenType(builder: FlatBufferBuilder, childrenType: Int) = builder.addOffset(7, childrenType, 0)
        fun addChildren(builder: FlatBufferBuilder, children: Int) = builder.addOffset(8, children, 0)
        fun addModifierType(builder: FlatBufferBuilder, modifierType: Int) = builder.addOffset(9, modifierType, 0)
        fun addModifier(builder: FlatBufferBuilder, modifier: Int) = builder.addOffset(10, modifier, 0)
        fun addLog(builder: FlatBufferBuilder, log: Int) = builder.addOffset(11, log, 0)
        fun createChildrenTypeVector(builder: FlatBufferBuilder, data: UByteArray): Int {
            builder.startVector(1, data.size, 1)
            // Added from the last element down because the builder grows toward lower addresses,
            // so the finished vector reads in the original order.
            for (i in data.size - 1 downTo 0) builder.addByte(data[i].toByte())
            return builder.endVector()
        }
        fun createChildrenVector(builder: FlatBufferBuilder, data: IntArray): Int {
            // Element size and alignment are 4, one offset per child.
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
        /**
         * Closes the table, writes its vtable and returns the table's offset for a parent table or
         * for finish.
         */
        fun endPagerEntity(builder: FlatBufferBuilder): Int = builder.endTable()
    }
}
