/*
 * Reads and writes a FlatBuffers table describing a lazy column: an id, arrangement, alignment,
 * padding, a reverse flag, a divider string, two union vectors for children and modifiers, and a
 * nested LogEntity. Every accessor turns a field index into a vtable offset of 4 plus 2 times the
 * index, so slot 3 is read at 10. When the field is missing it falls back to the same default the
 * matching add method passes to the builder. Each union vector pairs a byte vector of type codes
 * with an offset vector of the same length. Writers must create strings, vectors and the log table
 * before starting this table, because nested objects cannot be built while a table is open.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Suppress("unused")
@ExperimentalUnsignedTypes
public class LazyColumnEntity : Table() {

    public fun __init(_i: Int, _bb: ByteBuffer): LazyColumnEntity {
        assign(_i, _bb)
        return this
    }
    public fun assign(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }
    public val id : String? get() {
        val o = __offset(4)
        return if (o != 0) __string(o + bb_pos) else null
    }
    public fun getIdAsByteBuffer(): ByteBuffer = __vector_as_bytebuffer(4, 1)
    public fun getIdInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 4, 1)
    public val verticalArrangement : UByte get() {
        val o = __offset(6)
        // Zero is both the builder default and the value returned when the slot is absent, so a
        // stored 0 and a missing field read the same.
        return if(o != 0) bb.get(o + bb_pos).toUByte() else 0u
    }
    public val horizontalAlignment : Float get() {
        val o = __offset(8)
        // Minus one marks an unset alignment; because addHorizontalAlignment uses -1.0 as its
        // default, writing -1 stores nothing and reads back as -1 again.
        return if(o != 0) bb.getFloat(o + bb_pos) else -1f
    }
    public val isReverseLayout : Boolean get() {
        // Offset 12 is slot 4 and offset 10 is slot 3. These are declared in the opposite order to
        // contentPadding but agree with addReverseLayout and addContentPadding.
        val o = __offset(12)
        return o != 0 && 0.toByte() != bb.get(o + bb_pos)
    }
    public val contentPadding : Int get() {
        val o = __offset(10)
        return if(o != 0) bb.getInt(o + bb_pos) else 0
    }
    public val divider : String? get() {
        val o = __offset(14)
        return if (o != 0) __string(o + bb_pos) else null
    }
    public fun getDividerAsByteBuffer(): ByteBuffer = __vector_as_bytebuffer(14, 1)
    public fun getDividerInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 14, 1)
    /**
     * Returns the j-th one-byte type code; j is not checked against the vector, so callers must
     * keep it below childrenTypeLength.
     */
    public fun getChildrenType(j: Int) : UByte {
        val o = __offset(16)
        return if (o != 0) {
            bb.get(__vector(o) + j * 1).toUByte()
        }
        else {
            0u
        }
    }
    public val childrenTypeLength : Int get() {
        val o = __offset(16) ; return if (o != 0) __vector_len(o) else 0
    }
    public val childrenTypeAsByteBuffer : ByteBuffer get() = __vector_as_bytebuffer(16, 1)
    public fun getChildrenTypeInByteBuffer(_bb: ByteBuffer) : ByteBuffer = __vector_in_bytebuffer(_bb, 16, 1)
    /**
     * Each element is a 4-byte offset, so element j sits at j times 4 past the vector start. The
     * caller must pass an obj whose class matches getChildrenType(j), because __union only
     * repositions obj and does not check the type.
     */
    public fun getChildren(obj: Table, j: Int) : Table? {
        val o = __offset(18)
        return if (o != 0) {
            __union(obj, __vector(o) + j * 4)
        }
        else {
            null
        }
    }
    public val childrenLength : Int get() {
        val o = __offset(18) ; return if (o != 0) __vector_len(o) else 0
    }
    public fun getModifierType(j: Int) : UByte {
        val o = __offset(20)
        return if (o != 0) {
            bb.get(__vector(o) + j * 1).toUByte()
        }
        else {
            0u
        }
    }
    public val modifierTypeLength : Int get() {
        val o = __offset(20) ; return if (o != 0) __vector_len(o) else 0
    }
    public val modifierTypeAsByteBuffer : ByteBuffer get() = __vector_as_bytebuffer(20, 1)
    public fun getModifierTypeInByteBuffer(_bb: ByteBuffer) : ByteBuffer = __vector_in_bytebuffer(_bb, 20, 1)
    public fun getModifier(obj: Table, j: Int) : Table? {
        val o = __offset(22)
        return if (o != 0) {
            __union(obj, __vector(o) + j * 4)
        }
        else {
            null
        }
    }
    public val modifierLength : Int get() {
        val o = __offset(22) ; return if (o != 0) __vector_len(o) else 0
    }
    /**
     * Allocates a new LogEntity on every read; use log(obj) in loops to reuse one instance.
     */
    public val log : LogEntity? get() = log(LogEntity())
    public fun log(obj: LogEntity) : LogEntity? {
        val o = __offset(24)
        return if(o != 0) (obj.__init(__indirect(o + bb_pos), bb)) else null
    }
    public companion object {
        public fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        public fun getRootAsLazyColumnEntity(_bb: ByteBuffer): LazyColumnEntity = getRootAsLazyColumnEntity(_bb, LazyColumnEntity())
        public fun getRootAsLazyColumnEntity(_bb: ByteBuffer, obj: LazyColumnEntity): LazyColumnEntity {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }
        public fun createLazyColumnEntity(
            builder: FlatBufferBuilder,
            idOffset: Int,
            verticalArrangement: UByte,
            horizontalAlignment: Float,
            contentPadding: Int,
            reverseLayout: Boolean,
            dividerOffset: Int,
            childrenTypeOffset: Int,
            childrenOffset: Int,
            modifierTypeOffset: Int,
            modifierOffset: Int,
            logOffset: Int
        ) : Int {
            // The four-byte values go in before the one-byte values so the builder needs little
            // padding between them; the slot numbers in each add call decide the field positions,
            // not this order.
            builder.startTable(11)
            addLog(builder, logOffset)
            addModifier(builder, modifierOffset)
            addModifierType(builder, modifierTypeOffset)
            addChildren(builder, childrenOffset)
            addChildrenType(builder, childrenTypeOffset)
            addDivider(builder, dividerOffset)
            addContentPadding(builder, contentPadding)
            addHorizontalAlignment(builder, horizontalAlignment)
            addId(builder, idOffset)
            addReverseLayout(builder, reverseLayout)
            addVerticalArrangement(builder, verticalArrangement)
            return endLazyColumnEntity(builder)
        }
        public fun startLazyColumnEntity(builder: FlatBufferBuilder) = builder.startTable(11)
        public fun addId(builder: FlatBufferBuilder, id: Int) = builder.addOffset(0, id, 0)
        /**
         * toByte keeps the bit pattern, so 200u is stored as -56 and verticalArrangement converts
         * it back to 200 with toUByte.
         */
        public fun addVerticalArrangement(builder: FlatBufferBuilder, verticalArrangement: UByte) = builder.addByte(1, verticalArrangement.toByte(), 0)
        public fun addHorizontalAlignment(builder: FlatBufferBuilder, horizontalAlignment: Float) = builder.addFloat(2, horizontalAlignment, -1.0)
        public fun addReverseLayout(builder: FlatBufferBuilder, reverseLayout: Boolean) = builder.addBoolean(4, reverseLayout, false)
        public fun addContentPadding(builder: FlatBufferBuilder, contentPadding: Int) = builder.addInt(3, contentPadding, 0)
        public fun addDivider(builder: FlatBufferBuilder, divider: Int) = builder.addOffset(5, divider, 0)
        public fun addChildrenType(builder: FlatBufferBuilder, childrenType: Int) = builder.addOffset(6, childrenType, 0)
        public fun createChildrenTypeVector(
            builder: FlatBufferBuilder,
            data: UByteArray
        ) : Int {
            builder.startVector(1, data.size, 1)
            // FlatBufferBuilder writes back to front, so adding the last element first leaves the
            // bytes in data order; for data [1, 2], 2 is written and then 1 ends up at index 0.
            for(i in data.size - 1 downTo 0) {
                builder.addByte(data[i].toByte())
            }
            return builder.endVector()
        }
        public fun startChildrenTypeVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(1, numElems, 1)
        public fun addChildren(builder: FlatBufferBuilder, children: Int) = builder.addOffset(7, children, 0)
        /**
         * The entries must be offsets returned by the builder for tables already finished, and
         * they must be in the same order as the type codes passed to createChildrenTypeVector.
         */
        public fun createChildrenVector(builder: FlatBufferBuilder, data: IntArray) : Int {
            builder.startVector(4, data.size, 4)
            for(i in data.size - 1 downTo 0) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }
        public fun startChildrenVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(4, numElems, 4)
        public fun addModifierType(builder: FlatBufferBuilder, modifierType: Int) = builder.addOffset(8, modifierType, 0)
        public fun createModifierTypeVector(
            builder: FlatBufferBuilder,
            data: UByteArray
        ) : Int {
            builder.startVector(1, data.size, 1)
            for(i in data.size - 1 downTo 0) {
                builder.addByte(data[i].toByte())
            }
            return builder.endVector()
        }
        public fun startModifierTypeVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(1, numElems, 1)
        public fun addModifier(builder: FlatBufferBuilder, modifier: Int) = builder.addOffset(9, modifier, 0)
        /**
         * Pairs with createModifierTypeVector just as the children vectors pair, index for index.
         */
        public fun createModifierVector(builder: FlatBufferBuilder, data: IntArray) : Int {
            builder.startVector(4, data.size, 4)
            for(i in data.size - 1 downTo 0) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }
        public fun startModifierVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(4, numElems, 4)
        public fun addLog(builder: FlatBufferBuilder, log: Int) = builder.addOffset(10, log, 0)
        public fun endLazyColumnEntity(builder: FlatBufferBuilder) : Int {
            val o = builder.endTable()
            return o
        }
    }
}
