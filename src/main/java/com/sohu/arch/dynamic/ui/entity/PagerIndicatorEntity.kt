/*
 * Reads and writes one FlatBuffers table for a pager indicator: two string ids, a count, two
 * colors, two int vectors of sizes, a nested RoundedCornerShapeEntity, a spacing value, and a
 * union vector of modifiers paired with a byte vector of their type tags. Reading starts at
 * getRootAsPagerIndicatorEntity, which points a Table at the buffer's root. Each getter then finds
 * its field through the vtable and falls back to null, 0 or a default when the field is absent.
 * Writing needs strings, vectors and the shape table finished first; then
 * startPagerIndicatorEntity, the add calls and endPagerIndicatorEntity run in that order.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.ExperimentalUnsignedTypes
import kotlin.UByte
import kotlin.UByteArray

@ExperimentalUnsignedTypes
class PagerIndicatorEntity : Table() {
    // Points this table at position _i of _bb.
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }
    /**
     * Returns this, so one instance can be re-pointed and reused instead of allocating a reader
     * per table.
     */
    fun init(_i: Int, _bb: ByteBuffer): PagerIndicatorEntity {
        __init(_i, _bb)
        return this
    }
    /**
     * Field index n sits at vtable slot 4 + 2n, so the getters use slots 4 through 24 and the
     * builder uses indices 0 through 10. Returns null when the field was never written.
     */
    val id: String?
        get() {
            val o = __offset(4)
            return if (o != 0) {
                __string(o + bb_pos)
            } else {
                null
            }
        }

    /**
     * Gives the raw UTF-8 bytes without building a String. The 1 is the element width; the int
     * vectors below pass 4.
     */
    val idAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(4, 1)

    fun getIdInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 4, 1)

    val pagerStateId: String?
        get() {
            val o = __offset(6)
            return if (o != 0) {
                __string(o + bb_pos)
            } else {
                null
            }
        }

    val pagerStateIdAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(6, 1)

    fun getPagerStateIdInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 6, 1)

    // æŒ‡ç¤ºå™¨æ€»æ•°
    val indicatorNum: Int
        get() {
            val o = __offset(8)
            // Scalars are read in place at the field position. An absent field yields 0, which
            // matches the default the builder passes to addInt.
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }

    val activeColor: String?
        get() {
            val o = __offset(10)
            return if (o != 0) {
                __string(o + bb_pos)
            } else {
                null
            }
        }

    val activeColorAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(10, 1)

    fun getActiveColorInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 10, 1)

    val inactiveColor: String?
        get() {
            val o = __offset(12)
            return if (o != 0) {
                __string(o + bb_pos)
            } else {
                null
            }
        }

    val inactiveColorAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(12, 1)

    fun getInactiveColorInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 12, 1)

    fun getActiveSize(j: Int): Int {
        val o = __offset(14)
        // j is not bounds-checked and must be below activeSizeLength. Elements are 4 bytes apart,
        // so j = 3 reads the int 12 bytes after the vector start.
        return if (o != 0) bb.getInt(__vector(o) + j * 4) else 0
    }
    val activeSizeLength: Int
        get() {
            val o = __offset(14)
            return if (o != 0) __vector_len(o) else 0
        }
    val activeSizeAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(14, 4)

    fun getActiveSizeInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 14, 4)

    fun getInactiveSize(j: Int): Int {
        val o = __offset(16)
        return if (o != 0) bb.getInt(__vector(o) + j * 4) else 0
    }
    val inactiveSizeLength: Int
        get() {
            val o = __offset(16)
            return if (o != 0) __vector_len(o) else 0
        }
    val inactiveSizeAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(16, 4)

    fun getInactiveSizeInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 16, 4)

    /**
     * Fills the passed object by following the stored relative offset with __indirect. Returns
     * null without touching obj when no shape was written.
     */
    fun readShape(obj: RoundedCornerShapeEntity): RoundedCornerShapeEntity? {
        val o = __offset(18)
        return if (o != 0) {
            obj.init(__indirect(o + bb_pos), bb)
        } else {
            null
        }
    }

    /**
     * Allocates a new RoundedCornerShapeEntity on every access; readShape lets a caller reuse one.
     */
    val shape: RoundedCornerShapeEntity? get() = readShape(RoundedCornerShapeEntity())

    val spacing: Int
        get() {
            val o = __offset(20)
            // The default 2 matches addSpacing's default, so a spacing of 2 that the builder
            // omitted still reads back as 2.
            return if (o != 0) bb.getInt(o + bb_pos) else 2
        }

    val modifierTypeLength: Int
        get() {
            val o = __offset(22)
            return if (o != 0) __vector_len(o) else 0
        }
    val modifierTypeAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(22, 1)

    fun getModifierTypeInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 22, 1)

    /**
     * Elements are 1 byte each, so j = 3 reads 3 bytes past the vector start. j must be below
     * modifierTypeLength.
     */
    fun getModifierType(j: Int): UByte {
        val o = __offset(22)
        return if (o != 0) {
            bb.get(__vector(o) + j * 1).toUByte()
        } else {
            0u
        }
    }

    val modifierLength: Int
        get() {
            val o = __offset(24)
            return if (o != 0) __vector_len(o) else 0
        }

    /**
     * The modifier and modifierType vectors run in parallel. The caller reads getModifierType(j)
     * to choose which Table subclass to pass as obj, and __union points obj at element j's table.
     * j must be below modifierLength.
     */
    fun getModifier(obj: Table, j: Int): Table? {
        val o = __offset(24)
        return if (o != 0) {
            __union(obj, __vector(o) + j * 4)
        } else {
            null
        }
    }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsPagerIndicatorEntity(_bb: ByteBuffer): PagerIndicatorEntity = getRootAsPagerIndicatorEntity(_bb, PagerIndicatorEntity())
        fun getRootAsPagerIndicatorEntity(_bb: ByteBuffer, obj: PagerIndicatorEntity): PagerIndicatorEntity {
            // Forces little-endian order on the caller's buffer. The 4 bytes at the current
            // position hold the root table's offset relative to that position.
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }
        /**
         * 11 is the field count, matching indices 0 through 10 in the add functions.
         */
        fun startPagerIndicatorEntity(builder: FlatBufferBuilder) = builder.startTable(11)
        fun addId(builder: FlatBufferBuilder, id: Int) = builder.addOffset(0, id, 0)
        fun addPagerStateId(builder: FlatBufferBuilder, pagerStateId: Int) = builder.addOffset(1, pagerStateId, 0)
        fun addIndicatorNum(builder: FlatBufferBuilder, indicatorNum: Int) = builder.addInt(2, indicatorNum, 0)
        fun addActiveColor(builder: FlatBufferBuilder, activeColor: Int) = builder.addOffset(3, activeColor, 0)
        fun addInactiveColor(builder: FlatBufferBuilder, inactiveColor: Int) = builder.addOffset(4, inactiveColor, 0)
        fun addActiveSize(builder: FlatBufferBuilder, activeSize: Int) = builder.addOffset(5, activeSize, 0)
        fun createActiveSizeVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            // Elements are added last to first because FlatBufferBuilder fills its buffer back to
            // front, so reads see the original order.
            for (i in data.size - 1 downTo 0) {
                builder.addInt(data[i])
            }
            return builder.endVector()
        }
        fun startActiveSizeVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(4, numElems, 4)
        fun addInactiveSize(builder: FlatBufferBuilder, inactiveSize: Int) = builder.addOffset(6, inactiveSize, 0)
        fun createInactiveSizeVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            for (i in data.size - 1 downTo 0) {
                builder.addInt(data[i])
            }
            return builder.endVector()
        }
        fun startInactiveSizeVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(4, numElems, 4)
        fun addShape(builder: FlatBufferBuilder, shape: Int) = builder.addOffset(7, shape, 0)
        /**
         * With default 2, addInt skips writing a spacing of 2 unless the builder forces defaults.
         */
        fun addSpacing(builder: FlatBufferBuilder, spacing: Int) = builder.addInt(8, spacing, 2)
        fun addModifierType(builder: FlatBufferBuilder, modifierType: Int) = builder.addOffset(9, modifierType, 0)
        /**
         * Stores UByte values as signed bytes bit for bit; getModifierType converts them back, so
         * 200u reads back as 200u.
         */
        fun createModifierTypeVector(builder: FlatBufferBuilder, data: UByteArray): Int {
            builder.startVector(1, data.size, 1)
            for (i in data.size - 1 downTo 0) {
                builder.addByte(data[i].toByte())
            }
            return builder.endVector()
        }
        fun startModifierTypeVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(1, numElems, 1)
        fun addModifier(builder: FlatBufferBuilder, modifier: Int) = builder.addOffset(10, modifier, 0)
        /**
         * data holds offsets of finished modifier tables. addOffset makes each relative to its
         * slot, so every table must be built before startVector.
         */
        fun createModifierVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            for (i in data.size - 1 downTo 0) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }
        fun startModifierVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(4, numElems, 4)
        /**
         * The returned offset is what a parent's addOffset or the builder's finish takes.
         */
        fun endPagerIndicatorEntity(builder: FlatBufferBuilder): Int {
            return builder.endTable()
        }
        /**
         * Every argument except indicatorNum and spacing is an offset from an earlier create or
         * endVector call. Passing 0 leaves that field absent, because 0 equals the addOffset
         * default.
         */
        fun createPagerIndicatorEntity(builder: FlatBufferBuilder,
                id: Int,
                pagerStateId: Int,
                indicatorNum: Int,
                activeColor: Int,
                inactiveColor: Int,
                activeSize: Int,
                inactiveSize: Int,
                shape: Int,
                spacing: Int,
                modifierType: Int,
                modifier: Int) : Int {
            builder.startTable(11)
            // Fields are added in reverse index order. Readers are unaffected, since each field is
            // found through the vtable by its index.
            addModifier(builder, modifier)
            addModifierType(builder, modifierType)
            addSpacing(builder, spacing)
            addShape(builder, shape)
            addInactiveSize(builder, inactiveSize)
            addActiveSize(builder, activeSize)
            addInactiveColor(builder, inactiveColor)
            addActiveColor(builder, activeColor)
            addIndicatorNum(builder, indicatorNum)
            addPagerStateId(builder, pagerStateId)
            addId(builder, id)
            return endPagerIndicatorEntity(builder)
        }
    }
}
