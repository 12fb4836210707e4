/*
 * Describes a spacer widget that has only an id, modifiers and an optional log model. It renders a
 * Compose Spacer whose modifier comes from dynamicModifier.
 */
package com.sohu.arch.dynamic.ui.model.widgets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import com.google.accompanist.pager.ExperimentalPagerApi
import com.sohu.arch.dynamic.ui.model.LogModel
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.modifiers.ModifierModel

@Stable
data class SpacerModel(
    override val id: String? = null,
    override val modifier: List<ModifierModel> = emptyList(),
    override val log: LogModel? = null
) : WidgetModel() {

    @ExperimentalPagerApi
    @Composable
    override fun render(pageInfo: PageInfo?, scope: AnyScope?) {
        // Spacer draws no content, so its size and other effects come only from the modifier that
        // dynamicModifier builds with pageInfo and scope.
        Spacer(
            modifier = dynamicModifier(pageInfo, scope)
        )
    }

}
