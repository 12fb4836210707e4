/*
 * Composable content for a single tab item. When invoked inside a column, it renders the item's
 * child widgets with the page info, passing the column scope along wrapped in a ColumnScopeModel.
 */
@file:OptIn(com.google.accompanist.pager.ExperimentalPagerApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.sohu.arch.dynamic.ui.widget

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.ColumnScopeModel
import com.sohu.arch.dynamic.ui.model.widgets.TabItemModel

class TabItemContent(private val model: TabItemModel, private val info: PageInfo) :
    @Composable ((ColumnScope) -> Unit) {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        renderWidgets(model.children, info, ColumnScopeModel(columnScope))
    }
}
