/*
 * Holds a pager model, its page info and scope, so that invoking the object from composition calls
 * dynamicPager with these same three stored values every time.
 */
@file:OptIn(com.google.accompanist.pager.ExperimentalPagerApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.sohu.arch.dynamic.ui.widget

import androidx.compose.runtime.Composable

import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.widgets.PagerModel

/**
 * 重组时以相同参数重新调用DynamicPager
 * */
class DynamicPagerContent(
    val model: PagerModel,
    val info: PageInfo,
    val scope: AnyScope,
) {
    /**
     * As an operator invoke, a holder can be called like a composable function, e.g. content().
     */
    @Composable
    operator fun invoke() {
        dynamicPager(model, info, scope)
    }
}
