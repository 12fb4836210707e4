/*
 * Holds a button's settings as an immutable WidgetModel: enabled state, content padding, four
 * color strings, three elevation levels and child widget models. Its render step passes the whole
 * model, with the page info and scope, to DynamicButton, which is where these fields are read.
 */
package com.sohu.arch.dynamic.ui.model.widgets

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.ExperimentalComposeUiApi

import com.google.accompanist.pager.ExperimentalPagerApi
import com.sohu.arch.dynamic.ui.model.LogModel
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.modifiers.ModifierModel
import com.sohu.arch.dynamic.ui.model.modifiers.PaddingModel
import com.sohu.arch.dynamic.ui.widget.DynamicButton

/**
 * The four color fields have no default, so every constructor call must name them, even if only as
 * null; the elevations default to 2, 8 and 0.
 */
@Stable
data class ButtonModel(
    override val id: String? = null,
    override val modifier: List<ModifierModel> = listOf(),
    override val log: LogModel? = null,
    val enabled: Boolean = true,
    val contentPadding: PaddingModel = PaddingModel(16, 16, 8, 8),
    val backgroundColor: String?,
    val contentColor: String?,
    val disabledBackgroundColor: String?,
    val disabledContentColor: String?,
    val defaultElevation: Int = 2,
    val pressedElevation: Int = 8,
    val disabledElevation: Int = 0,
    val content: List<WidgetModel> = listOf(),
) : WidgetModel() {

    /**
     * Callers of render must opt in to these same experimental APIs.
     */
    @ExperimentalFoundationApi
    @ExperimentalComposeUiApi
    @ExperimentalPagerApi
    @Composable
    override fun render(pageInfo: PageInfo?, scope: AnyScope?) {
        DynamicButton(this, pageInfo, scope)
    }

}
