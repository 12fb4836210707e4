/*
 * One lazy-list entry held as plain data: an optional child widget and a sticky-header flag, with
 * id, modifiers and log returned unchanged by the WidgetModel getters.
 */
package com.sohu.arch.dynamic.ui.model.widgets

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import com.sohu.arch.dynamic.ui.model.LogModel
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.modifiers.ModifierModel

@Stable
data class LazyItemModel(
    override val id: String? = null,
    override val modifier: List<ModifierModel> = emptyList(),
    override val log: LogModel? = null,
    val item: WidgetModel? = null,
    val isStickyHeader: Boolean = false
) : WidgetModel() {
    override fun getIdValue(): String? = id

    override fun getModifierList(): List<ModifierModel> = modifier

    override fun getLogValue(): LogModel? = log

    /**
     * The suppression covers a Unit-returning composable named in lowercase; since the body is
     * empty, item is never drawn from here.
     */
    @SuppressLint("ComposableNaming")
    @Composable
    override fun render(pageInfo: PageInfo?, scope: AnyScope?) {
        // Draws nothing by itself.
    }
}
