/*
 * Wraps an optional Compose LazyItemScope as an AnyScope, null by default.
 */
package com.sohu.arch.dynamic.ui.model.modifiers

import androidx.compose.foundation.lazy.LazyItemScope

data class LazyItemScopeModel(val lazyItemScope: LazyItemScope? = null) : AnyScope()
