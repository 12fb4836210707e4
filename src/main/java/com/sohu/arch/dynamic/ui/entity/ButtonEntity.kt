/*
 * Reads and writes a button description stored in a FlatBuffers binary. A reader is first
 * positioned with getRootAsButtonEntity or assign. After that, each property finds its field
 * through the table's vtable and returns either the stored value or a fixed default when the field
 * is absent. The companion object builds the same layout: nested strings, vectors and subtables
 * are written first, and their offsets are then passed to the add calls made between
 * startButtonEntity and endButtonEntity. Content and modifier are union vectors, and each is
 * paired by index with a byte vector of type tags.
 */
package com.sohu.arch.dynamic.ui.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A read cursor over one table that holds only the buffer and the table position, so one instance
 * can be moved to other tables with assign instead of allocating a new one.
 */
@ExperimentalUnsignedTypes
@Suppress("unused")
@StabilityInferred(parameters = 0)
class ButtonEntity : Table() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    /**
     * Does the same as __init but returns this, so a reused instance can be positioned and read in
     * one expression.
     */
    fun assign(_i: Int, _bb: ByteBuffer): ButtonEntity {
        __init(_i, _bb)
        return this
    }

    /**
     * Slot n sits at vtable offset 4 + 2n, so id (slot 0) is at 4 and log (slot 14) is at 32.
     * __offset yields 0 when the field was not written, which maps to null here.
     */
    val id: String?
        get() {
            val o = __offset(4)
            return if (o != 0) __string(o + bb_pos) else null
        }
    /**
     * Exposes the id's UTF-8 bytes as a ByteBuffer of 1-byte elements instead of decoding a
     * String.
     */
    val idAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(4, 1)

    fun getIdInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 4, 1)
    }

    /**
     * Stored as one byte, where any nonzero value is true. An absent field reads as true, matching
     * the default passed to addEnabled, because the builder leaves out a value equal to its
     * default.
     */
    val enabled: Boolean
        get() {
            val o = __offset(6)
            return if (o != 0) 0.toByte() != bb[o + bb_pos] else true
        }
    /**
     * Allocates a new Padding on every read; call contentPadding(obj) with a kept instance to
     * avoid that.
     */
    val contentPadding: Padding?
        get() = contentPadding(Padding())

    /**
     * __indirect follows the stored relative offset to the subtable, and obj is pointed there and
     * returned.
     */
    fun contentPadding(obj: Padding): Padding? {
        val o = __offset(8)
        return if (o != 0) obj.__assign(__indirect(o + bb_pos), bb) else null
    }

    val backgroundColor: String? get() {
        val o = __offset(10)
        return if (o != 0) __string(o + bb_pos) else null
    }

    val backgroundColorAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(10, 1)

    fun getBackgroundColorInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 10, 1)
    }

    val contentColor: String?
        get() {
            val o = __offset(12)
            return if (o != 0) __string(o + bb_pos) else null
        }
    val contentColorAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(12, 1)

    fun getContentColorInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 12, 1)
    }

    val disabledBackgroundColor: String?
        get() {
            val o = __offset(14)
            return if (o != 0) __string(o + bb_pos) else null
        }
    val disabledBackgroundColorAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(14, 1)

    fun getDisabledBackgroundColorInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 14, 1)
    }

    val disabledContentColor: String?
        get() {
            val o = __offset(16)
            return if (o != 0) __string(o + bb_pos) else null
        }
    val disabledContentColorAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(16, 1)

    fun getDisabledContentColorInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 16, 1)
    }

    /**
     * A missing field means either 2 was written or the field was skipped, and both read as 2, the
     * same default that addDefaultElevation uses. pressedElevation and disabledElevation work the
     * same way with 8 and 0.
     */
    val defaultElevation: Int
        get() {
            val o = __offset(18)
            return if (o != 0) bb.getInt(o + bb_pos) else 2
        }
    val pressedElevation: Int
        get() {
            val o = __offset(20)
            return if (o != 0) bb.getInt(o + bb_pos) else 8
        }
    val disabledElevation: Int
        get() {
            val o = __offset(22)
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }

    /**
     * Reads the j-th 1-byte union tag. j is not checked against contentTypeLength, so callers must
     * keep it below that length. Returns 0 when the vector is absent.
     */
    fun getContentType(j: Int): UByte {
        val o = __offset(24)
        return if (o != 0) bb.get(__vector(o) + j * 1).toUByte() else 0.toUByte()
    }

    val contentTypeLength: Int
        get() {
            val o = __offset(24)
            return if (o != 0) __vector_len(o) else 0
        }
    val contentTypeAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(24, 1)

    fun getContentTypeInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 24, 1)
    }

    /**
     * Each element is a 4-byte offset, and __union points obj at the table for element j. The
     * caller must pass an instance of the Table subclass that matches getContentType(j) for the
     * same j, because the bytes are read as that type.
     */
    fun getContent(obj: Table, j: Int): Table? {
        val o = __offset(26)
        return if (o != 0) {
            __union(obj, __vector(o) + j * 4)
        } else null
    }

    val contentLength: Int
        get() {
            val o = __offset(26)
            return if (o != 0) __vector_len(o) else 0
        }

    /**
     * This tag vector is paired with the modifier vector by index and is read the same way as
     * getContentType.
     */
    fun getModifierType(j: Int): UByte {
        val o = __offset(28)
        return if (o != 0) bb.get(__vector(o) + j * 1).toUByte() else 0.toUByte()
    }

    val modifierTypeLength: Int
        get() {
            val o = __offset(28)
            return if (o != 0) __vector_len(o) else 0
        }
    val modifierTypeAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(28, 1)

    fun getModifierTypeInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 28, 1)
    }

    fun getModifier(obj: Table, j: Int): Table? {
        val o = __offset(30)
        return if (o != 0) {
            __union(obj, __vector(o) + j * 4)
        } else null
    }

    val modifierLength: Int
        get() {
            val o = __offset(30)
            return if (o != 0) __vector_len(o) else 0
        }

    val log: LogEntity? get() = getLog(LogEntity())

    /**
     * Reuses obj in the same way as contentPadding; the log property allocates a new LogEntity
     * each time.
     */
    fun getLog(obj: LogEntity): LogEntity? {
        val o = __offset(32)
        return if (o != 0) obj.__init(__indirect(o + bb_pos), bb) else null
    }

    companion object {
        fun getRootAsButtonEntity(_bb: ByteBuffer): ButtonEntity = getRootAsButtonEntity(_bb, ButtonEntity())
        fun getRootAsButtonEntity(_bb: ByteBuffer, obj: ButtonEntity): ButtonEntity {
            // Switches the caller's buffer to little-endian, the order FlatBuffers uses, then adds
            // the root offset stored at the current position to that position. With position 0 and
            // a stored 12, the table starts at byte 12.
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return obj.assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }

        /**
         * Calls a constant method from the FlatBuffers runtime, so a runtime without that method
         * fails at this call.
         */
        fun checkVersion() {
            Constants.FLATBUFFERS_2_0_0()
        }

        /**
         * Every offset argument must already be built, because nothing else can be created while
         * the table is open. A slot whose offset is 0 is skipped and reads back as absent.
         */
        fun createButtonEntity(
            builder: FlatBufferBuilder, idOffset: Int, enabled: Boolean,
            contentPaddingOffset: Int, backgroundColorOffset: Int, contentColorOffset: Int,
            disabledBackgroundColorOffset: Int, disabledContentColorOffset: Int,
            defaultElevation: Int, pressedElevation: Int, disabledElevation: Int,
            contentTypeOffset: Int, contentOffset: Int, modifierTypeOffset: Int,
            modifierOffset: Int, logOffset: Int
        ): Int {
            // Uses fifteen slots, one per field. The 4-byte offsets and ints are added before the
            // 1-byte enabled flag, so the flag does not force padding between wider fields.
            builder.startTable(15)
            addLog(builder, logOffset)
            addModifier(builder, modifierOffset)
            addModifierType(builder, modifierTypeOffset)
            addContent(builder, contentOffset)
            addContentType(builder, contentTypeOffset)
            addDisabledElevation(builder, disabledElevation)
            addPressedElevation(builder, pressedElevation)
            addDefaultElevation(builder, defaultElevation)
            addDisabledContentColor(builder, disabledContentColorOffset)
            addDisabledBackgroundColor(builder, disabledBackgroundColorOffset)
            addContentColor(builder, contentColorOffset)
            addBackgroundColor(builder, backgroundColorOffset)
            addContentPadding(builder, contentPaddingOffset)
            addId(builder, idOffset)
            addEnabled(builder, enabled)
            return endButtonEntity(builder)
        }

        /**
         * For building by hand: build the children first, call this, make any add calls in any
         * order, then call endButtonEntity.
         */
        fun startButtonEntity(builder: FlatBufferBuilder) = builder.startTable(15)
        fun addId(builder: FlatBufferBuilder, id: Int) =
            builder.addOffset(0, id, 0)

        fun addEnabled(builder: FlatBufferBuilder, enabled: Boolean) =
            builder.addBoolean(1, enabled, true)

        fun addContentPadding(builder: FlatBufferBuilder, contentPadding: Int) =
            builder.addOffset(2, contentPadding, 0)

        fun addBackgroundColor(builder: FlatBufferBuilder, backgroundColor: Int) =
            builder.addOffset(3, backgroundColor, 0)

        fun addContentColor(builder: FlatBufferBuilder, contentColor: Int) =
            builder.addOffset(4, contentColor, 0)

        fun addDisabledBackgroundColor(builder: FlatBufferBuilder, disabledBackgroundColor: Int) =
            builder.addOffset(5, disabledBackgroundColor, 0)

        fun addDisabledContentColor(builder: FlatBufferBuilder, disabledContentColor: Int) =
            builder.addOffset(6, disabledContentColor, 0)

        /**
         * The third argument is the default. A value equal to it is not stored, and the reader
         * falls back to the same number.
         */
        fun addDefaultElevation(builder: FlatBufferBuilder, defaultElevation: Int) =
            builder.addInt(7, defaultElevation, 2)

        fun addPressedElevation(builder: FlatBufferBuilder, pressedElevation: Int) =
            builder.addInt(8, pressedElevation, 8)

        fun addDisabledElevation(builder: FlatBufferBuilder, disabledElevation: Int) =
            builder.addInt(9, disabledElevation, 0)

        fun addContentType(builder: FlatBufferBuilder, contentType: Int) =
            builder.addOffset(10, contentType, 0)

        fun createContentTypeVector(
            builder: FlatBufferBuilder, data: UByteArray
        ): Int {
            // Elements are added last to first because the builder fills its buffer from the back.
            // For data [3, 5] it adds 5 and then 3, so index 0 ends up first.
            builder.startVector(1, data.size, 1)
            for (i in data.indices.reversed()) {
                builder.addByte(data[i].toByte())
            }
            return builder.endVector()
        }

        /**
         * After this, add numElems bytes in reverse order and close with builder.endVector().
         */
        fun startContentTypeVector(builder: FlatBufferBuilder, numElems: Int) =
            builder.startVector(1, numElems, 1)

        fun addContent(builder: FlatBufferBuilder, content: Int) =
            builder.addOffset(11, content, 0)

        fun createContentVector(
            builder: FlatBufferBuilder, data: IntArray
        ): Int {
            // addOffset turns each absolute offset into one relative to its slot, which is why the
            // union tables must be finished before this vector starts.
            builder.startVector(4, data.size, 4)
            for (i in data.indices.reversed()) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }

        fun startContentVector(builder: FlatBufferBuilder, numElems: Int) =
            builder.startVector(4, numElems, 4)

        fun addModifierType(builder: FlatBufferBuilder, modifierType: Int) =
            builder.addOffset(12, modifierType, 0)

        fun createModifierTypeVector(
            builder: FlatBufferBuilder, data: UByteArray
        ): Int {
            builder.startVector(1, data.size, 1)
            for (i in data.indices.reversed()) {
                builder.addByte(data[i].toByte())
            }
            return builder.endVector()
        }

        fun startModifierTypeVector(builder: FlatBufferBuilder, numElems: Int) =
            builder.startVector(1, numElems, 1)

        fun addModifier(builder: FlatBufferBuilder, modifier: Int) =
            builder.addOffset(13, modifier, 0)

        fun createModifierVector(
            builder: FlatBufferBuilder, data: IntArray
        ): Int {
            builder.startVector(4, data.size, 4)
            for (i in data.indices.reversed()) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }

        fun startModifierVector(builder: FlatBufferBuilder, numElems: Int) =
            builder.startVector(4, numElems, 4)

        fun addLog(builder: FlatBufferBuilder, log: Int) =
            builder.addOffset(14, log, 0)

        /**
         * Closes the open table, writes its vtable, and returns its offset for use as a field or
         * as the buffer root.
         */
        fun endButtonEntity(builder: FlatBufferBuilder): Int {
            return builder.endTable()
        }
    }
}
