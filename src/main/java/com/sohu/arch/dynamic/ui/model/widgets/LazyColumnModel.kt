/*
 * Describes a vertically scrolling list: its arrangement, a float horizontal alignment defaulting
 * to -1.0, an Int content padding, a reversal flag, an optional divider string and the child
 * widget models. Rendering is handed in full to renderLazyColumn together with the page info and
 * scope.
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
import com.sohu.arch.dynamic.ui.model.modifiers.IVerticalArrange
import com.sohu.arch.dynamic.ui.model.modifiers.ModifierModel
import com.sohu.arch.dynamic.ui.widget.renderLazyColumn

/**
 * 列表
 *
 * @property verticalArrangement 垂直排列方式
 * @property horizontalAlignment 水平对齐方式
 * @property contentPadding 内容内边距
 * @property reverseLayout 对称反转的布局
 * @property divider 分隔符
 * @property children 子模型列表
 */
@Stable
data class LazyColumnModel(
    override val id: String? = null,
    override val modifier: List<ModifierModel> = emptyList(),
    override val log: LogModel? = null,
    val verticalArrangement: IVerticalArrange.Model? = null,
    val horizontalAlignment: Float = -1.0f,
    val contentPadding: Int = 0,
    val reverseLayout: Boolean = false,
    val divider: String? = null,
    val children: List<WidgetModel> = emptyList()
) : WidgetModel(), IVerticalArrange {

    /**
     * These opt-in markers show that rendering reaches experimental foundation, pager and Compose
     * UI APIs, so callers of render must opt in as well.
     */
    @ExperimentalFoundationApi
    @ExperimentalPagerApi
    @ExperimentalComposeUiApi
    @Composable
    override fun render(pageInfo: PageInfo?, scope: AnyScope?) {
        // Children are not iterated here. The whole model goes to renderLazyColumn, and pageInfo
        // and scope, either of which may be null, are passed unchanged.
        renderLazyColumn(this, pageInfo, scope)
    }
}
