/*
 * Sealed base type for scope models; BoxScopeModel is one subtype, wrapping an optional Compose
 * BoxScope.
 */
package com.sohu.arch.dynamic.ui.model.modifiers

import androidx.compose.runtime.Stable

@Stable
sealed class AnyScope
