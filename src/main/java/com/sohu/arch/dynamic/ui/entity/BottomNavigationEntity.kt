/*
 * Reads and builds a FlatBuffers table for a bottom navigation bar. The table holds two color
 * strings, an elevation, a union vector of modifiers and a vector of item tables. Reading starts
 * at getRootAsBottomNavigationEntity, which positions this accessor on the table. Each getter then
 * finds its field through the vtable slot and falls back to a default when the slot is empty. For
 * writing, strings, both modifier vectors and every item table must be finished in the
 * FlatBufferBuilder first, and their offsets are then passed to createBottomNavigationEntity or to
 * the start/add/end calls, because nothing else may be built while a table is open.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.ExperimentalUnsignedTypes
import kotlin.UByteArray

@ExperimentalUnsignedTypes
class BottomNavigationEntity : Table() {

    /**
     * Points this accessor at the table starting at _i in _bb and returns itself, so one instance
     * can be reused for many tables, as getItems does with a caller's object.
     */
    fun init(_i: Int, _bb: ByteBuffer): BottomNavigationEntity {
        reset(_i, _bb)
        return this
    }

    fun reset(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    val backgroundColor : String?
        get() {
        // Vtable slot 4 is field 0; __offset gives 0 when the field was never written, which
        // yields null rather than an empty string.
        val o = __offset(4)
        return if (o != 0) __string(o + bb_pos) else null
    }
    /**
     * Exposes the raw UTF-8 bytes of the same string (element size 1) without decoding them.
     */
    val backgroundColorAsByteBuffer: ByteBuffer get() = __vector_as_bytebuffer(4, 1)
    fun getBackgroundColorInBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 4, 1)

    val contentColor : String?
        get() {
        val o = __offset(6)
        return if (o != 0) __string(o + bb_pos) else null
    }
    val contentColorAsByteBuffer: ByteBuffer get() = __vector_as_bytebuffer(6, 1)
    fun getContentColorInBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 6, 1)

    val elevation : Int
        get() {
        val o = __offset(8)
        // An absent field reads as 8 because addElevation drops a value equal to its default of 8;
        // for example, elevation 8 is never stored yet still reads back as 8.
        return if (o != 0) bb.getInt(o + bb_pos) else 8
    }

    /**
     * Type tags of the entries in the modifier union vector.
     */
    fun getModifierType(j: Int) : UByte {
        // Each tag is one byte, so entry j sits j bytes past the vector start; j must stay below
        // modifierTypeLength, and tag j tells which table class to pass to getModifier for the
        // same j.
        val o = __offset(10); return if (o != 0) bb.get(__vector(o) + j * 1).toUByte() else 0u
    }
    val modifierTypeLength : Int get() {
        val o = __offset(10); return if (o != 0) __vector_len(o) else 0}
    val modifierTypeAsByteBuffer : ByteBuffer get() = __vector_as_bytebuffer(10, 1)
    fun getModifierTypeInBuffer(_bb: ByteBuffer) : ByteBuffer = __vector_in_bytebuffer(_bb, 10, 1)

    val modifierLength : Int
        get() {
            val o = __offset(12); return if (o != 0) __vector_len(o) else 0 }
    fun getModifier(obj: Table, j: Int) : Table? {
        // Values are 4-byte offsets, so entry j is at the vector start plus j*4; __union points
        // obj at that table, and the caller must pick obj's class from getModifierType(j).
        val o = __offset(12); return if (o != 0) __union(obj, __vector(o) + j * 4) else null}

    val itemsLength : Int get() {
        val o = __offset(14); return if (o != 0) __vector_len(o) else 0}
    /**
     * Allocates a fresh item accessor on every call; in loops the overload that takes obj lets one
     * instance be reused.
     */
    fun getItems(j: Int) : BottomNavigationItemEntity? = getItems(BottomNavigationItemEntity(), j)
    fun getItems(obj: BottomNavigationItemEntity, j: Int) : BottomNavigationItemEntity? {
        // Entry j of the items offset vector lies at the start plus j*4 (j=2 is 8 bytes in);
        // __indirect follows that relative offset to the item table.
        val o = __offset(14) ; return if (o != 0) obj.init(__indirect(__vector(o) + j * 4), bb) else null
    }

    companion object {
        @Suppress("unused")
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        @Suppress("UNUSED_PARAMETER")
        fun createBottomNavigationEntity(builder : FlatBufferBuilder, backgroundColorOffset : Int, contentColorOffset : Int, elevation : Int, modifierTypeOffset : Int, modifierOffset : Int, itemsOffset : Int) : Int {
            // Six slots match fields 0 to 5; the fields are added from last to first, and nothing
            // else may be built between startTable and endTable.
            builder.startTable(6)
            BottomNavigationEntity.addItems(builder, itemsOffset)
            BottomNavigationEntity.addModifier(builder, modifierOffset)
            BottomNavigationEntity.addModifierType(builder, modifierTypeOffset)
            BottomNavigationEntity.addElevation(builder, elevation)
            BottomNavigationEntity.addContentColor(builder, contentColorOffset)
            BottomNavigationEntity.addBackgroundColor(builder, backgroundColorOffset)
            return BottomNavigationEntity.endBottomNavigationEntity(builder)
        }
        fun startBottomNavigationEntity(builder: FlatBufferBuilder) = builder.startTable(6)
        fun addBackgroundColor(builder: FlatBufferBuilder, backgroundColor: Int) = builder.addOffset(0, backgroundColor, 0)
        fun addContentColor(builder: FlatBufferBuilder, contentColor: Int) = builder.addOffset(1, contentColor, 0)
        fun addElevation(builder: FlatBufferBuilder, elevation: Int) = builder.addInt(2, elevation, 8)
        fun addModifierType(builder: FlatBufferBuilder, modifierType: Int) = builder.addOffset(3, modifierType, 0)
        /**
         * The builder fills its buffer from the back, so pushing data from the last index down
         * leaves element 0 first in the finished vector.
         */
        fun createModifierTypeVector(builder: FlatBufferBuilder, data: UByteArray) : Int {
            builder.startVector(1, data.size, 1)
            for (i in data.size - 1 downTo 0) {
                builder.addByte(data[i].toByte())
            }
            return builder.endVector()
        }
        fun startModifierTypeVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(1, numElems, 1)
        fun addModifier(builder: FlatBufferBuilder, modifier: Int) = builder.addOffset(4, modifier, 0)
        /**
         * Builds the 4-byte offset vector used for the modifier values; every offset must refer to
         * a table already finished in this builder.
         */
        fun createOffsetVector(builder: FlatBufferBuilder, data: IntArray) : Int {
            builder.startVector(4, data.size, 4)
            for (i in data.size - 1 downTo 0) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }
        fun startOffsetVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(4, numElems, 4)
        fun addItems(builder: FlatBufferBuilder, items: Int) = builder.addOffset(5, items, 0)
        fun createItemsVector(builder: FlatBufferBuilder, data: IntArray) : Int {
            builder.startVector(4, data.size, 4)
            for (i in data.size - 1 downTo 0) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }
        fun startItemsVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(4, numElems, 4)
        fun endBottomNavigationEntity(builder: FlatBufferBuilder) : Int {
            val o = builder.endTable()
            return o
        }
        fun getRootAsBottomNavigationEntity(_bb: ByteBuffer): BottomNavigationEntity = getRootAsBottomNavigationEntity(_bb, BottomNavigationEntity())
        fun getRootAsBottomNavigationEntity(_bb: ByteBuffer, obj: BottomNavigationEntity): BottomNavigationEntity {
            // Sets little-endian order on the caller's buffer. The first int at position is the
            // root table's offset relative to that position, so position 0 holding 12 puts the
            // table at 12.
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }
    }
}
