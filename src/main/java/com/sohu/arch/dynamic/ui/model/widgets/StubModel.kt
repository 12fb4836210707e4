/*
 * Describes a stub widget as an immutable data model; rendering does no drawing of its own and
 * hands the whole model, with the page info and scope, to renderStub.
 */
package com.sohu.arch.dynamic.ui.model.widgets

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.ExperimentalComposeUiApi
import com.google.accompanist.pager.ExperimentalPagerApi
import com.sohu.arch.dynamic.ui.model.LogModel
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.ScreenLifecycle
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.modifiers.ModifierModel
import com.sohu.arch.dynamic.ui.widget.renderStub

@Stable
data class StubModel(

    override val id: String? = null,

    override val modifier: List<ModifierModel> = emptyList(),

    override val log: LogModel? = null,

    // stub 标识
    val inflater: String? = null,

    // 触发的生命周期
    val trigger: List<ScreenLifecycle> = emptyList()

) : WidgetModel() {

    @ExperimentalFoundationApi
    @ExperimentalComposeUiApi
    @ExperimentalPagerApi
    @Composable
    override fun render(pageInfo: PageInfo?, scope: AnyScope?) {
        // Passes this instance itself, so renderStub gets inflater and trigger from the model.
        // pageInfo and scope may be null.
        renderStub(
            stubModel = this,
            pageInfo = pageInfo,
            anyScope = scope
        )
    }

}
