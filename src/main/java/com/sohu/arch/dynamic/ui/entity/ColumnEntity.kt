/*
 * Reads and writes one column table in a FlatBuffers buffer. The class is a reusable view placed
 * by init or assign, and each getter finds its field through the vtable, returning a default when
 * the field was not written. Children and modifiers are union vectors: each is a byte vector of
 * type tags beside a same-length vector of table offsets, so entry j of one matches entry j of the
 * other. The companion writes the layout, which needs strings, vectors and the log table built
 * before the table is started.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@ExperimentalUnsignedTypes
@Suppress("unused")
class ColumnEntity : Table() {

    /**
     * Sets the table start to byte _i of _bb; getters read nothing meaningful until this or assign
     * has run.
     */
    fun init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }
    fun assign(_i: Int, _bb: ByteBuffer): ColumnEntity {
        init(_i, _bb)
        return this
    }
    /**
     * Slot 0 sits at vtable offset 4 and each later slot adds 2, up to 18 for slot 7. A zero from
     * __offset means the field is absent, so null is returned.
     */
    val id: String? get() {
        val o = __offset(4)
        return if (o != 0) {
            __string(o + bb_pos)
        } else {
            null
        }
    }
    fun idAsByteBuffer(): ByteBuffer = __vector_as_bytebuffer(4, 1)
    fun idInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 4, 1)
    val verticalArrangement: Byte
        get() {
            val o = __offset(6)
            return if (o != 0) {
                bb.get(o + bb_pos)
            } else {
                0
            }
        }
    /**
     * -1.0f matches the default given in addHorizontalAlignment, and a value equal to the default
     * is normally not stored, so an absent field and a written -1.0 read the same.
     */
    val horizontalAlignment: Float
        get() {
            val o = __offset(8)
            return if (o != 0) bb.getFloat(o + bb_pos) else -1.0f
        }
    /**
     * Reads tag j as unsigned; j is not checked against childrenTypeLength, and 0 comes back when
     * the vector is absent.
     */
    fun getChildrenType(j: Int): UByte {
        val o = __offset(10)
        return if (o != 0) { bb.get(__vector(o) + j * 1).toUByte() } else {
            0u
        }
    }
    val childrenTypeLength: Int
        get() {
            val o = __offset(10)
            return if (o != 0) __vector_len(o) else 0
        }
    val childrenTypeAsByteBuffer: ByteBuffer get() = __vector_as_bytebuffer(10, 1)
    fun childrenTypeInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 10, 1)
    /**
     * Each element is a 4-byte offset, hence j * 4. obj is filled in place with the table at entry
     * j, so the caller must choose obj's concrete type from getChildrenType(j).
     */
    fun getChildren(obj: Table, j: Int): Table? {
        val o = __offset(12)
        return if (o != 0) {
            __union(obj, __vector(o) + j * 4)
        } else {
            null
        }
    }
    val childrenLength: Int
        get() {
            val o = __offset(12)
            return if (o != 0) __vector_len(o) else 0
        }
    fun getModifierType(j: Int): UByte {
        val o = __offset(14)
        return if (o != 0) { bb.get(__vector(o) + j * 1).toUByte() } else {
            0u
        }
    }
    val modifierTypeLength: Int
        get() {
            val o = __offset(14)
            return if (o != 0) __vector_len(o) else 0
        }
    val modifierTypeAsByteBuffer: ByteBuffer get() = __vector_as_bytebuffer(14, 1)
    fun modifierTypeInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 14, 1)
    /**
     * Same pairing as getChildren: getModifierType(j) gives the tag that decides what obj must be.
     */
    fun getModifier(obj: Table, j: Int): Table? {
        val o = __offset(16)
        return if (o != 0) {
            __union(obj, __vector(o) + j * 4)
        } else {
            null
        }
    }
    val modifierLength: Int
        get() {
            val o = __offset(16)
            return if (o != 0) __vector_len(o) else 0
        }
    /**
     * Allocates a new LogEntity on every read; passing a reused object to getLog avoids that.
     */
    val log: LogEntity? get() = getLog(LogEntity())
    fun getLog(obj: LogEntity): LogEntity? {
        val o = __offset(18)
        return if (o != 0) {
            // __indirect follows the stored relative offset to the start of the nested table.
            obj.__init(__indirect(o + bb_pos), bb)
        } else {
            null
        }
    }

    companion object {
        /**
         * Refers to the runtime library's version constant, so the call fails if the library lacks
         * that version.
         */
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsColumnEntity(_bb: ByteBuffer): ColumnEntity = getRootAsColumnEntity(_bb, ColumnEntity())
        /**
         * Switches _bb to little-endian in place, then adds the root offset stored at the current
         * position to that position; position 8 holding 12 gives a table at 20.
         */
        fun getRootAsColumnEntity(_bb: ByteBuffer, obj: ColumnEntity): ColumnEntity {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.assign(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }
        /**
         * Every offset argument must already be finished in builder, since no other object may be
         * open while the table is built. The 4-byte values go in before the single byte, which
         * keeps padding small; an offset of 0 equals the default and is left out, so its getter
         * returns null or length 0.
         */
        fun createColumnEntity(builder: FlatBufferBuilder, idOffset: Int, verticalArrangement: Byte, horizontalAlignment: Float, childrenTypeOffset: Int, childrenOffset: Int, modifierTypeOffset: Int, modifierOffset: Int, logOffset: Int): Int {
            builder.startTable(8)
            addLog(builder, logOffset)
            addModifier(builder, modifierOffset)
            addModifierType(builder, modifierTypeOffset)
            addChildren(builder, childrenOffset)
            addChildrenType(builder, childrenTypeOffset)
            addHorizontalAlignment(builder, horizontalAlignment)
            addId(builder, idOffset)
            addVerticalArrangement(builder, verticalArrangement)
            return endColumnEntity(builder)
        }
        /**
         * For building field by field: call this, then any of the add methods, then
         * endColumnEntity.
         */
        fun startColumnEntity(builder: FlatBufferBuilder) = builder.startTable(8)
        fun addId(builder: FlatBufferBuilder, id: Int) {
            builder.addOffset(0, id, 0)
        }
        fun addVerticalArrangement(builder: FlatBufferBuilder, verticalArrangement: Byte) {
            builder.addByte(1, verticalArrangement, 0)
        }
        fun addHorizontalAlignment(builder: FlatBufferBuilder, horizontalAlignment: Float) {
            // Passing -1.0 writes nothing because it equals the default.
            builder.addFloat(2, horizontalAlignment, -1.0)
        }
        fun addChildrenType(builder: FlatBufferBuilder, childrenType: Int) {
            builder.addOffset(3, childrenType, 0)
        }
        /**
         * The builder fills from the back, so bytes are added last to first and data[0] ends up as
         * element 0.
         */
        fun createChildrenTypeVector(builder: FlatBufferBuilder, data: UByteArray): Int {
            builder.startVector(1, data.size, 1)
            for (i in data.indices.reversed()) {
                builder.addByte(data[i].toByte())
            }
            return builder.endVector()
        }
        /**
         * After this, exactly numElems bytes must be added before builder.endVector is called.
         */
        fun startChildrenTypeVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(1, numElems, 1)
        fun addChildren(builder: FlatBufferBuilder, children: Int) {
            builder.addOffset(4, children, 0)
        }
        /**
         * Each entry is the offset of a finished table, and its tag belongs at the same index in
         * the children type vector.
         */
        fun createChildrenVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            for (i in data.indices.reversed()) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }
        fun startChildrenVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(4, numElems, 4)
        fun addModifierType(builder: FlatBufferBuilder, modifierType: Int) {
            builder.addOffset(5, modifierType, 0)
        }
        fun createModifierTypeVector(builder: FlatBufferBuilder, data: UByteArray): Int {
            builder.startVector(1, data.size, 1)
            for (i in data.indices.reversed()) {
                builder.addByte(data[i].toByte())
            }
            return builder.endVector()
        }
        fun startModifierTypeVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(1, numElems, 1)
        fun addModifier(builder: FlatBufferBuilder, modifier: Int) {
            builder.addOffset(6, modifier, 0)
        }
        fun createModifierVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            for (i in data.indices.reversed()) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }
        fun startModifierVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(4, numElems, 4)
        fun addLog(builder: FlatBufferBuilder, log: Int) {
            builder.addOffset(7, log, 0)
        }
        /**
         * Returns the table's offset, for use as a field or vector entry of an enclosing object.
         */
        fun endColumnEntity(builder: FlatBufferBuilder): Int {
            return builder.endTable()
        }
    }
}
