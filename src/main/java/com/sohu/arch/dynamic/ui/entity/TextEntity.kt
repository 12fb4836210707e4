/*
 * Reads and writes one text-style table in a FlatBuffers buffer. The reader side is a view:
 * getRootAsTextEntity or __assign point it at a table position in a ByteBuffer. Each property then
 * looks its field up through the vtable on every access and returns the schema default when the
 * field is absent. The writer side in the companion runs inside one startTable/endTable span on a
 * FlatBufferBuilder. Strings, vectors and the log table must be built beforehand and passed in as
 * offsets.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@ExperimentalUnsignedTypes
class TextEntity : Table() {

    /**
     * Rebinds this view to the table at absolute position _i in _bb, so one instance can be reused
     * across many tables without new allocations.
     */
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    /**
     * Same as __init but returns this, which lets getRootAsTextEntity hand back the bound object
     * in one expression.
     */
    fun __assign(_i: Int, _bb: ByteBuffer): TextEntity {
        __init(_i, _bb)
        return this
    }

    /**
     * Field 0 sits at vtable slot 4 (4 + 2 × field index). __offset returns 0 when the field is
     * absent, giving null; otherwise __string follows the stored offset and decodes the UTF-8
     * bytes.
     */
    val id: String?
        get() {
            val o = __offset(4)
            return if (o != 0) __string(o + bb_pos) else null
        }

    /**
     * Exposes the raw id bytes as a slice of the buffer without decoding them; element size is 1
     * because a string is a byte vector.
     */
    val idAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(4, 1)

    /**
     * Same bytes, but positioned inside the caller-supplied buffer _bb instead of a new slice.
     */
    fun getIdInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 4, 1)
    val text: String?
        get() {
            val o = __offset(6)
            return if (o != 0) __string(o + bb_pos) else null
        }

    val textAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(6, 1)

    fun getTextInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 6, 1)
    val color: String?
        get() {
            val o = __offset(8)
            return if (o != 0) __string(o + bb_pos) else null
        }

    val colorAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(8, 1)

    fun getColorInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 8, 1)
    /**
     * Field 3 at slot 10. An absent field returns 16, the same default addFontSize skips writing,
     * so writer and reader agree when 16 is passed.
     */
    val fontSize: Int
        get() {
            val o = __offset(10)
            return if (o != 0) bb.getInt(o + bb_pos) else 16
        }
    val fontStyle: Byte
        get() {
            val o = __offset(12)
            return if (o != 0) bb.get(o + bb_pos) else 0
        }
    val fontWeight: Int
        get() {
            val o = __offset(14)
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }
    val fontFamily: String?
        get() {
            val o = __offset(16)
            return if (o != 0) __string(o + bb_pos) else null
        }

    val fontFamilyAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(16, 1)

    fun getFontFamilyInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 16, 1)
    val letterSpacing: Int
        get() {
            val o = __offset(18)
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }
    val textDecoration: Int
        get() {
            val o = __offset(20)
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }
    val textAlign: Byte
        get() {
            val o = __offset(22)
            return if (o != 0) bb.get(o + bb_pos) else 0
        }
    val lineHeight: Int
        get() {
            val o = __offset(24)
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }
    val textOverflow: Byte
        get() {
            val o = __offset(26)
            return if (o != 0) bb.get(o + bb_pos) else 0
        }
    /**
     * An absent field short-circuits to true. A stored byte counts as true when nonzero, so only
     * an explicit 0 gives false.
     */
    val softWrap: Boolean
        get() {
            val o = __offset(28)
            return o == 0 || 0.toByte() != bb.get(o + bb_pos)
        }
    /**
     * The default of 10 matches addMaxLines, so writing 10 stores nothing and still reads back as
     * 10.
     */
    val maxLines: Int
        get() {
            val o = __offset(30)
            return if (o != 0) bb.getInt(o + bb_pos) else 10
        }
    /**
     * Opposite default to softWrap: an absent field gives false, and only a stored nonzero byte
     * gives true.
     */
    val isSelectable: Boolean
        get() {
            val o = __offset(32)
            return o != 0 && 0.toByte() != bb.get(o + bb_pos)
        }

    /**
     * Union type tags are stored as a byte vector at slot 34, and __vector gives the start of its
     * elements. j must be below modifierTypeLength; an absent vector gives 0.
     */
    fun getModifierType(j: Int): UByte {
        val o = __offset(34);return if (o != 0) bb.get(__vector(o) + j * 1).toUByte() else 0u
    }

    val modifierTypeLength: Int
        get() {
            val o = __offset(34);return if (o != 0) __vector_len(o) else 0
        }
    val modifierTypeAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(34, 1)

    fun getModifierTypeInByteBuffer(_bb: ByteBuffer): ByteBuffer =
        __vector_in_bytebuffer(_bb, 34, 1)

    /**
     * Reads entry j of the union value vector at slot 36, whose entries are 4-byte offsets.
     * __union binds obj to the referenced table, so obj must be the Table subclass matching
     * getModifierType(j) at the same index.
     */
    fun getModifier(obj: Table, j: Int): Table? {
        val o = __offset(36)
        return if (o != 0) {
            __union(obj, __vector(o) + j * 4)
        } else {
            null
        }
    }

    val modifierLength: Int
        get() {
            val o = __offset(36)
            return if (o != 0) __vector_len(o) else 0
        }
    /**
     * Allocates a new LogEntity on every access; in loops, call getLog with a reused object
     * instead.
     */
    val log: LogEntity?
        get() = getLog(LogEntity())

    /**
     * Field 17 at slot 38 holds a relative offset to a table. __indirect turns it into an absolute
     * position, and obj is bound there.
     */
    fun getLog(obj: LogEntity): LogEntity? {
        val o = __offset(38)
        return if (o != 0) obj.__init(__indirect(o + bb_pos), bb) else null
    }

    companion object {
        /**
         * References the runtime's 2.0.0 version constant, so running against a FlatBuffers
         * runtime without it fails with a missing-method error.
         */
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsTextEntity(_bb: ByteBuffer): TextEntity = getRootAsTextEntity(_bb, TextEntity())
        fun getRootAsTextEntity(_bb: ByteBuffer, obj: TextEntity): TextEntity {
            // Forces little-endian order on the caller's buffer, then adds the root offset stored
            // at the current position to that position. For example, position 8 with a stored 20
            // puts the table at 28.
            _bb.order(ByteOrder.LITTLE_ENDIAN);return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }

        fun createTextEntity(
            builder: FlatBufferBuilder,
            id: Int,
            text: Int,
            color: Int,
            fontSize: Int,
            fontStyle: Byte,
            fontWeight: Int,
            fontFamily: Int,
            letterSpacing: Int,
            textDecoration: Int,
            textAlign: Byte,
            lineHeight: Int,
            textOverflow: Byte,
            softWrap: Boolean,
            maxLines: Int,
            selectable: Boolean,
            modifierType: Int,
            modifier: Int,
            log: Int
        ): Int {
            // Every offset argument must already exist, because the builder cannot build a string
            // or vector while a table is open. A 0 offset, or a scalar equal to its default,
            // leaves that field out unless the builder forces defaults.
            builder.startTable(18)
            // All 4-byte fields and offsets are added before the 1-byte ones, which keeps
            // alignment padding small. Add order never changes which slot a field lands in.
            addLog(builder, log)
            addModifier(builder, modifier)
            addModifierType(builder, modifierType)
            addMaxLines(builder, maxLines)
            addLineHeight(builder, lineHeight)
            addTextDecoration(builder, textDecoration)
            addLetterSpacing(builder, letterSpacing)
            addFontFamily(builder, fontFamily)
            addFontWeight(builder, fontWeight)
            addFontSize(builder, fontSize)
            addColor(builder, color)
            addText(builder, text)
            addId(builder, id)
            addSelectable(builder, selectable)
            addSoftWrap(builder, softWrap)
            addTextOverflow(builder, textOverflow)
            addTextAlign(builder, textAlign)
            addFontStyle(builder, fontStyle)
            return endTextEntity(builder)
        }

        /**
         * 18 is the field count and sizes the vtable. Use this with the add functions and
         * endTextEntity to build the table field by field.
         */
        fun startTextEntity(builder: FlatBufferBuilder) = builder.startTable(18)
        /**
         * The first builder argument is the field index, not the vtable slot: index 0 here is slot
         * 4, which id reads.
         */
        fun addId(builder: FlatBufferBuilder, id: Int) = builder.addOffset(0, id, 0)
        fun addText(builder: FlatBufferBuilder, text: Int) = builder.addOffset(1, text, 0)
        fun addColor(builder: FlatBufferBuilder, color: Int) = builder.addOffset(2, color, 0)
        fun addFontSize(builder: FlatBufferBuilder, fontSize: Int) =
            builder.addInt(3, fontSize, 16)

        fun addFontStyle(builder: FlatBufferBuilder, fontStyle: Byte) =
            builder.addByte(4, fontStyle, 0)

        fun addFontWeight(builder: FlatBufferBuilder, fontWeight: Int) =
            builder.addInt(5, fontWeight, 0)

        fun addFontFamily(builder: FlatBufferBuilder, fontFamily: Int) =
            builder.addOffset(6, fontFamily, 0)

        fun addLetterSpacing(builder: FlatBufferBuilder, letterSpacing: Int) =
            builder.addInt(7, letterSpacing, 0)

        fun addTextDecoration(builder: FlatBufferBuilder, textDecoration: Int) =
            builder.addInt(8, textDecoration, 0)

        fun addTextAlign(builder: FlatBufferBuilder, textAlign: Byte) =
            builder.addByte(9, textAlign, 0)

        fun addLineHeight(builder: FlatBufferBuilder, lineHeight: Int) =
            builder.addInt(10, lineHeight, 0)

        fun addTextOverflow(builder: FlatBufferBuilder, textOverflow: Byte) =
            builder.addByte(11, textOverflow, 0)

        /**
         * The default is true, so passing true writes nothing and readers still get true from the
         * absent field.
         */
        fun addSoftWrap(builder: FlatBufferBuilder, softWrap: Boolean) =
            builder.addBoolean(12, softWrap, true)

        fun addMaxLines(builder: FlatBufferBuilder, maxLines: Int) =
            builder.addInt(13, maxLines, 10)

        fun addSelectable(builder: FlatBufferBuilder, selectable: Boolean) =
            builder.addBoolean(14, selectable, false)

        fun addModifierType(builder: FlatBufferBuilder, modifierType: Int) =
            builder.addOffset(15, modifierType, 0)

        /**
         * The builder writes back to front, so elements go in from last to first and the finished
         * vector reads in data order. For [3, 1], it adds 1 and then 3. Pass the returned offset
         * to addModifierType.
         */
        fun createModifierTypeVector(builder: FlatBufferBuilder, data: UByteArray): Int {
            builder.startVector(1, data.size, 1);for (i in data.size - 1 downTo 0) builder.addByte(
                data[i].toByte()
            );return builder.endVector()
        }

        /**
         * For manual filling, the caller adds numElems bytes in reverse order and then calls
         * builder.endVector.
         */
        fun startModifierTypeVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(
            1, numElems, 1
        )

        fun addModifier(builder: FlatBufferBuilder, modifier: Int) =
            builder.addOffset(16, modifier, 0)

        /**
         * Entries are offsets of finished union member tables. addOffset stores each one relative
         * to its own slot, so the tables must be built before this vector.
         */
        fun createModifierVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4);for (i in data.size - 1 downTo 0) builder.addOffset(
                data[i]
            );return builder.endVector()
        }

        fun startModifierVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(
            4, numElems, 4
        )

        fun addLog(builder: FlatBufferBuilder, log: Int) = builder.addOffset(17, log, 0)
        /**
         * Closes the table and writes its vtable. builder.required then throws if slot 6 (text)
         * was never set, so every build path must add text.
         */
        fun endTextEntity(builder: FlatBufferBuilder): Int {
            val o = builder.endTable();builder.required(o, 6);return o
        }
    }
}
