/*
 * Reads and writes a custom widget table in a FlatBuffers buffer, holding an id, a name, a vector
 * of attribute strings, a modifier union vector and an optional log table. The class is a reusable
 * view placed by init or assign, and each getter resolves its slot through the vtable, returning
 * null, 0 or length 0 when the field was not written. The modifier tags and modifier tables share
 * indices, so tag j picks the type for table j. The companion writes the same layout once strings,
 * vectors and the log table exist.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@ExperimentalUnsignedTypes
@Suppress("unused")
class CustomWidgetEntity : Table() {

    /**
     * Sets the table start to byte _i of _bb; nothing can be read before this or assign.
     */
    fun init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }
    fun assign(_i: Int, _bb: ByteBuffer): CustomWidgetEntity {
        init(_i, _bb)
        return this
    }
    /**
     * Slots run from 0 to 5, at vtable offsets 4 to 14 in steps of 2.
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
    /**
     * Decodes a new String from the buffer on every call.
     */
    fun name(): String? {
        val o = __offset(6)
        return if (o != 0) {
            __string(o + bb_pos)
        } else {
            null
        }
    }
    fun nameAsByteBuffer(): ByteBuffer = __vector_as_bytebuffer(6, 1)
    fun nameInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 6, 1)
    /**
     * Element j is a 4-byte offset to a string, hence j * 4; j is not checked against
     * customAttrsLength.
     */
    fun customAttrs(j: Int): String? {
        val o = __offset(8)
        return if (o != 0) { __string(__vector(o) + j * 4) } else {
            null
        }
    }
    val customAttrsLength: Int
        get() {
            val o = __offset(8)
            return if (o != 0) __vector_len(o) else 0
        }
    /**
     * Tag j tells which table type must be passed to getModifier for the same j; 0 comes back when
     * the vector is absent.
     */
    fun getModifierType(j: Int): UByte {
        val o = __offset(10)
        return if (o != 0) { bb.get(__vector(o) + j * 1).toUByte() } else {
            0u
        }
    }
    val modifierTypeLength: Int
        get() {
            val o = __offset(10)
            return if (o != 0) __vector_len(o) else 0
        }
    val modifierTypeAsByteBuffer: ByteBuffer get() = __vector_as_bytebuffer(10, 1)
    fun modifierTypeInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 10, 1)
    /**
     * Fills obj in place with the table at entry j; obj's type must match getModifierType(j).
     */
    fun getModifier(obj: Table, j: Int): Table? {
        val o = __offset(12)
        return if (o != 0) {
            __union(obj, __vector(o) + j * 4)
        } else {
            null
        }
    }
    val modifierLength: Int
        get() {
            val o = __offset(12)
            return if (o != 0) __vector_len(o) else 0
        }
    /**
     * Allocates a new LogEntity on every read; getLog with a reused object avoids that.
     */
    val log: LogEntity? get() = getLog(LogEntity())
    fun getLog(obj: LogEntity): LogEntity? {
        val o = __offset(14)
        return if (o != 0) {
            obj.__init(__indirect(o + bb_pos), bb)
        } else {
            null
        }
    }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsCustomWidgetEntity(_bb: ByteBuffer): CustomWidgetEntity = getRootAsCustomWidgetEntity(_bb, CustomWidgetEntity())
        /**
         * Switches _bb to little-endian in place, then adds the root offset found at the current
         * position to that position to locate the table.
         */
        fun getRootAsCustomWidgetEntity(_bb: ByteBuffer, obj: CustomWidgetEntity): CustomWidgetEntity {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.assign(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }
        /**
         * All offsets must be finished before the table starts. An offset of 0 equals the default
         * and is not written, so that field reads back as null or length 0.
         */
        fun createCustomWidgetEntity(builder: FlatBufferBuilder, idOffset: Int, nameOffset: Int, customAttrsOffset: Int, modifierTypeOffset: Int, modifierOffset: Int, logOffset: Int): Int {
            builder.startTable(6)
            addLog(builder, logOffset)
            addModifier(builder, modifierOffset)
            addModifierType(builder, modifierTypeOffset)
            addCustomAttrs(builder, customAttrsOffset)
            addName(builder, nameOffset)
            addId(builder, idOffset)
            return endCustomWidgetEntity(builder)
        }
        fun startCustomWidgetEntity(builder: FlatBufferBuilder) = builder.startTable(6)
        fun addId(builder: FlatBufferBuilder, id: Int) {
            builder.addOffset(0, id, 0)
        }
        fun addName(builder: FlatBufferBuilder, name: Int) {
            builder.addOffset(1, name, 0)
        }
        fun addCustomAttrs(builder: FlatBufferBuilder, customAttrs: Int) {
            builder.addOffset(2, customAttrs, 0)
        }
        /**
         * Takes offsets of strings already made in builder, added last to first so data[0] becomes
         * element 0.
         */
        fun createCustomAttrsVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            for (i in data.indices.reversed()) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }
        fun startCustomAttrsVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(4, numElems, 4)
        fun addModifierType(builder: FlatBufferBuilder, modifierType: Int) {
            builder.addOffset(3, modifierType, 0)
        }
        /**
         * Bytes are added in reverse because the builder fills from the back.
         */
        fun createModifierTypeVector(builder: FlatBufferBuilder, data: UByteArray): Int {
            builder.startVector(1, data.size, 1)
            for (i in data.indices.reversed()) {
                builder.addByte(data[i].toByte())
            }
            return builder.endVector()
        }
        fun startModifierTypeVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(1, numElems, 1)
        fun addModifier(builder: FlatBufferBuilder, modifier: Int) {
            builder.addOffset(4, modifier, 0)
        }
        fun createModifierVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            for (i in data.indices.reversed()) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }
        /**
         * After this, exactly numElems offsets must be added before builder.endVector.
         */
        fun startModifierVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(4, numElems, 4)
        fun addLog(builder: FlatBufferBuilder, log: Int) {
            builder.addOffset(5, log, 0)
        }
        /**
         * Returns the finished table's offset, for use in an enclosing object.
         */
        fun endCustomWidgetEntity(builder: FlatBufferBuilder): Int {
            return builder.endTable()
        }
    }
}
