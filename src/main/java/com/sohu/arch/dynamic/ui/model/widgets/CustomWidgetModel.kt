/*
 * Describes a widget identified only by a name and a string-to-string attribute map. It draws
 * itself by passing the model, page info and scope to renderCustomWidget.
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
import com.sohu.arch.dynamic.ui.widget.renderCustomWidget
import kotlin.ExperimentalUnsignedTypes

/**
 * This is a plain class rather than a data class, so equality is by identity and there is no
 * copy(). The default attrs is an empty LinkedHashMap, which keeps insertion order.
 */
@Stable
class CustomWidgetModel(
    override val id: String? = null,
    override val modifier: List<ModifierModel> = emptyList(),
    override val log: LogModel? = null,
    val name: String? = null,
    val attrs: Map<String, String> = LinkedHashMap()
) : WidgetModel() {

    @Composable
    @ExperimentalPagerApi
    @ExperimentalUnsignedTypes
    @ExperimentalComposeUiApi
    @ExperimentalFoundationApi
    override fun render(pageInfo: PageInfo?, scope: AnyScope?) {
        // Returns whatever renderCustomWidget returns, and does no work of its own here.
        return renderCustomWidget(this, pageInfo, scope)
    }
}
