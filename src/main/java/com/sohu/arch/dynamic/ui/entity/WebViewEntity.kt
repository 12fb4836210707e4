/*
 * Reads and writes the web view widget table. It holds two strings, id and url, and a nested log
 * table; each is stored as an offset and resolved only when read.
 */
package com.sohu.arch.dynamic.ui.entity

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * FlatBuffers table of a web view widget.
 */
@ExperimentalUnsignedTypes
@Suppress("unused")
class WebViewEntity : Table() {

    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): WebViewEntity {
        __init(_i, _bb)
        return this
    }

    val id: String?
        get() {
            val o = __offset(4)
            return if (o != 0) __string(o + bb_pos) else null
        }

    /**
     * __string decodes the UTF-8 bytes into a new String on every access, so callers that read url
     * often should keep the result. A missing url gives null.
     */
    val url: String?
        get() {
            val o = __offset(6)
            return if (o != 0) __string(o + bb_pos) else null
        }

    val log: LogEntity?
        get() = getLog(LogEntity())

    /**
     * Reuses obj by pointing it at the log table, and returns null, not an empty log, when the
     * slot was never written.
     */
    fun getLog(obj: LogEntity): LogEntity? {
        val o = __offset(8)
        return if (o != 0) obj.__init(__indirect(o + bb_pos), bb) else null
    }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_2_0_0()
        fun getRootAsWebViewEntity(_bb: ByteBuffer): WebViewEntity = getRootAsWebViewEntity(_bb, WebViewEntity())
        fun getRootAsWebViewEntity(_bb: ByteBuffer, obj: WebViewEntity): WebViewEntity {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }

        /**
         * The id and url strings and the log table must be created before this call, because the
         * builder cannot nest objects inside an open table. A 0 offset equals the default and
         * leaves that field out.
         */
        fun createWebViewEntity(builder: FlatBufferBuilder, id: Int, url: Int, log: Int): Int {
            builder.startTable(3)
            addId(builder, id)
            addUrl(builder, url)
            addLog(builder, log)
            return endWebViewEntity(builder)
        }

        fun startWebViewEntity(builder: FlatBufferBuilder) = builder.startTable(3)
        fun addId(builder: FlatBufferBuilder, id: Int) = builder.addOffset(0, id, 0)
        fun addUrl(builder: FlatBufferBuilder, url: Int) = builder.addOffset(1, url, 0)
        fun addLog(builder: FlatBufferBuilder, log: Int) = builder.addOffset(2, log, 0)
        fun endWebViewEntity(builder: FlatBufferBuilder): Int = builder.endTable()
    }
}
