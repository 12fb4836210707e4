package com.sohu.arch.dynamic.ui.model.modifiers

import androidx.compose.foundation.layout.BoxScope

/**
 * Box 作用域，作用域内可以使用相关的modifier。
 */
data class BoxScopeModel(
    val boxScope: BoxScope? = null
) : AnyScope(), IAlignment
