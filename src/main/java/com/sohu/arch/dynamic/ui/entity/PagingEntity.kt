/*
 * Reads and writes one FlatBuffers table of 21 fields describing a paged list: layout values, a
 * union vector of modifiers, page size and prefetch distance, request path and page key, four
 * single-union callbacks and a nested LogEntity. Reading starts at getRootAsPagingEntity, which
 * points an instance at the table inside a ByteBuffer. Each getter then finds its slot through the
 * vtable with __offset and falls back to a default when the slot is absent. Writing goes through
 * the companion: strings, vectors and child tables are built first and their offsets passed in,
 * then createPagingEntity, or startPagingEntity, the add calls and endPagingEntity, yields the
 * table offset.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Suppress("unused")
@ExperimentalUnsignedTypes
class PagingEntity : Table() {

    /**
     * Records the table position and buffer through __reset, which also locates the vtable that
     * every getter consults; the instance holds no field values, only where to read them.
     */
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    /**
     * Returns this so a reused instance can be re-pointed inside one expression, as
     * getRootAsPagingEntity does.
     */
    fun __assign(_i: Int, _bb: ByteBuffer): PagingEntity {
        __init(_i, _bb)
        return this
    }

    val id: String?
        get() {
            // Field index n sits at vtable offset 4 + 2n, so id (0) is at 4, pageSize (8) at 20
            // and log (20) at 44; a zero from __offset means the field was never written.
            val o = __offset(4); return if (o != 0) __string(o + bb_pos) else null
        }
    /**
     * Exposes the stored UTF-8 bytes of id without building a String.
     */
    val idAsByteBuffer: ByteBuffer? get() = __vector_as_bytebuffer(4, 1)
    fun idInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 4, 1)
    /**
     * layout
     */
    val verticalArrangement: Byte
        get() {
            val o = __offset(6); return if (o != 0) bb.get(o + bb_pos) else 0
        }
    val horizontalAlignment: Float
        get() {
            // An absent alignment reads as -1.0f, the same default addHorizontalAlignment skips
            // writing, so a written -1.0f and a missing field look alike.
            val o = __offset(8); return if (o != 0) bb.getFloat(o + bb_pos) else -1.0f
        }
    val contentPadding: Int
        get() {
            val o = __offset(10); return if (o != 0) bb.getInt(o + bb_pos) else 0
        }
    val reverseLayout: Boolean
        get() {
            // Stored as one byte: any nonzero byte is true, and an absent field is false.
            val o = __offset(12); return o != 0 && 0.0.toInt() != bb.get(o + bb_pos).toInt()
        }
    val divider: String?
        get() {
            val o = __offset(14); return if (o != 0) __string(o + bb_pos) else null
        }
    val dividerAsByteBuffer: ByteBuffer get() = __vector_as_bytebuffer(14, 1)
    fun dividerInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 14, 1)
    fun getModifierType(j: Int): UByte {
        // Union tags are one byte each, so tag j lies j bytes past the vector start; j is not
        // range-checked and must stay below modifierTypeLength.
        val o = __offset(16); return if (o != 0) bb.get(__vector(o) + j * 1).toUByte() else 0u
    }

    val modifierTypeLength: Int
        get() {
            val o = __offset(16); return if (o != 0) __vector_len(o) else 0
        }
    val modifierTypeAsByteBuffer: ByteBuffer get() = __vector_as_bytebuffer(16, 1)
    fun modifierTypeInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 16, 1)
    /**
     * Element j is a 4-byte offset that __union follows to re-point obj; the tag from
     * getModifierType(j) decides which table class obj must be.
     */
    fun getModifier(obj: Table, j: Int): Table? {
        val o = __offset(18);
        return if (o != 0) __union(obj, __vector(o) + j * 4) else null
    }

    val modifierLength: Int
        get() {
            val o = __offset(18); return if (o != 0) __vector_len(o) else 0
        }
    val pageSize: Int
        get() {
            // An absent page size reads as 20 and an absent prefetch distance as 2, matching the
            // defaults in addPageSize and addPrefetchDistance.
            val o = __offset(20); return if (o != 0) bb.getInt(o + bb_pos) else 20
        }
    val prefetchDistance: Int
        get() {
            val o = __offset(22); return if (o != 0) bb.getInt(o + bb_pos) else 2
        }
    val requestPath: String?
        get() {
            val o = __offset(24); return if (o != 0) __string(o + bb_pos) else null
        }
    val requestPathAsByteBuffer: ByteBuffer get() = __vector_as_bytebuffer(24, 1)
    fun requestPathInByteBuffer(_bb: ByteBuffer): ByteBuffer =
        __vector_in_bytebuffer(_bb, 24, 1)

    val requestPageKey: String?
        get() {
            val o = __offset(26); return if (o != 0) __string(o + bb_pos) else null
        }
    val requestPageKeyAsByteBuffer: ByteBuffer get() = __vector_as_bytebuffer(26, 1)
    fun requestPageKeyInByteBuffer(_bb: ByteBuffer): ByteBuffer =
        __vector_in_bytebuffer(_bb, 26, 1)

    /**
     * function
     */
    val onLoadingType: UByte
        get() {
            // Each callback is a union split over a tag slot and a value slot; tag 0 is the
            // FlatBuffers NONE value and is also the result when the slot is absent.
            val o = __offset(28); return if (o != 0) bb.get(o + bb_pos).toUByte() else 0u
        }
    /**
     * The union offset is read straight from the slot rather than through a vector, then __union
     * re-points obj; pass an instance of the class the onLoadingType tag names.
     */
    fun getOnLoading(obj: Table): Table? {
        val o = __offset(30); return if (o != 0) __union(obj, o + bb_pos) else null
    }

    val onRetryType: UByte
        get() {
            val o = __offset(32); return if (o != 0) bb.get(o + bb_pos).toUByte() else 0u
        }
    fun getOnRetry(obj: Table): Table? {
        val o = __offset(34); return if (o != 0) __union(obj, o + bb_pos) else null
    }

    val onErrorType: UByte
        get() {
            val o = __offset(36); return if (o != 0) bb.get(o + bb_pos).toUByte() else 0u
        }
    fun getOnError(obj: Table): Table? {
        val o = __offset(38); return if (o != 0) __union(obj, o + bb_pos) else null
    }

    val noMoreDataType: UByte
        get() {
            val o = __offset(40); return if (o != 0) bb.get(o + bb_pos).toUByte() else 0u
        }
    fun getNoMoreData(obj: Table): Table? {
        val o = __offset(42); return if (o != 0) __union(obj, o + bb_pos) else null
    }

    /**
     * __indirect turns the stored offset into the child table position, and the caller's obj is
     * re-pointed there so one instance can serve many reads.
     */
    fun log(obj: LogEntity): LogEntity? {
        val o = __offset(44); return if (o != 0) obj.__init(__indirect(o + bb_pos), bb) else null
    }

    /**
     * Allocates a new LogEntity on each access.
     */
    val log: LogEntity?
        get() = log(LogEntity())

    companion object {
        // Referencing this runtime constant only compiles and links when the FlatBuffers library
        // in use defines it.
        fun validateVersion() {
            Constants.FLATBUFFERS_2_0_0()
        }

        fun getRootAsPagingEntity(_bb: ByteBuffer): PagingEntity = getRootAsPagingEntity(
            _bb,
            PagingEntity()
        )

        fun getRootAsPagingEntity(_bb: ByteBuffer, obj: PagingEntity): PagingEntity {
            // Forces little-endian order on the caller's buffer, then adds the root offset stored
            // at position to position; position 0 holding 12 puts the table at 12.
            _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(
                _bb.getInt(
                    _bb.position()
                ) + _bb.position(), _bb
            ))
        }

        fun createPagingEntity(
            builder: FlatBufferBuilder,
            idOffset: Int,
            verticalArrangement: Byte,
            horizontalAlignment: Float,
            contentPadding: Int,
            reverseLayout: Boolean,
            dividerOffset: Int,
            modifierTypeOffset: Int,
            modifierOffset: Int,
            pageSize: Int,
            prefetchDistance: Int,
            requestPathOffset: Int,
            requestPageKeyOffset: Int,
            onLoadingType: UByte,
            onLoadingOffset: Int,
            onRetryType: UByte,
            onRetryOffset: Int,
            onErrorType: UByte,
            onErrorOffset: Int,
            noMoreDataType: UByte,
            noMoreDataOffset: Int,
            logOffset: Int
        ): Int {
            // Adds 4-byte fields before 1-byte tags, booleans and bytes to reduce alignment
            // padding; slot numbers, not call order, decide where readers find each field.
            builder.startTable(21); addLog(builder, logOffset); addNoMoreData(
                builder,
                noMoreDataOffset
            ); addOnError(builder, onErrorOffset); addOnRetry(
                builder,
                onRetryOffset
            ); addOnLoading(builder, onLoadingOffset); addRequestPageKey(
                builder,
                requestPageKeyOffset
            ); addRequestPath(builder, requestPathOffset); addPrefetchDistance(
                builder,
                prefetchDistance
            ); addPageSize(builder, pageSize); addModifier(
                builder,
                modifierOffset
            ); addModifierType(builder, modifierTypeOffset); addDivider(
                builder,
                dividerOffset
            ); addContentPadding(builder, contentPadding); addHorizontalAlignment(
                builder,
                horizontalAlignment
            ); addId(builder, idOffset); addNoMoreDataType(
                builder,
                noMoreDataType
            ); addOnErrorType(builder, onErrorType); addOnRetryType(
                builder,
                onRetryType
            ); addOnLoadingType(builder, onLoadingType); addReverseLayout(
                builder,
                reverseLayout
            ); addVerticalArrangement(builder, verticalArrangement); return endPagingEntity(builder)
        }

        // Opens a table of 21 slots, indices 0 to 20; strings, vectors and child tables must
        // already be built, since the builder rejects them while a table is open.
        fun startPagingEntity(builder: FlatBufferBuilder): Unit =
            builder.startTable(21)

        // An add call stores nothing when the value equals its default unless the builder forces
        // defaults, so an offset of 0 leaves the field absent and the reader returns null.
        fun addId(builder: FlatBufferBuilder, id: Int): Unit =
            builder.addOffset(0, id, 0)

        fun addVerticalArrangement(builder: FlatBufferBuilder, verticalArrangement: Byte): Unit =
            builder.addByte(1, verticalArrangement, 0)

        // Float defaults are passed as Double; a value equal to -1.0 is not stored.
        fun addHorizontalAlignment(builder: FlatBufferBuilder, horizontalAlignment: Float): Unit =
            builder.addFloat(2, horizontalAlignment, -1.0)

        fun addContentPadding(builder: FlatBufferBuilder, contentPadding: Int): Unit =
            builder.addInt(3, contentPadding, 0)

        fun addReverseLayout(builder: FlatBufferBuilder, reverseLayout: Boolean): Unit =
            builder.addBoolean(4, reverseLayout, false)

        fun addDivider(builder: FlatBufferBuilder, divider: Int): Unit =
            builder.addOffset(5, divider, 0)

        fun addModifierType(builder: FlatBufferBuilder, modifierType: Int): Unit =
            builder.addOffset(6, modifierType, 0)

        // The builder fills its buffer from the end backwards, so elements go in reversed to keep
        // data[0] first; [3, 1] adds 1 then 3 and reads back 3 at index 0.
        fun createModifierTypeVector(builder: FlatBufferBuilder, data: UByteArray): Int {
            builder.startVector(1, data.size, 1); for (i in data.indices.reversed()) builder.addByte(
                data[i].toByte()
            ); return builder.endVector()
        }

        fun startModifierTypeVector(builder: FlatBufferBuilder, numElems: Int): Unit =
            builder.startVector(1, numElems, 1)

        fun addModifier(builder: FlatBufferBuilder, modifier: Int): Unit =
            builder.addOffset(7, modifier, 0)

        // Filled in reverse like the tag vector; entry i must be the offset of an already built
        // table whose tag is entry i of the type vector.
        fun createModifierVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4); for (i in data.indices.reversed()) builder.addOffset(
                data[i]
            ); return builder.endVector()
        }

        fun startModifierVector(builder: FlatBufferBuilder, numElems: Int): Unit =
            builder.startVector(4, numElems, 4)

        fun addPageSize(builder: FlatBufferBuilder, pageSize: Int): Unit =
            builder.addInt(8, pageSize, 20)

        fun addPrefetchDistance(builder: FlatBufferBuilder, prefetchDistance: Int): Unit =
            builder.addInt(9, prefetchDistance, 2)

        fun addRequestPath(builder: FlatBufferBuilder, requestPath: Int): Unit =
            builder.addOffset(10, requestPath, 0)

        fun addRequestPageKey(builder: FlatBufferBuilder, requestPageKey: Int): Unit =
            builder.addOffset(11, requestPageKey, 0)

        // The default tag 0 is not stored, so an absent onLoadingType reads as 0.
        fun addOnLoadingType(builder: FlatBufferBuilder, onLoadingType: UByte): Unit =
            builder.addByte(12, onLoadingType.toByte(), 0u.toByte().toInt())

        fun addOnLoading(builder: FlatBufferBuilder, onLoading: Int): Unit =
            builder.addOffset(13, onLoading, 0)

        fun addOnRetryType(builder: FlatBufferBuilder, onRetryType: UByte): Unit =
            builder.addByte(14, onRetryType.toByte(), 0u.toByte().toInt())

        fun addOnRetry(builder: FlatBufferBuilder, onRetry: Int): Unit =
            builder.addOffset(15, onRetry, 0)

        fun addOnErrorType(builder: FlatBufferBuilder, onErrorType: UByte): Unit =
            builder.addByte(16, onErrorType.toByte(), 0u.toByte().toInt())

        fun addOnError(builder: FlatBufferBuilder, onError: Int): Unit =
            builder.addOffset(17, onError, 0)

        fun addNoMoreDataType(builder: FlatBufferBuilder, noMoreDataType: UByte): Unit =
            builder.addByte(18, noMoreDataType.toByte(), 0u.toByte().toInt())

        fun addNoMoreData(builder: FlatBufferBuilder, noMoreData: Int): Unit =
            builder.addOffset(19, noMoreData, 0)

        fun addLog(builder: FlatBufferBuilder, log: Int): Unit = builder.addOffset(20, log, 0)
        // Closes the table opened by startPagingEntity and returns its offset for a parent table
        // or for finishing the buffer.
        fun endPagingEntity(builder: FlatBufferBuilder): Int = builder.endTable()
    }
}
