/*
 * Gives typed access to a banner description stored as a FlatBuffers table, and builds such
 * tables. getRootAsBannerEntity binds an instance to a buffer; each getter then resolves its field
 * through the vtable and returns a fixed default when the field is absent. Items and modifiers are
 * union vectors: a byte vector gives each entry's type and a parallel offset vector gives its
 * table, read through a caller-supplied Table. Building needs every string, vector and the log
 * table created first, then startBannerEntity, the add calls and endBannerEntity, or
 * createBannerEntity in one step.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Suppress("unused")
@ExperimentalUnsignedTypes
class BannerEntity : Table() {

    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun wrap(_i: Int, _bb: ByteBuffer): BannerEntity {
        __init(_i, _bb)
        return this
    }

    val id: String?
        get() {
            // Vtable offsets are 4 + 2 × slot, so slot 0 reads at 4 and intervalTime at slot 7
            // reads at 18; a 0 result means the field is absent.
            val o = __offset(4)
            return if (o != 0) __string(o + bb_pos) else null
        }

    val idAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(4, 1)

    fun idInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 4, 1)

    val isVertical: Boolean
        get() {
            val o = __offset(6)
            // Booleans are stored as one byte; any nonzero byte is true, and an absent field is
            // false.
            return o != 0 && 0.toByte() != bb.get(o + bb_pos)
        }

    val dragEnabled: Boolean
        get() {
            val o = __offset(8)
            return o != 0 && 0.toByte() != bb.get(o + bb_pos)
        }

    val isReverseLayout: Boolean
        get() {
            val o = __offset(10)
            return o != 0 && 0.toByte() != bb.get(o + bb_pos)
        }

    val offscreenLimit: Int
        get() {
            val o = __offset(12)
            // The default 1 must match the default passed in addOffscreenLimit, because the
            // builder omits values equal to its default.
            return if (o != 0) bb.getInt(o + bb_pos) else 1
        }

    val itemSpacing: Int
        get() {
            val o = __offset(14)
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }

    val isAutoLoop: Boolean
        get() {
            val o = __offset(16)
            // Unlike the other flags this one defaults to true: an absent field (o == 0) reads as
            // true, and only a stored zero byte gives false.
            return o == 0 || 0.toByte() != bb.get(o + bb_pos)
        }

    val intervalTime: Long
        get() {
            val o = __offset(18)
            // An absent field yields 3000; addIntervalTime skips writing exactly that value, so
            // the two defaults must stay equal.
            return if (o != 0) bb.getLong(o + bb_pos) else 3000L
        }

    /**
     * Entry j of this byte vector names the union type of entry j in getBannerItem; j is not
     * range-checked, so callers keep it below bannerItemsTypeLength.
     */
    fun getBannerItemsType(j: Int): UByte {
        val o = __offset(20)
        return if (o != 0) bb.get(__vector(o) + j * 1).toUByte() else 0u
    }

    val bannerItemsTypeLength: Int
        get() {
            val o = __offset(20)
            return if (o != 0) __vector_len(o) else 0
        }

    val bannerItemsTypeAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(20, 1)

    fun bannerItemsTypeInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 20, 1)

    /**
     * obj must be an instance of the table type that getBannerItemsType(j) names; __union points
     * it at the j-th 4-byte offset and returns it, or null when the vector is absent.
     */
    fun getBannerItem(obj: Table, j: Int): Table? {
        val o = __offset(22)
        return if (o != 0) __union(obj, __vector(o) + j * 4) else null
    }

    val bannerItemsLength: Int
        get() {
            val o = __offset(22)
            return if (o != 0) __vector_len(o) else 0
        }

    fun getModifierType(j: Int): UByte {
        val o = __offset(24)
        return if (o != 0) bb.get(__vector(o) + j * 1).toUByte() else 0u
    }

    val modifierTypeLength: Int
        get() {
            val o = __offset(24)
            return if (o != 0) __vector_len(o) else 0
        }

    val modifierTypeAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(24, 1)

    fun modifierTypeInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 24, 1)

    fun getModifier(obj: Table, j: Int): Table? {
        val o = __offset(26)
        return if (o != 0) __union(obj, __vector(o) + j * 4) else null
    }

    val modifierLength: Int
        get() {
            val o = __offset(26)
            return if (o != 0) __vector_len(o) else 0
        }

    val isShareState: Boolean
        get() {
            val o = __offset(28)
            return o != 0 && 0.toByte() != bb.get(o + bb_pos)
        }

    val log: LogEntity?
        get() = getLog(LogEntity())
    /**
     * Reuses obj by pointing it at the nested log table found through the stored offset; the log
     * property instead allocates a new LogEntity on every read.
     */
    fun getLog(obj: LogEntity): LogEntity? {
        val o = __offset(30)
        return if (o != 0) obj.__init(__indirect(o + bb_pos), bb) else null
    }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()

        fun getRootAsBannerEntity(_bb: ByteBuffer): BannerEntity = getRootAsBannerEntity(_bb, BannerEntity())
        /**
         * Forces little-endian order, then reads the root offset at the buffer's current position
         * and adds that position to find the table start; position 8 holding 12 gives a table at
         * 20.
         */
        fun getRootAsBannerEntity(_bb: ByteBuffer, obj: BannerEntity): BannerEntity {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return obj.wrap(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }
        /**
         * Fields are added largest first, the 8-byte long, then 4-byte offsets and ints, then
         * 1-byte booleans, which keeps alignment padding small; readers are unaffected because
         * slots, not write order, locate fields.
         */
        fun createBannerEntity(builder: FlatBufferBuilder, idOffset: Int, isVertical: Boolean, dragEnabled: Boolean, reverseLayout: Boolean, offscreenLimit: Int, itemSpacing: Int, isAutoLoop: Boolean, intervalTime: Long, bannerItemsTypeOffset: Int, bannerItemsOffset: Int, modifierTypeOffset: Int, modifierOffset: Int, shareState: Boolean, logOffset: Int): Int {
            builder.startTable(14)
            addIntervalTime(builder, intervalTime)
            addLog(builder, logOffset)
            addModifier(builder, modifierOffset)
            addModifierType(builder, modifierTypeOffset)
            addBannerItems(builder, bannerItemsOffset)
            addBannerItemsType(builder, bannerItemsTypeOffset)
            addItemSpacing(builder, itemSpacing)
            addOffscreenLimit(builder, offscreenLimit)
            addId(builder, idOffset)
            addShareState(builder, shareState)
            addIsAutoLoop(builder, isAutoLoop)
            addReverseLayout(builder, reverseLayout)
            addDragEnabled(builder, dragEnabled)
            addIsVertical(builder, isVertical)
            return endBannerEntity(builder)
        }

        fun startBannerEntity(builder: FlatBufferBuilder) = builder.startTable(14)
        fun addId(builder: FlatBufferBuilder, id: Int) = builder.addOffset(0, id, 0)
        fun addIsVertical(builder: FlatBufferBuilder, isVertical: Boolean) = builder.addBoolean(1, isVertical, false)
        fun addDragEnabled(builder: FlatBufferBuilder, dragEnabled: Boolean) = builder.addBoolean(2, dragEnabled, false)
        fun addReverseLayout(builder: FlatBufferBuilder, reverseLayout: Boolean) = builder.addBoolean(3, reverseLayout, false)
        fun addOffscreenLimit(builder: FlatBufferBuilder, offscreenLimit: Int) = builder.addInt(4, offscreenLimit, 1)
        fun addItemSpacing(builder: FlatBufferBuilder, itemSpacing: Int) = builder.addInt(5, itemSpacing, 0)
        /**
         * Passing true, the default, writes nothing, and the reader turns the missing field back
         * into true.
         */
        fun addIsAutoLoop(builder: FlatBufferBuilder, isAutoLoop: Boolean) = builder.addBoolean(6, isAutoLoop, true)
        fun addIntervalTime(builder: FlatBufferBuilder, intervalTime: Long) = builder.addLong(7, intervalTime, 3000L)
        fun addBannerItemsType(builder: FlatBufferBuilder, bannerItemsType: Int) = builder.addOffset(8, bannerItemsType, 0)
        /**
         * The builder fills its buffer from the end toward the start, so elements are added last
         * to first to leave element 0 at the lowest address.
         */
        fun createBannerItemsTypeVector(builder: FlatBufferBuilder, data: UByteArray): Int {
            builder.startVector(1, data.size, 1)
            for (i in data.size - 1 downTo 0) {
                builder.addByte(data[i].toByte())
            }
            return builder.endVector()
        }
        fun startBannerItemsTypeVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(1, numElems, 1)
        fun addBannerItems(builder: FlatBufferBuilder, bannerItems: Int) = builder.addOffset(9, bannerItems, 0)
        /**
         * Each element is an offset to an already finished union member table, written in reverse
         * for the same back-to-front reason.
         */
        fun createBannerItemsVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            for (i in data.size - 1 downTo 0) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }
        fun startBannerItemsVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(4, numElems, 4)
        fun addModifierType(builder: FlatBufferBuilder, modifierType: Int) = builder.addOffset(10, modifierType, 0)
        fun createModifierTypeVector(builder: FlatBufferBuilder, data: UByteArray): Int {
            builder.startVector(1, data.size, 1)
            for (i in data.size - 1 downTo 0) {
                builder.addByte(data[i].toByte())
            }
            return builder.endVector()
        }
        fun startModifierTypeVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(1, numElems, 1)
        fun addModifier(builder: FlatBufferBuilder, modifier: Int) = builder.addOffset(11, modifier, 0)
        fun createModifierVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            for (i in data.size - 1 downTo 0) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }
        fun startModifierVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(4, numElems, 4)
        fun addShareState(builder: FlatBufferBuilder, shareState: Boolean) = builder.addBoolean(12, shareState, false)
        fun addLog(builder: FlatBufferBuilder, log: Int) = builder.addOffset(13, log, 0)
        fun endBannerEntity(builder: FlatBufferBuilder): Int {
            val o = builder.endTable()
            return o
        }
    }
}
