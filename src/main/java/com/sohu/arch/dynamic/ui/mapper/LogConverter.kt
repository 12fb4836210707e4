/*
 * Builds a LogModel from a flatbuffers Table when it is a LogEntity, returning null for any other
 * table or null, and collects the entity's events into a map keyed by category.
 */
package com.sohu.arch.dynamic.ui.mapper

import com.google.flatbuffers.Table
import com.sohu.arch.dynamic.ui.entity.LogEntity
import com.sohu.arch.dynamic.ui.model.LogEvent
import com.sohu.arch.dynamic.ui.model.LogEventCategory
import com.sohu.arch.dynamic.ui.model.LogModel

object LogConverter {

    @ExperimentalUnsignedTypes
    fun toLogModel(log: Table?): LogModel? {
        if (log is LogEntity) {
            return LogModel(
                exposeType = EnumConverter.toExposeType(log.exposeType.toByte()),
                basicInfo = log.basicInfo,
                ext = log.ext,
                exposeRepeat = log.isExposeRepeat,
                events = toEventMap(log)
            )
        }
        return null
    }

    @ExperimentalUnsignedTypes
    fun toEventMap(log: LogEntity): Map<LogEventCategory, LogEvent> =
        mutableMapOf<LogEventCategory, LogEvent>().apply {
            val length = log.eventsLength
            if (length > 0) {
                repeat(length) { i ->
                    val e = log.getEvents(i)
                    // A null event gives a null category and an unknown category byte gives null,
                    // so both are skipped; a later event with the same category replaces an
                    // earlier one in the map.
                    val c = EnumConverter.toLogEventCategory(e?.category)
                    if (c != null) {
                        put(
                            c,
                            LogEvent(e?.id, c, e?.aext)
                        )
                    }
                }
            }
        }
}
