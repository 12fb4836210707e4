/*
 * Reads and writes a FlatBuffers table of swipe-refresh settings: an id, flags and sizes, a
 * refresh URL, a union vector of modifiers, a string vector of triggers and a nested LogEntity.
 * Readers start from getRootAsSwipeRefreshEntity, which binds an instance to a buffer position.
 * Each getter then looks up its field through the table's vtable and returns the schema default
 * when the field is absent. Writers must build strings, vectors and the log table first, then open
 * the table with startTable(11), add fields, and close it with endSwipeRefreshEntity, in that
 * order.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.ExperimentalUnsignedTypes

@ExperimentalUnsignedTypes
class SwipeRefreshEntity : Table() {

    /**
     * Rebinds this accessor to the table at byte index _i of _bb, so one instance can be reused
     * across many tables.
     */
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    /**
     * Same as __init but returns this, letting callers reuse an object in a single expression.
     */
    fun __assign(_i: Int, _bb: ByteBuffer): SwipeRefreshEntity {
        __init(_i, _bb)
        return this
    }

    val id: String?
        get() {
            // Vtable slot n is read at offset 4 + 2n, so slot 0 (id) is 4 and slot 10 (log) is 24;
            // a result of 0 means the field was not written.
            val o = __offset(4)
            return if (o != 0) {
                __string(o + bb_pos)
            } else {
                null
            }
        }
    /**
     * Exposes the raw UTF-8 bytes of id without building a String; element size is 1.
     */
    val idAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(4, 1)
    fun getIdInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 4, 1)
    val swipeEnabled: Boolean
        get() {
            val o = __offset(6)
            // Any nonzero stored byte reads as true, and an absent field reads as the default
            // true.
            return if (o != 0) 0.toByte().toUInt() != bb.get(o + bb_pos).toUInt() else true
        }
    val refreshTriggerDistance: Int
        get() {
            val o = __offset(8)
            // A writer passing 80 stores nothing, because it matches the default, and this getter
            // then takes the o == 0 branch and still returns 80.
            return if (o != 0) bb.getInt(o + bb_pos) else 80
        }
    val indicatorAlignment: Byte
        get() {
            val o = __offset(10)
            return if (o != 0) bb.get(o + bb_pos) else 1
        }
    val indicatorPadding: Int
        get() {
            val o = __offset(12)
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }
    val clipIndicatorToPadding: Boolean
        get() {
            val o = __offset(14)
            return if (o != 0) 0.toByte().toUInt() != bb.get(o + bb_pos).toUInt() else true
        }
    val refreshUrl: String?
        get() {
            val o = __offset(16)
            return if (o != 0) {
                __string(o + bb_pos)
            } else {
                null
            }
        }
    val refreshUrlAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(16, 1)
    fun getRefreshUrlInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 16, 1)
    /**
     * Returns the union type tag of modifier j; j is expected to be in 0 until modifierTypeLength,
     * and this tag tells which table type to pass to getModifier for the same j.
     */
    fun getModifierType(j: Int): UByte {
        val o = __offset(18)
        return if (o != 0) bb.get(__vector(o) + j * 1).toUByte() else 0u
    }

    val modifierTypeLength: Int
        get() {
            val o = __offset(18)
            return if (o != 0) __vector_len(o) else 0
        }
    val modifierTypeAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(18, 1)
    fun getModifierTypeInByteBuffer(_bb: ByteBuffer): ByteBuffer =
        __vector_in_bytebuffer(_bb, 18, 1)

    /**
     * Fills obj with the table at modifier slot j; element slots are 4-byte offsets, so entry j
     * sits at vector start + 4j.
     */
    fun getModifier(obj: Table, j: Int): Table? {
        val o = __offset(20)
        return if (o != 0) {
            __union(obj, __vector(o) + j * 4)
        } else {
            null
        }
    }

    val modifierLength: Int
        get() {
            val o = __offset(20)
            return if (o != 0) __vector_len(o) else 0
        }

    /**
     * Each element is a 4-byte offset to a string, which __string follows and decodes.
     */
    fun getTrigger(j: Int): String? {
        val o = __offset(22)
        return if (o != 0) {
            __string(__vector(o) + j * 4)
        } else {
            null
        }
    }

    val triggerLength: Int
        get() {
            val o = __offset(22)
            return if (o != 0) __vector_len(o) else 0
        }

    /**
     * Initialises the caller's obj at the nested table the offset points to, avoiding an
     * allocation when obj is reused.
     */
    fun getLog(obj: LogEntity): LogEntity? {
        val o = __offset(24)
        return if (o != 0) {
            obj.__init(__indirect(o + bb_pos), bb)
        } else {
            null
        }
    }

    /**
     * Allocates a new LogEntity on every read; call getLog with a kept object in loops.
     */
    val log: LogEntity?
        get() = getLog(LogEntity())

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()

        fun getRootAsSwipeRefreshEntity(_bb: ByteBuffer): SwipeRefreshEntity =
            getRootAsSwipeRefreshEntity(_bb, SwipeRefreshEntity())

        fun getRootAsSwipeRefreshEntity(
            _bb: ByteBuffer,
            obj: SwipeRefreshEntity
        ): SwipeRefreshEntity {
            // The first 4 bytes at the buffer position hold the root table's offset from that
            // position, so position 0 with value 12 puts the table at byte 12.
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }

        fun createSwipeRefreshEntity(
            builder: FlatBufferBuilder,
            idOffset: Int,
            swipeEnabled: Boolean,
            refreshTriggerDistance: Int,
            indicatorAlignment: Byte,
            indicatorPadding: Int,
            clipIndicatorToPadding: Boolean,
            refreshUrlOffset: Int,
            modifierTypeOffset: Int,
            modifierOffset: Int,
            triggerOffset: Int,
            logOffset: Int
        ): Int {
            // Adds 4-byte offsets and ints before the 1-byte fields so the builder inserts less
            // alignment padding; all offsets passed in must already be finished.
            builder.startTable(11)
            addLog(builder, logOffset)
            addTrigger(builder, triggerOffset)
            addModifier(builder, modifierOffset)
            addModifierType(builder, modifierTypeOffset)
            addRefreshUrl(builder, refreshUrlOffset)
            addIndicatorPadding(builder, indicatorPadding)
            addRefreshTriggerDistance(builder, refreshTriggerDistance)
            addId(builder, idOffset)
            addClipIndicatorToPadding(builder, clipIndicatorToPadding)
            addIndicatorAlignment(builder, indicatorAlignment)
            addSwipeEnabled(builder, swipeEnabled)
            return endSwipeRefreshEntity(builder)
        }

        // 11 is the field count and matches the highest slot index, 10 (log), plus one.
        fun startSwipeRefreshEntity(builder: FlatBufferBuilder) = builder.startTable(11)
        fun addId(builder: FlatBufferBuilder, id: Int) = builder.addOffset(0, id, 0)
        // The builder skips writing a value equal to its default (true here), and the reader
        // supplies the default back.
        fun addSwipeEnabled(builder: FlatBufferBuilder, swipeEnabled: Boolean) =
            builder.addBoolean(1, swipeEnabled, true)

        fun addRefreshTriggerDistance(builder: FlatBufferBuilder, refreshTriggerDistance: Int) =
            builder.addInt(2, refreshTriggerDistance, 80)

        fun addIndicatorAlignment(builder: FlatBufferBuilder, indicatorAlignment: Byte) =
            builder.addByte(3, indicatorAlignment, 1)

        fun addIndicatorPadding(builder: FlatBufferBuilder, indicatorPadding: Int) =
            builder.addInt(4, indicatorPadding, 0)

        fun addClipIndicatorToPadding(builder: FlatBufferBuilder, clipIndicatorToPadding: Boolean) =
            builder.addBoolean(5, clipIndicatorToPadding, true)

        fun addRefreshUrl(builder: FlatBufferBuilder, refreshUrl: Int) =
            builder.addOffset(6, refreshUrl, 0)

        fun addModifierType(builder: FlatBufferBuilder, modifierType: Int) =
            builder.addOffset(7, modifierType, 0)

        fun createModifierTypeVector(builder: FlatBufferBuilder, data: UByteArray): Int {
            builder.startVector(1, data.size, 1)
            // Vector elements are written back to front.
            for (i in data.size - 1 downTo 0) {
                builder.addByte(data[i].toByte())
            }
            return builder.endVector()
        }

        fun startModifierTypeVector(builder: FlatBufferBuilder, numElems: Int) =
            builder.startVector(1, numElems, 1)

        fun addModifier(builder: FlatBufferBuilder, modifier: Int) =
            builder.addOffset(8, modifier, 0)

        // data holds offsets of finished modifier tables, stored in the same order as the
        // modifierType tags.
        fun createModifierVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            for (i in data.size - 1 downTo 0) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }

        // After this call, add exactly numElems offsets in reverse order, then call
        // builder.endVector to get the vector offset.
        fun startModifierVector(builder: FlatBufferBuilder, numElems: Int) =
            builder.startVector(4, numElems, 4)

        fun addTrigger(builder: FlatBufferBuilder, trigger: Int) =
            builder.addOffset(9, trigger, 0)

        fun createTriggerVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            for (i in data.size - 1 downTo 0) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }

        fun startTriggerVector(builder: FlatBufferBuilder, numElems: Int) =
            builder.startVector(4, numElems, 4)

        fun addLog(builder: FlatBufferBuilder, log: Int) = builder.addOffset(10, log, 0)
        // Writes the vtable and returns the table's offset, to be passed to builder.finish or to a
        // parent table.
        fun endSwipeRefreshEntity(builder: FlatBufferBuilder): Int = builder.endTable()
    }
}
