/*
 * Builds and reads one tab item stored as a FlatBuffers table. The companion writes fields into a
 * FlatBufferBuilder between startTabItemEntity and endTabItemEntity, or all at once through
 * createTabItemEntity. A reader is pointed at a finished buffer by getRootAsTabItemEntity or
 * assign, and its getters look each field up by vtable offset. Modifiers and children are unions
 * stored as parallel vectors: a byte vector of type tags next to a vector of table offsets at the
 * same indexes.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@ExperimentalUnsignedTypes
class TabItemEntity : Table() {

    /**
     * Returns the same instance, so one reader object can be repointed at another table and the
     * call chained.
     */
    fun assign(_i: Int, _bb: ByteBuffer): TabItemEntity {
        initialize(_i, _bb)
        return this
    }

    fun initialize(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        /**
         * Reserves 11 vtable slots, one for each slot index 0 to 10 used by the add methods. Every
         * add call must come after this and before endTabItemEntity.
         */
        fun startTabItemEntity(builder: FlatBufferBuilder) = builder.startTable(11)
        fun addId(builder: FlatBufferBuilder, id: Int) = builder.addOffset(0, id, 0)
        fun addSelectedContentColor(builder: FlatBufferBuilder, selectedContentColor: Int) = builder.addOffset(1, selectedContentColor, 0)
        fun addUnselectedContentColor(builder: FlatBufferBuilder, unselectedContentColor: Int) = builder.addOffset(2, unselectedContentColor, 0)
        /**
         * When the value equals the default of 500, the builder can omit the field (unless
         * forceDefaults is set), and the getter then returns 500.
         */
        fun addSelectedTextWeight(builder: FlatBufferBuilder, selectedTextWeight: Int) = builder.addInt(3, selectedTextWeight, 500)
        fun addUnselectedTextWeight(builder: FlatBufferBuilder, unselectedTextWeight: Int) = builder.addInt(4, unselectedTextWeight, 400)
        /**
         * The default is true, so enabled = true may not be written, and a missing field reads
         * back as true.
         */
        fun addEnabled(builder: FlatBufferBuilder, enabled: Boolean) = builder.addBoolean(5, enabled, true)
        fun addClick(builder: FlatBufferBuilder, click: Int) = builder.addOffset(6, click, 0)
        fun addModifierType(builder: FlatBufferBuilder, modifierType: Int) = builder.addOffset(7, modifierType, 0)
        fun addModifier(builder: FlatBufferBuilder, modifier: Int) = builder.addOffset(8, modifier, 0)
        fun addChildrenType(builder: FlatBufferBuilder, childrenType: Int) = builder.addOffset(9, childrenType, 0)
        fun addChildren(builder: FlatBufferBuilder, children: Int) = builder.addOffset(10, children, 0)
        fun endTabItemEntity(builder: FlatBufferBuilder) = builder.endTable()

        // Vectors are written back to front.
        fun createModifierTypeVector(builder: FlatBufferBuilder, data: UByteArray): Int {
            // Element size 1 byte with alignment 1, one type tag per byte.
            builder.startVector(1, data.size, 1)
            for (i in data.size - 1 downTo 0) {
                builder.addByte(data[i].toByte())
            }
            return builder.endVector()
        }
        fun createModifierVector(builder: FlatBufferBuilder, data: IntArray): Int {
            // Offset elements are 4 bytes wide. Each entry must point to a table that was already
            // finished in this builder, because addOffset turns it into a relative offset.
            builder.startVector(4, data.size, 4)
            for (i in data.size - 1 downTo 0) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }
        fun createChildrenTypeVector(builder: FlatBufferBuilder, data: UByteArray): Int {
            builder.startVector(1, data.size, 1)
            for (i in data.size - 1 downTo 0) {
                builder.addByte(data[i].toByte())
            }
            return builder.endVector()
        }
        fun createChildrenVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            for (i in data.size - 1 downTo 0) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }
        /**
         * These suit callers that add elements themselves. They must add them in reverse order and
         * then call builder.endVector().
         */
        fun startModifierTypeVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(1, numElems, 1)
        fun startModifierVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(4, numElems, 4)
        fun startChildrenTypeVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(1, numElems, 1)
        fun startChildrenVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(4, numElems, 4)
        fun getRootAsTabItemEntity(_bb: ByteBuffer): TabItemEntity = getRootAsTabItemEntity(_bb, TabItemEntity())
        /**
         * Sets the passed buffer to little-endian, then reads the root offset at its current
         * position. For example, position 0 with a stored 12 points the reader at byte 12.
         */
        fun getRootAsTabItemEntity(_bb: ByteBuffer, obj: TabItemEntity): TabItemEntity {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.assign(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }
        /**
         * All offset arguments must be created before this call, since a nested object cannot be
         * built while the table is open. Fields are added 4-byte ones first and the Boolean last,
         * which keeps padding small.
         */
        fun createTabItemEntity(builder: FlatBufferBuilder, idOffset: Int, selectedContentColorOffset: Int, unselectedContentColorOffset: Int, selectedTextWeight: Int, unselectedTextWeight: Int, enabled: Boolean, clickOffset: Int, modifierTypeOffset: Int, modifierOffset: Int, childrenTypeOffset: Int, childrenOffset: Int): Int {
            builder.startTable(11)
            addChildren(builder, childrenOffset)
            addChildrenType(builder, childrenTypeOffset)
            addModifier(builder, modifierOffset)
            addModifierType(builder, modifierTypeOffset)
            addClick(builder, clickOffset)
            addUnselectedTextWeight(builder, unselectedTextWeight)
            addSelectedTextWeight(builder, selectedTextWeight)
            addUnselectedContentColor(builder, unselectedContentColorOffset)
            addSelectedContentColor(builder, selectedContentColorOffset)
            addId(builder, idOffset)
            addEnabled(builder, enabled)
            return endTabItemEntity(builder)
        }
    }

    val id: String? get() {
        // Slot n is found at vtable offset 4 + 2n, so id (slot 0) is at 4 and selectedTextWeight
        // (slot 3) is at 10. A result of 0 means the field is absent, and the getter returns null.
        val o = __offset(4)
        return if (o != 0) {
            this.__string(o + this.bb_pos)
        } else {
            null
        }
    }
    /**
     * Gives a view of the raw UTF-8 bytes without decoding them.
     */
    fun idAsByteBuffer(): ByteBuffer  = __vector_as_bytebuffer(4 , 1)
    fun idInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 4, 1)
    val selectedContentColor: String? get() {
        val o = __offset(6)
        return if (o != 0) {
            this.__string(o + this.bb_pos)
        } else {
            null
        }
    }
    fun selectedContentColorAsByteBuffer(): ByteBuffer  = __vector_as_bytebuffer(6 , 1)
    fun selectedContentColorInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 6, 1)
    val unselectedContentColor: String? get() {
        val o = __offset(8)
        return if (o != 0) {
            this.__string(o + this.bb_pos)
        } else {
            null
        }
    }
    fun unselectedContentColorAsByteBuffer(): ByteBuffer  = __vector_as_bytebuffer(8 , 1)
    fun unselectedContentColorInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 8, 1)
    val selectedTextWeight: Int
        get() {
            val o = __offset(10)
            // Falls back to 500, the builder's default, so a value omitted as default still reads
            // correctly.
            return if (o != 0) bb.getInt(o + bb_pos) else 500
        }
    val unselectedTextWeight: Int
        get() {
            val o = __offset(12)
            return if (o != 0) bb.getInt(o + bb_pos) else 400
        }
    val enabled: Boolean get() {
        val o = __offset(14)
        // Any non-zero byte reads as true.
        return if (o != 0) 0.toByte() != bb.get(o + bb_pos) else true
    }
    val click: String? get() {
        val o = __offset(16)
        return if (o != 0) {
            this.__string(o + this.bb_pos)
        } else {
            null
        }
    }
    fun clickAsByteBuffer(): ByteBuffer  = __vector_as_bytebuffer(16 , 1)
    fun clickInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 16, 1)
    fun getModifierType(j: Int): UByte {
        val o = __offset(18)
        // j must be within 0 until modifierTypeLength. If the vector is absent, this returns 0u.
        return if (o != 0) bb.get(__vector(o) + j * 1).toUByte() else 0u
    }
    val modifierTypeLength: Int
        get() {
            val o = __offset(18)
            return if (o != 0) __vector_len(o) else 0
        }
    fun modifierTypeAsByteBuffer(): ByteBuffer  = __vector_as_bytebuffer(18 , 1)
    fun modifierTypeInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 18, 1)
    /**
     * The tag at the same index j from getModifierType tells which Table subclass obj must be.
     * __union repoints obj at the referenced table and returns it, or returns null when the vector
     * is absent.
     */
    fun getModifier(obj: Table, j: Int): Table? {
        val o = __offset(20)
        return if (o != 0) __union(obj, __vector(o) + j * 4) else null
    }
    val modifierLength: Int
        get() {
            val o = __offset(20)
            return if (o != 0) __vector_len(o) else 0
        }
    /**
     * Tag for children entry j, paired by index with getChildren.
     */
    fun getChildrenType(j: Int): UByte {
        val o = __offset(22)
        return if (o != 0) bb.get(__vector(o) + j * 1).toUByte() else 0u
    }
    val childrenTypeLength: Int
        get() {
            val o = __offset(22)
            return if (o != 0) __vector_len(o) else 0
        }
    fun childrenTypeAsByteBuffer(): ByteBuffer  = __vector_as_bytebuffer(22 , 1)
    fun childrenTypeInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 22, 1)
    /**
     * Like getModifier: obj must match getChildrenType(j), and j must be below childrenLength.
     */
    fun getChildren(obj: Table, j: Int): Table? {
        val o = __offset(24)
        return if (o != 0) __union(obj, __vector(o) + j * 4) else null
    }
    val childrenLength: Int
        get() {
            val o = __offset(24)
            return if (o != 0) __vector_len(o) else 0
        }
}
