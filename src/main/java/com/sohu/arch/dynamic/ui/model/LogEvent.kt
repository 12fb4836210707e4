/*
 * Immutable log event with optional id, category and extra info; toString prints all three fields.
 */
package com.sohu.arch.dynamic.ui.model

data class LogEvent(
    val id: String? = null,
    val category: LogEventCategory? = null,
    // ext info
    val aext: String? = null
) {
    override fun toString(): String {
        return "LogEvent(id=$id, category=$category, aext=$aext)"
    }
}
