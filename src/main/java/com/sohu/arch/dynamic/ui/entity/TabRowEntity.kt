/*
 * Reads and writes a tab row record stored as a FlatBuffers table inside a ByteBuffer. Reading
 * starts at getRootAsTabRowEntity, which positions the object on the table, and each accessor then
 * looks up its field's vtable slot, falling back to a default when the field is absent. Writing
 * goes through the companion: strings, vectors and child tables must be built first, and their
 * offsets are then passed to createTabRowEntity or to the start/add/end helpers. The modifierType
 * and modifier vectors are paired by index, and nested tabs, log and indicator are read as tables
 * that share the same buffer.
 */
package com.sohu.arch.dynamic.ui.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@StabilityInferred(parameters = 0)
@ExperimentalUnsignedTypes
class TabRowEntity : Table() {

    /**
     * Points this reader at the table starting at absolute position _i in _bb, so the same object
     * can be moved to another record without allocating.
     */
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): TabRowEntity {
        __init(_i, _bb)
        return this
    }

    /**
     * Field index i lives at vtable offset 4 + 2 * i, so id (index 0) is 4 and indicator (index
     * 11) is 26; __offset returns 0 when the writer stored nothing there.
     */
    val id: String?
        get() {
            val o = __offset(4)
            return if (o != 0) __string(o + bb_pos) else null
        }
    /**
     * Gives the UTF-8 bytes of id without decoding them into a String.
     */
    val idAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(4, 1)

    fun idInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 4, 1)

    val selectedTabIndex: Int
        get() {
            val o = __offset(6)
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }
    val backgroundColor: String?
        get() {
            val o = __offset(8)
            return if (o != 0) __string(o + bb_pos) else null
        }
    val backgroundColorAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(8, 1)

    fun backgroundColorInByteBuffer(_bb: ByteBuffer): ByteBuffer =
        __vector_in_bytebuffer(_bb, 8, 1)

    val contentColor: String?
        get() {
            val o = __offset(10)
            return if (o != 0) __string(o + bb_pos) else null
        }
    val contentColorAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(10, 1)

    fun contentColorInByteBuffer(_bb: ByteBuffer): ByteBuffer =
        __vector_in_bytebuffer(_bb, 10, 1)

    /**
     * Any nonzero stored byte counts as true.
     */
    val isScrollable: Boolean
        get() {
            val o = __offset(12)
            return if (o != 0) 0.toByte() != bb.get(o + bb_pos) else false
        }
    /**
     * The fallback of 52 matches the default in addEdgePadding; a value of 52 is not written to
     * the buffer, so reading it back still gives 52.
     */
    val edgePadding: Int
        get() {
            val o = __offset(14)
            return if (o != 0) bb.getInt(o + bb_pos) else 52
        }

    /**
     * Reads one byte from the vector's data, so j should be below modifierTypeLength; entry j
     * tells which table type the matching entry of getModifier holds.
     */
    fun getModifierType(j: Int): UByte {
        val o = __offset(16)
        return if (o != 0) bb.get(__vector(o) + j * 1).toUByte() else 0u
    }

    val modifierTypeLength: Int
        get() {
            val o = __offset(16)
            return if (o != 0) __vector_len(o) else 0
        }
    val modifierTypeAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(16, 1)

    fun modifierTypeInByteBuffer(_bb: ByteBuffer): ByteBuffer =
        __vector_in_bytebuffer(_bb, 16, 1)

    /**
     * Each entry is a 4-byte offset, and __union positions obj at the referenced table, so obj
     * must be an instance of the type named by getModifierType(j).
     */
    fun getModifier(obj: Table, j: Int): Table? {
        val o = __offset(18)
        return if (o != 0) __union(obj, __vector(o) + j * 4) else null
    }

    val modifierLength: Int
        get() {
            val o = __offset(18)
            return if (o != 0) __vector_len(o) else 0
        }

    /**
     * Creates a fresh TabItemEntity on every call; populateTabAt lets a loop reuse one object
     * instead.
     */
    fun tabs(j: Int): TabItemEntity? = populateTabAt(TabItemEntity(), j)
    fun populateTabAt(obj: TabItemEntity, j: Int): TabItemEntity? {
        val o = __offset(20)
        return if (o != 0) obj.assign(__indirect(__vector(o) + j * 4), bb) else null
    }

    val tabsLength: Int
        get() {
            val o = __offset(20)
            return if (o != 0) __vector_len(o) else 0
        }
    val attachToPagerId: String?
        get() {
            val o = __offset(22)
            return if (o != 0) __string(o + bb_pos) else null
        }
    val attachToPagerIdAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(22, 1)

    fun attachToPagerIdInByteBuffer(_bb: ByteBuffer): ByteBuffer =
        __vector_in_bytebuffer(_bb, 22, 1)

    val log: LogEntity?
        get() = log(LogEntity())
    fun log(obj: LogEntity): LogEntity? {
        val o = __offset(24)
        return if (o != 0) obj.__init(__indirect(o + bb_pos), bb) else null
    }

    val indicator: SpacerEntity?
        get() = indicator(SpacerEntity())
    fun indicator(obj: SpacerEntity): SpacerEntity? {
        val o = __offset(26)
        return if (o != 0) obj.init(__indirect(o + bb_pos), bb) else null
    }

    companion object {
        /**
         * Referring to this constant stops linking when the FlatBuffers runtime in use lacks the
         * matching version marker.
         */
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsTabRowEntity(_bb: ByteBuffer): TabRowEntity =
            getRootAsTabRowEntity(_bb, TabRowEntity())

        /**
         * Forces little-endian reads, then adds the root offset stored at the buffer's current
         * position to that position, giving the table's absolute start.
         */
        fun getRootAsTabRowEntity(_bb: ByteBuffer, obj: TabRowEntity): TabRowEntity {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }

        fun createTabRowEntity(
            builder: FlatBufferBuilder,
            idOffset: Int,
            selectedTabIndex: Int,
            backgroundColorOffset: Int,
            contentColorOffset: Int,
            scrollable: Boolean,
            edgePadding: Int,
            modifierTypeOffset: Int,
            modifierOffset: Int,
            tabsOffset: Int,
            attachToPagerIdOffset: Int,
            logOffset: Int,
            indicatorOffset: Int,
        ): Int {
            // Reserves 12 field slots, matching indices 0 to 11 used by the add helpers; all
            // offsets must be finished before this call, because the builder cannot create strings
            // or vectors while a table is open. The one-byte scrollable flag is added after the
            // 4-byte fields.
            builder.startTable(12)
            addIndicator(builder, indicatorOffset)
            addLog(builder, logOffset)
            addAttachToPagerId(builder, attachToPagerIdOffset)
            addTabs(builder, tabsOffset)
            addModifier(builder, modifierOffset)
            addModifierType(builder, modifierTypeOffset)
            addEdgePadding(builder, edgePadding)
            addContentColor(builder, contentColorOffset)
            addBackgroundColor(builder, backgroundColorOffset)
            addSelectedTabIndex(builder, selectedTabIndex)
            addId(builder, idOffset)
            addScrollable(builder, scrollable)
            return endTabRowEntity(builder)
        }

        fun startTabRowEntity(builder: FlatBufferBuilder) = builder.startTable(12)
        fun addId(builder: FlatBufferBuilder, id: Int) = builder.addOffset(0, id, 0)
        fun addSelectedTabIndex(builder: FlatBufferBuilder, selectedTabIndex: Int) =
            builder.addInt(1, selectedTabIndex, 0)

        fun addBackgroundColor(builder: FlatBufferBuilder, backgroundColor: Int) =
            builder.addOffset(2, backgroundColor, 0)

        fun addContentColor(builder: FlatBufferBuilder, contentColor: Int) =
            builder.addOffset(3, contentColor, 0)

        fun addScrollable(builder: FlatBufferBuilder, scrollable: Boolean) =
            builder.addBoolean(4, scrollable, false)

        fun addEdgePadding(builder: FlatBufferBuilder, edgePadding: Int) =
            builder.addInt(5, edgePadding, 52)

        fun addModifierType(builder: FlatBufferBuilder, modifierType: Int) =
            builder.addOffset(6, modifierType, 0)

        /**
         * The builder writes from the back of the buffer, so elements are added last to first; for
         * data [1, 2], 2 is written before 1, and the vector reads back as [1, 2].
         */
        fun createModifierTypeVector(builder: FlatBufferBuilder, data: UByteArray): Int {
            builder.startVector(1, data.size, 1)
            for (i in data.lastIndex downTo 0) {
                builder.addByte(data[i].toByte())
            }
            return builder.endVector()
        }

        fun startModifierTypeVector(builder: FlatBufferBuilder, numElems: Int) =
            builder.startVector(1, numElems, 1)

        fun addModifier(builder: FlatBufferBuilder, modifier: Int) =
            builder.addOffset(7, modifier, 0)

        /**
         * Each entry must be the offset of a table already finished in the same builder, listed in
         * the same order as the modifierType codes.
         */
        fun createModifierVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            for (i in data.lastIndex downTo 0) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }

        fun startModifierVector(builder: FlatBufferBuilder, numElems: Int) =
            builder.startVector(4, numElems, 4)

        fun addTabs(builder: FlatBufferBuilder, tabs: Int) = builder.addOffset(8, tabs, 0)

        fun createTabsVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            for (i in data.lastIndex downTo 0) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }

        fun startTabsVector(builder: FlatBufferBuilder, numElems: Int) =
            builder.startVector(4, numElems, 4)

        fun addAttachToPagerId(builder: FlatBufferBuilder, attachToPagerId: Int) =
            builder.addOffset(9, attachToPagerId, 0)

        fun addLog(builder: FlatBufferBuilder, log: Int) = builder.addOffset(10, log, 0)
        fun addIndicator(builder: FlatBufferBuilder, indicator: Int) =
            builder.addOffset(11, indicator, 0)

        /**
         * Returns the finished table's offset, which a caller can pass to finish or store in a
         * parent table.
         */
        fun endTabRowEntity(builder: FlatBufferBuilder): Int = builder.endTable()
    }
}
