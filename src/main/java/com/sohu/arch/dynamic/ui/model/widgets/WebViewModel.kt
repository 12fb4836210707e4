/*
 * Describes a web view widget with an optional id, modifiers, log data and URL. Rendering hands
 * the whole model, the page info and the root modifier scope to renderDynamicWebView.
 */
package com.sohu.arch.dynamic.ui.model.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import com.sohu.arch.dynamic.ui.model.LogModel
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.modifiers.ModifierModel
import com.sohu.arch.dynamic.ui.widget.renderDynamicWebView

@Stable
data class WebViewModel(override val id: String? = null, override val modifier: List<ModifierModel> = emptyList(), override val log: LogModel? = null, val url: String? = null) : WidgetModel() {

    @Composable
    override fun render(pageInfo: PageInfo?, rootModifierScope: AnyScope?) {
        // Passes the model itself, so every field, including a null url, reaches the renderer
        // unchanged.
        renderDynamicWebView(this, pageInfo, rootModifierScope)
    }
}
