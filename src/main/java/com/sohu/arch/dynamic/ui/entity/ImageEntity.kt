/*
 * Reads and writes one image table in a FlatBuffers buffer. A reader is positioned by __init or
 * __assign, usually through getRootAsImageEntity. Each getter looks up its field's vtable slot and
 * returns the schema default when the field is absent. The companion's add methods write fields by
 * index between startImageEntity and endImageEntity, and index i pairs with the getter's vtable
 * offset 4 + 2 * i. The defaults match on both sides because the builder, by default, leaves out
 * any field equal to its default.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * FlatBuffers table of an image widget: a url, base64 data or a vector, with its alignment, scale
 * and the actions run while loading and on error.
 */
@ExperimentalUnsignedTypes
@Suppress("unused")
class ImageEntity : Table() {

    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): ImageEntity {
        __init(_i, _bb)
        return this
    }

    val id: String?
        get() {
            // Offset 4 is field 0, the one addId writes. A result of 0 means the field was not
            // stored.
            val o = __offset(4)
            return if (o != 0) __string(o + bb_pos) else null
        }

    val url: String?
        get() {
            val o = __offset(6)
            return if (o != 0) __string(o + bb_pos) else null
        }

    val data: String?
        get() {
            val o = __offset(8)
            return if (o != 0) __string(o + bb_pos) else null
        }

    val vector: VectorEntity?
        get() = getVector(VectorEntity())

    fun getVector(obj: VectorEntity): VectorEntity? {
        val o = __offset(10)
        // __indirect follows the stored relative offset to the child table. Passing a reused obj
        // avoids allocating, while the vector property makes a new VectorEntity on each read.
        return if (o != 0) obj.__assign(__indirect(o + bb_pos), bb) else null
    }

    val alignment: Byte
        get() {
            val o = __offset(12)
            return if (o != 0) bb.get(o + bb_pos) else 0
        }

    val contentScale: Byte
        get() {
            val o = __offset(14)
            return if (o != 0) bb.get(o + bb_pos) else 0
        }

    val fadeIn: Boolean
        get() {
            val o = __offset(16)
            // The default is true, matching addFadeIn. A stored false is kept because it differs
            // from the default, while a true is left out and read back through this branch.
            return if (o != 0) 0.toByte() != bb.get(o + bb_pos) else true
        }

    val alpha: Float
        get() {
            val o = __offset(18)
            // Offset 18 is field 7 (4 + 2 * 7), the index addAlpha uses. An absent field reads as
            // 1.0f.
            return if (o != 0) bb.getFloat(o + bb_pos) else 1.0f
        }

    val onLoading: String?
        get() {
            val o = __offset(20)
            return if (o != 0) __string(o + bb_pos) else null
        }

    val onError: String?
        get() {
            val o = __offset(22)
            return if (o != 0) __string(o + bb_pos) else null
        }

    fun getModifierType(j: Int): UByte {
        val o = __offset(24)
        // Type entries are one byte each, hence j * 1. j must be below modifierTypeLength, because
        // the index is not checked here.
        return if (o != 0) bb.get(__vector(o) + j * 1).toUByte() else 0u
    }

    val modifierTypeLength: Int
        get() {
            val o = __offset(24)
            return if (o != 0) __vector_len(o) else 0
        }

    fun getModifier(obj: Table, j: Int): Table? {
        val o = __offset(26)
        // Each element is a 4-byte offset. Type j from getModifierType tells which table class obj
        // must be for element j.
        return if (o != 0) __union(obj, __vector(o) + j * 4) else null
    }

    fun modifier(obj: Table, j: Int): Table? {
        val o = __offset(26)
        return if (o != 0) __union(obj, __vector(o) + j * 4) else null
    }

    fun modifierLength(): Int {
        val o = __offset(26)
        return if (o != 0) __vector_len(o) else 0
    }

    val log: LogEntity?
        get() = getLog(LogEntity())

    fun getLog(obj: LogEntity): LogEntity? {
        val o = __offset(28)
        return if (o != 0) obj.__init(__indirect(o + bb_pos), bb) else null
    }

    /**
     * Gives a signed view of the type byte: a stored 200 reads as -56.
     */
    fun modifierTypeAt(j: Int): Byte = getModifierType(j).toByte()

    companion object {
        // Calls a method that the FlatBuffers runtime must define, so a runtime without it fails
        // when this is called.
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsImageEntity(_bb: ByteBuffer): ImageEntity = getRootAsImageEntity(_bb, ImageEntity())
        fun getRootAsImageEntity(_bb: ByteBuffer, obj: ImageEntity): ImageEntity {
            // Sets the caller's buffer to little-endian, then adds the root offset stored at
            // position to position itself. For example, an int 12 at position 0 puts the table at
            // byte 12.
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }

        fun createImageEntity(builder: FlatBufferBuilder, id: Int, url: Int, data: Int, vector: Int, alignment: Byte, contentScale: Byte, fadeIn: Boolean, alpha: Float, onLoading: Int, onError: Int, modifierType: Int, modifier: Int, log: Int): Int {
            // Adds the 4-byte fields first and the 1-byte ones last, which keeps alignment padding
            // small. The string, vector and table arguments are offsets returned by earlier
            // builder calls.
            builder.startTable(13)
            addId(builder, id)
            addUrl(builder, url)
            addData(builder, data)
            addVector(builder, vector)
            addAlpha(builder, alpha)
            addOnLoading(builder, onLoading)
            addOnError(builder, onError)
            addModifierType(builder, modifierType)
            addModifier(builder, modifier)
            addLog(builder, log)
            addAlignment(builder, alignment)
            addContentScale(builder, contentScale)
            addFadeIn(builder, fadeIn)
            return endImageEntity(builder)
        }

        // 13 is the field count, so every add call's index must be below 13.
        fun startImageEntity(builder: FlatBufferBuilder) = builder.startTable(13)
        fun addId(builder: FlatBufferBuilder, id: Int) = builder.addOffset(0, id, 0)
        fun addUrl(builder: FlatBufferBuilder, url: Int) = builder.addOffset(1, url, 0)
        fun addData(builder: FlatBufferBuilder, data: Int) = builder.addOffset(2, data, 0)
        fun addVector(builder: FlatBufferBuilder, vector: Int) = builder.addOffset(3, vector, 0)
        fun addAlignment(builder: FlatBufferBuilder, alignment: Byte) = builder.addByte(4, alignment, 0)
        fun addContentScale(builder: FlatBufferBuilder, contentScale: Byte) = builder.addByte(5, contentScale, 0)
        fun addFadeIn(builder: FlatBufferBuilder, fadeIn: Boolean) = builder.addBoolean(6, fadeIn, true)
        fun addAlpha(builder: FlatBufferBuilder, alpha: Float) = builder.addFloat(7, alpha, 1.0)
        fun addOnLoading(builder: FlatBufferBuilder, onLoading: Int) = builder.addOffset(8, onLoading, 0)
        fun addOnError(builder: FlatBufferBuilder, onError: Int) = builder.addOffset(9, onError, 0)
        fun addModifierType(builder: FlatBufferBuilder, modifierType: Int) = builder.addOffset(10, modifierType, 0)
        fun addModifier(builder: FlatBufferBuilder, modifier: Int) = builder.addOffset(11, modifier, 0)
        fun addLog(builder: FlatBufferBuilder, log: Int) = builder.addOffset(12, log, 0)
        fun createModifierTypeVector(builder: FlatBufferBuilder, data: UByteArray): Int {
            builder.startVector(1, data.size, 1)
            // The builder writes from back to front, so adding from the last element down leaves
            // the vector in forward order.
            for (i in data.size - 1 downTo 0) builder.addByte(data[i].toByte())
            return builder.endVector()
        }
        fun createModifierVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            for (i in data.size - 1 downTo 0) builder.addOffset(data[i])
            return builder.endVector()
        }
        fun endImageEntity(builder: FlatBufferBuilder): Int = builder.endTable()
    }
}
