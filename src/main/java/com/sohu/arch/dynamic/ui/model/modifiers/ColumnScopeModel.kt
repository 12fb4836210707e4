/*
 * Data model carrying an optional Compose ColumnScope, null by default.
 */
package com.sohu.arch.dynamic.ui.model.modifiers

import androidx.compose.foundation.layout.ColumnScope

data class ColumnScopeModel(
    val columnScope: ColumnScope? = null
) : AnyScope()
