/*
 * Reads and builds the FlatBuffers table for one bottom navigation item. It holds selection and
 * enabled flags, selected and unselected colors, a label table, two icon tables, an attachToPager
 * number and a union vector of modifiers. BottomNavigationEntity hands out instances through
 * getItems, calling init with the item's position in the shared buffer, while
 * getRootAsBottomNavigationItemEntity serves buffers whose root is an item. Each getter resolves
 * its field through the vtable and returns the default when the slot is empty. Each add method
 * omits a value equal to that same default, so reader and writer defaults have to stay in step.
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
class BottomNavigationItemEntity : Table() {

    fun init(_i: Int, _bb: ByteBuffer): BottomNavigationItemEntity {
        reset(_i, _bb)
        return this
    }

    fun reset(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    val selected : Boolean get() {
        // A missing field reads as false, matching the false default in addSelected; any nonzero
        // byte counts as true.
        val o = __offset(4) ; return if (o != 0) bb.get(o + bb_pos).toInt() != 0 else false
    }

    val alwaysShowLabel : Boolean get() {
        val o = __offset(6)
        // Defaults to true: addAlwaysShowLabel drops true, so only an explicit false is stored,
        // and an absent field (o == 0) must read as true.
        return o == 0 || bb.get(o + bb_pos).toInt() != 0
    }

    /**
     * 界面是否可用，enabled为false。
     * item为禁用状态
     */
    val isEnabled : Boolean get() {
        // Slot 8 is field 2, written by addEnabled; like alwaysShowLabel, it reads true when
        // absent.
        val o = __offset(8)
        return o == 0 || bb.get(o + bb_pos).toInt() != 0
    }

    val selectedContentColor : String?
        get() {
        val o = __offset(10)
        // Null when the writer supplied offset 0, since addOffset skips that default.
        return if (o != 0) __string(o + bb_pos) else null
    }
    val selectedContentColorAsByteBuffer: ByteBuffer get() = __vector_as_bytebuffer(10, 1)
    fun getSelectedContentColorInBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 10, 1)

    val unselectedContentColor : String?
        get() {
        val o = __offset(12)
        return if (o != 0) __string(o + bb_pos) else null
    }
    val unselectedContentColorAsByteBuffer: ByteBuffer get() = __vector_as_bytebuffer(12, 1)
    fun getUnselectedContentColorInBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 12, 1)

    /**
     * Each read allocates a new TextEntity; hot paths can pass a reused object to getLabel
     * instead.
     */
    val label: TextEntity?
        get() = getLabel(TextEntity())
    fun getLabel(obj: TextEntity): TextEntity? {
        // The table stores a relative offset at o + bb_pos; __indirect turns it into the
        // sub-table's absolute position before it is handed to obj.__assign.
        val o = __offset(14) ; return if (o != 0) obj.__assign(__indirect(o + bb_pos), bb) else null
    }

    val selectedIcon: ImageEntity?
        get() = getSelectedIcon(ImageEntity())
    fun getSelectedIcon(obj: ImageEntity): ImageEntity? {
        val o = __offset(16) ; return if (o != 0) obj.__assign(__indirect(o + bb_pos), bb) else null
    }

    val unselectedIcon: ImageEntity?
        get() = getUnselectedIcon(ImageEntity())
    fun getUnselectedIcon(obj: ImageEntity): ImageEntity? {
        val o = __offset(18) ; return if (o != 0) obj.__assign(__indirect(o + bb_pos), bb) else null
    }

    val attachToPager : Int
        get() {
        val o = __offset(20)
        // Zero when absent, which is the same default that addAttachToPager omits.
        return if (o != 0) bb.getInt(o + bb_pos) else 0
    }

    /**
     * Type tags of the entries in the modifier union vector.
     */
    fun getModifierType(j: Int) : UByte {
        // One byte per tag, and tag j tells which table type getModifier(obj, j) will find, so
        // both vectors share indexes and j must stay below modifierTypeLength.
        val o = __offset(22); return if (o != 0) bb.get(__vector(o) + j * 1).toUByte() else 0u
    }
    val modifierTypeLength : Int get() {
        val o = __offset(22); return if (o != 0) __vector_len(o) else 0}
    val modifierTypeAsByteBuffer : ByteBuffer get() = __vector_as_bytebuffer(22, 1)
    fun getModifierTypeInBuffer(_bb: ByteBuffer) : ByteBuffer = __vector_in_bytebuffer(_bb, 22, 1)

    val modifierLength : Int
        get() {
            val o = __offset(24); return if (o != 0) __vector_len(o) else 0 }
    fun getModifier(obj: Table, j: Int) : Table? {
        // Entry j is a 4-byte offset at the vector start plus j*4; obj must be of the class named
        // by tag j, because __union only re-points it.
        val o = __offset(24); return if (o != 0) __union(obj, __vector(o) + j * 4) else null}

    companion object {
        @Suppress("unused")
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        @Suppress("UNUSED_PARAMETER")
        fun createBottomNavigationItemEntity(builder : FlatBufferBuilder, selected : Boolean, alwaysShowLabel : Boolean, enabled : Boolean, selectedContentColorOffset : Int, unselectedContentColorOffset : Int, lableOffset : Int, selectedIconOffset : Int, unselectedIconOffset : Int, attachToPager : Int, modifierTypeOffset : Int, modifierOffset : Int) : Int {
            // Eleven slots for fields 0 to 10. The 4-byte offsets and attachToPager are added
            // before the three 1-byte booleans, which keeps the wider values together. The label,
            // icons, colors and modifier vectors must already be finished.
            builder.startTable(11)
            BottomNavigationItemEntity.addModifier(builder, modifierOffset)
            BottomNavigationItemEntity.addModifierType(builder, modifierTypeOffset)
            BottomNavigationItemEntity.addAttachToPager(builder, attachToPager)
            BottomNavigationItemEntity.addUnselectedIcon(builder, unselectedIconOffset)
            BottomNavigationItemEntity.addSelectedIcon(builder, selectedIconOffset)
            BottomNavigationItemEntity.addLabel(builder, lableOffset)
            BottomNavigationItemEntity.addUnselectedContentColor(builder, unselectedContentColorOffset)
            BottomNavigationItemEntity.addSelectedContentColor(builder, selectedContentColorOffset)
            BottomNavigationItemEntity.addEnabled(builder, enabled)
            BottomNavigationItemEntity.addAlwaysShowLabel(builder, alwaysShowLabel)
            BottomNavigationItemEntity.addSelected(builder, selected)
            return BottomNavigationItemEntity.endBottomNavigationItemEntity(builder)
        }
        fun startBottomNavigationItemEntity(builder: FlatBufferBuilder) = builder.startTable(11)
        fun addSelected(builder: FlatBufferBuilder, selected: Boolean) = builder.addBoolean(0, selected, false)
        fun addAlwaysShowLabel(builder: FlatBufferBuilder, alwaysShowLabel: Boolean) = builder.addBoolean(1, alwaysShowLabel, true)
        /**
         * Passing true while the default is true means an enabled item stores nothing for this
         * field.
         */
        fun addEnabled(builder: FlatBufferBuilder, enabled: Boolean) = builder.addBoolean(2, enabled, true)
        fun addSelectedContentColor(builder: FlatBufferBuilder, selectedContentColor: Int) = builder.addOffset(3, selectedContentColor, 0)
        fun addUnselectedContentColor(builder: FlatBufferBuilder, unselectedContentColor: Int) = builder.addOffset(4, unselectedContentColor, 0)
        fun addLabel(builder: FlatBufferBuilder, lable: Int) = builder.addOffset(5, lable, 0)
        fun addSelectedIcon(builder: FlatBufferBuilder, selectedIcon: Int) = builder.addOffset(6, selectedIcon, 0)
        fun addUnselectedIcon(builder: FlatBufferBuilder, unselectedIcon: Int) = builder.addOffset(7, unselectedIcon, 0)
        fun addAttachToPager(builder: FlatBufferBuilder, attachToPager: Int) = builder.addInt(8, attachToPager, 0)
        fun addModifierType(builder: FlatBufferBuilder, modifierType: Int) = builder.addOffset(9, modifierType, 0)
        /**
         * Pushed from the last element down because the builder grows toward the front, which
         * leaves data[0] first.
         */
        fun createModifierTypeVector(builder : FlatBufferBuilder, data : UByteArray) : Int {
            builder.startVector(1, data.size, 1)
            for (i in data.size - 1 downTo 0) {
                builder.addByte(data[i].toByte())
            }
            return builder.endVector()
        }
        fun startModifierTypeVector(builder : FlatBufferBuilder, numElems : Int) = builder.startVector(1, numElems, 1)
        fun addModifier(builder: FlatBufferBuilder, modifier: Int) = builder.addOffset(10, modifier, 0)
        /**
         * Builds the vector of modifier table offsets; its length should equal the tag vector's
         * length so the indexes line up.
         */
        fun createOffsetVector(builder : FlatBufferBuilder, data : IntArray) : Int {
            builder.startVector(4, data.size, 4)
            for (i in data.size - 1 downTo 0) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }
        fun startOffsetVector(builder : FlatBufferBuilder, numElems : Int) = builder.startVector(4, numElems, 4)
        fun endBottomNavigationItemEntity(builder: FlatBufferBuilder) : Int {
            val o = builder.endTable()
            return o
        }
        fun getRootAsBottomNavigationItemEntity(_bb: ByteBuffer): BottomNavigationItemEntity = getRootAsBottomNavigationItemEntity(_bb, BottomNavigationItemEntity())
        fun getRootAsBottomNavigationItemEntity(_bb: ByteBuffer, obj: BottomNavigationItemEntity): BottomNavigationItemEntity {
            // Changes the caller's buffer to little-endian, then adds the root offset stored at
            // position to position to reach the table; for example, position 4 holding 20 gives
            // 24.
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }
    }
}
