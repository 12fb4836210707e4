/*
 * Sealed base type extended here by padding, shape, alignment, shadow and size models.
 */
package com.sohu.arch.dynamic.ui.model.modifiers

sealed class ModifierModel
