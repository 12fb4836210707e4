/*
 * Wraps an optional Compose RowScope as an AnyScope, null by default.
 */
package com.sohu.arch.dynamic.ui.model.modifiers

import androidx.compose.foundation.layout.RowScope

data class RowScopeModel(val rowScope: RowScope? = null) : AnyScope()
