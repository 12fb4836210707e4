/*
 * Reads and writes a FlatBuffers table of logging data: an expose type code, basic info and ext
 * strings, a repeat flag, and a vector of LogEventEntity tables. LazyColumnEntity reaches it
 * through its log field, and it can also be read as a root with getRootAsLogEntity. Accessors find
 * each field through its vtable slot and return the builder default when the field is missing. A
 * writer builds the strings and the events vector, with each event table finished beforehand, and
 * then calls createLogEntity or the start, add and end sequence.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Suppress("unused")
@ExperimentalUnsignedTypes
public class LogEntity : Table() {

    public fun __init(_i: Int, _bb: ByteBuffer): LogEntity {
        assign(_i, _bb)
        return this
    }
    public fun assign(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }
    public val exposeType : UByte get() {
        val o = __offset(4)
        return if(o != 0) bb.get(o + bb_pos).toUByte() else 0u
    }
    public val basicInfo : String? get() {
        val o = __offset(6)
        return if (o != 0) __string(o + bb_pos) else null
    }
    public fun getBasicInfoAsByteBuffer(): ByteBuffer = __vector_as_bytebuffer(6, 1)
    public fun getBasicInfoInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 6, 1)
    public val isExposeRepeat : Boolean get() {
        val o = __offset(8)
        // An absent slot reads as false, because addExposeRepeat uses false as its default and so
        // never writes a false value.
        return o != 0 && 0.toByte() != bb.get(o + bb_pos)
    }
    public val ext : String? get() {
        val o = __offset(10)
        return if (o != 0) __string(o + bb_pos) else null
    }
    public fun getExtAsByteBuffer(): ByteBuffer = __vector_as_bytebuffer(10, 1)
    public fun getExtInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 10, 1)
    public fun getEvents(j: Int) : LogEventEntity? = getEvents(LogEventEntity(), j)
    /**
     * Follows the j-th 4-byte offset in the events vector to its table and positions obj on it;
     * the result is whatever obj.__assign returns. j must stay below eventsLength, and there is no
     * bounds check here.
     */
    public fun getEvents(obj: LogEventEntity, j: Int) : LogEventEntity? {
        val o = __offset(12)
        return if (o != 0) {
            obj.__assign(__indirect(__vector(o) + j * 4), bb)
        }
        else {
            null
        }
    }
    public val eventsLength : Int get() {
        val o = __offset(12) ; return if (o != 0) __vector_len(o) else 0
    }
    public companion object {
        public fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        public fun getRootAsLogEntity(_bb: ByteBuffer): LogEntity = getRootAsLogEntity(_bb, LogEntity())
        public fun getRootAsLogEntity(_bb: ByteBuffer, obj: LogEntity): LogEntity {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }
        public fun createLogEntity(
            builder: FlatBufferBuilder,
            exposeType: UByte,
            basicInfoOffset: Int,
            exposeRepeat: Boolean,
            extOffset: Int,
            eventsOffset: Int
        ) : Int {
            // The offset fields are added before the one-byte fields to keep alignment padding
            // low; every value must be an offset already returned by this builder.
            builder.startTable(5)
            addEvents(builder, eventsOffset)
            addExt(builder, extOffset)
            addBasicInfo(builder, basicInfoOffset)
            addExposeRepeat(builder, exposeRepeat)
            addExposeType(builder, exposeType)
            return endLogEntity(builder)
        }
        public fun startLogEntity(builder: FlatBufferBuilder) = builder.startTable(5)
        public fun addExposeType(builder: FlatBufferBuilder, exposeType: UByte) = builder.addByte(0, exposeType.toByte(), 0)
        public fun addBasicInfo(builder: FlatBufferBuilder, basicInfo: Int) = builder.addOffset(1, basicInfo, 0)
        public fun addExposeRepeat(builder: FlatBufferBuilder, exposeRepeat: Boolean) = builder.addBoolean(2, exposeRepeat, false)
        public fun addExt(builder: FlatBufferBuilder, ext: Int) = builder.addOffset(3, ext, 0)
        public fun addEvents(builder: FlatBufferBuilder, events: Int) = builder.addOffset(4, events, 0)
        public fun createEventsVector(builder: FlatBufferBuilder, data: IntArray) : Int {
            builder.startVector(4, data.size, 4)
            // Runs in reverse because the builder grows downward, which leaves the events in the
            // order of data.
            for(i in data.size - 1 downTo 0) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }
        public fun startEventsVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(4, numElems, 4)
        public fun endLogEntity(builder: FlatBufferBuilder) : Int {
            val o = builder.endTable()
            return o
        }
    }
}
