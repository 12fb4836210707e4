/*
 * Wraps an optional accompanist PagerScope as an AnyScope; using it requires opting into
 * ExperimentalPagerApi.
 */
package com.sohu.arch.dynamic.ui.model.modifiers

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope

@ExperimentalPagerApi
data class PagerScopeModel(val pagerScope: PagerScope? = null) : AnyScope()
