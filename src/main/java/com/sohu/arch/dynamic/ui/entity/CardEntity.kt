/*
 * Reads and writes one card record in a FlatBuffers buffer. Reader methods fetch fields lazily
 * from a shared ByteBuffer, starting at a table position set by __init, __assign or
 * getRootAsCardEntity. Each getter looks up its slot in the vtable and falls back to null, 0 or a
 * default when the slot is absent. Writing needs strings, sub-tables and both children vectors
 * finished first, then startCardEntity, the add calls and endCardEntity. The children form a union
 * vector: childrenType holds one type byte per entry and children holds the matching table
 * offsets.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@ExperimentalUnsignedTypes
class CardEntity : Table() {

    /**
     * Points this reader at the table starting at absolute index _i in _bb; nothing is copied, so
     * reads see what _bb holds at read time.
     */
    fun __init(_i: Int, _bb: ByteBuffer)  {
        __reset(_i, _bb)
    }
    fun __assign(_i: Int, _bb: ByteBuffer) : CardEntity {
        __init(_i, _bb)
        return this
    }
    /**
     * Vtable offset 4 is slot 0; __offset returns 0 when the writer left the field out, which
     * yields null.
     */
    val id : String?
        get() {
            val o = __offset(4)
            return if (o != 0) __string(o + bb_pos) else null
        }
    val idAsByteBuffer : ByteBuffer get() = __vector_as_bytebuffer(4, 1)
    fun getIdInBuffer(_bb: ByteBuffer) : ByteBuffer = __vector_in_bytebuffer(_bb, 4, 1)
    /**
     * An absent slot reads as 1, the same default addElevation passes, so an elevation of 1 is not
     * stored yet still reads back as 1.
     */
    val elevation : Int
        get() {
            val o = __offset(6)
            return if(o != 0) bb.getInt(o + bb_pos) else 1
        }
    val backgroundColor : String?
        get() {
            val o = __offset(8)
            return if (o != 0) __string(o + bb_pos) else null
        }
    val backgroundColorAsByteBuffer : ByteBuffer get() = __vector_as_bytebuffer(8, 1)
    fun getBackgroundColorInBuffer(_bb: ByteBuffer) : ByteBuffer = __vector_in_bytebuffer(_bb, 8, 1)
    val contentColor : String?
        get() {
            val o = __offset(10)
            return if (o != 0) __string(o + bb_pos) else null
        }
    val contentColorAsByteBuffer : ByteBuffer get() = __vector_as_bytebuffer(10, 1)
    fun getContentColorInBuffer(_bb: ByteBuffer) : ByteBuffer = __vector_in_bytebuffer(_bb, 10, 1)
    /**
     * Each read allocates a new reader; pass one instance to getShape to reuse it in loops.
     */
    val shape : RoundedCornerShapeEntity? get() = getShape(RoundedCornerShapeEntity())
    fun getShape(obj: RoundedCornerShapeEntity) : RoundedCornerShapeEntity? {
        val o = __offset(12)
        return if (o != 0) obj.init(__indirect(o + bb_pos), bb) else null
    }
    val border : Border? get() = getBorder(Border())
    fun getBorder(obj: Border) : Border? {
        val o = __offset(14)
        return if (o != 0) obj.wrap(__indirect(o + bb_pos), bb) else null
    }
    /**
     * One type byte per entry, so j = 2 reads the third byte past the vector start; an absent
     * vector gives 0.
     */
    fun getChildrenType(j: Int) : UByte {
        val o = __offset(16)
        return if (o != 0) bb.get(__vector(o) + j * 1).toUByte() else 0u
    }
    val childrenTypeAsByteBuffer : ByteBuffer get() = __vector_as_bytebuffer(16, 1)
    fun getChildrenTypeInBuffer(_bb: ByteBuffer) : ByteBuffer = __vector_in_bytebuffer(_bb, 16, 1)
    val childrenTypeLength : Int get() {
        val o = __offset(16)
        return if (o != 0) __vector_len(o) else 0
    }
    /**
     * Entries are 4-byte offsets at vector start + j*4; obj is reset onto the referenced table and
     * should be the type getChildrenType(j) names.
     */
    fun getChildren(obj: Table, j: Int) : Table? {
        val o = __offset(18)
        return if (o != 0) __union(obj, __vector(o) + j * 4) else null
    }
    val childrenLength : Int get() {
        val o = __offset(18); return if (o != 0) __vector_len(o) else 0
    }
    val log : LogEntity? get() = getLog(LogEntity())
    fun getLog(obj: LogEntity) : LogEntity? {
        val o = __offset(20)
        return if (o != 0) obj.__init(__indirect(o + bb_pos), bb) else null
    }
    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsCardEntity(_bb: ByteBuffer): CardEntity = getRootAsCardEntity(_bb, CardEntity())
        /**
         * Forces little-endian order on the caller's buffer, then adds the root offset stored at
         * the position to that position, e.g. position 0 holding 16 puts the table at 16.
         */
        fun getRootAsCardEntity(_bb: ByteBuffer, obj: CardEntity): CardEntity {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }
        fun startCardEntity(builder: FlatBufferBuilder) = builder.startTable(9)
        fun addId(builder: FlatBufferBuilder, id: Int) = builder.addOffset(0, id, 0)
        fun addElevation(builder: FlatBufferBuilder, elevation: Int) = builder.addInt(1, elevation, 1)
        fun addBackgroundColor(builder: FlatBufferBuilder, backgroundColor: Int) = builder.addOffset(2, backgroundColor, 0)
        fun addContentColor(builder: FlatBufferBuilder, contentColor: Int) = builder.addOffset(3, contentColor, 0)
        fun addShape(builder: FlatBufferBuilder, shape: Int) = builder.addOffset(4, shape, 0)
        fun addBorder(builder: FlatBufferBuilder, border: Int) = builder.addOffset(5, border, 0)
        fun addChildrenType(builder: FlatBufferBuilder, childrenType: Int) = builder.addOffset(6, childrenType, 0)
        /**
         * The builder writes downward, so elements are pushed last to first to come out in array
         * order.
         */
        fun createChildrenTypeVector(builder: FlatBufferBuilder, data: UByteArray) : Int {
            builder.startVector(1, data.size, 1)
            for (i in data.size - 1 downTo 0) {
                builder.addByte(data[i].toByte())
            }
            return builder.endVector()
        }
        fun startChildrenTypeVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(1, numElems, 1)
        fun addChildren(builder: FlatBufferBuilder, children: Int) = builder.addOffset(7, children, 0)
        fun createChildrenVector(builder: FlatBufferBuilder, data: IntArray) : Int {
            builder.startVector(4, data.size, 4)
            for (i in data.size - 1 downTo 0) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }
        fun startChildrenVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(4, numElems, 4)
        fun addLog(builder: FlatBufferBuilder, log: Int) = builder.addOffset(8, log, 0)
        fun endCardEntity(builder: FlatBufferBuilder) : Int {
            val o = builder.endTable()
            return o
        }
        /**
         * Every argument except elevation is an offset from an earlier build step; 0 equals the
         * default, so that slot is left out.
         */
        fun createCardEntity(builder: FlatBufferBuilder, idOffset: Int, elevation: Int, backgroundColorOffset: Int, contentColorOffset: Int, shapeOffset: Int, borderOffset: Int, childrenTypeOffset: Int, childrenOffset: Int, logOffset: Int) : Int {
            builder.startTable(9)
            addLog(builder, logOffset)
            addChildren(builder, childrenOffset)
            addChildrenType(builder, childrenTypeOffset)
            addBorder(builder, borderOffset)
            addShape(builder, shapeOffset)
            addContentColor(builder, contentColorOffset)
            addBackgroundColor(builder, backgroundColorOffset)
            addElevation(builder, elevation)
            addId(builder, idOffset)
            return endCardEntity(builder)
        }
    }
}
