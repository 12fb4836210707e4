/*
 * Describes a paged list widget as immutable data. It holds layout settings, paging parameters, a
 * request path and page key, and optional widgets for loading, retry, error and no-more-data
 * states. render hands the model, the page info and the scope to DynamicPaging.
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
import com.sohu.arch.dynamic.ui.widget.DynamicPaging

/**
 * With the defaults, pages hold 20 items, the prefetch distance is 2, the page key is "page" and
 * horizontalAlignment is -1f. divider, requestPath and all four state widgets start as null, so a
 * bare PagingModel() has no request path and no state widgets.
 */
@Stable
data class PagingModel(
    override val id: String? = null,
    override val modifier: List<ModifierModel> = emptyList(),
    override val log: LogModel? = null,
    val verticalArrangement: IVerticalArrange.Model? = null,
    val horizontalAlignment: Float = -1f,
    val contentPadding: Int = 0,
    val reverseLayout: Boolean = false,
    val divider: String? = null,
    val pageSize: Int = 20,
    val prefetchDistance: Int = 2,
    val requestPath: String? = null,
    val requestPageKey: String = "page",
    val onLoading: WidgetModel? = null,
    val onRetry: WidgetModel? = null,
    val onError: WidgetModel? = null,
    val noMoreData: WidgetModel? = null
) : WidgetModel(), IVerticalArrange {

    /**
     * These opt-in markers on render pass the same opt-in requirement on to every caller of
     * render.
     */
    @ExperimentalPagerApi
    @ExperimentalFoundationApi
    @ExperimentalComposeUiApi
    @Composable
    override fun render(pageInfo: PageInfo?, scope: AnyScope?) {
        // Hands the whole model to DynamicPaging, which does the requests and layout.
        DynamicPaging(
            pagingModel = this,
            pageInfo = pageInfo,
            scopeModel = scope
        )
    }

}
