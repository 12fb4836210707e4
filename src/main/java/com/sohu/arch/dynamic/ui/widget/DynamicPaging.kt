/*
 * Renders a server-described paged list. PagingModel supplies the request path, page size and page
 * key, and DynamicViewModel turns them into a paged stream of WidgetModel items. Those items are
 * laid out in a LazyColumn inside SwipeRefresh. A pull triggers a Paging refresh, and the spinner
 * follows the refresh load state. After the loaded rows, one footer widget may be added, chosen by
 * the append load state.
 */
package com.sohu.arch.dynamic.ui.widget

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.modifiers.LazyItemScopeModel
import com.sohu.arch.dynamic.ui.model.widgets.PagingModel
import com.sohu.arch.dynamic.ui.model.widgets.WidgetModel
import com.sohu.arch.dynamic.ui.viewmodel.DynamicViewModel

import kotlin.ExperimentalUnsignedTypes

/**
 * pageInfo reaches the list modifier and every rendered row, while scopeModel is used only for the
 * list modifier.
 */
@ExperimentalUnsignedTypes
@ExperimentalFoundationApi
@ExperimentalPagerApi
@ExperimentalComposeUiApi
@Composable
fun DynamicPaging(pagingModel: PagingModel, pageInfo: PageInfo?, scopeModel:AnyScope?) {
    // Without a request path there is nothing to page, so nothing is composed, not even the
    // refresh container.
    if (pagingModel.requestPath == null)return
    // Only seeds the swipe-refresh state; after that, the content block sets state.isRefreshing
    // directly from the refresh load state.
    var isRefreshing by remember { mutableStateOf(false) }
    //获取viewModel
    val viewModel = if (LocalViewModelStoreOwner.current != null) {
        // Scoped to the current owner, so composables under the same owner share one
        // DynamicViewModel.
        viewModel<DynamicViewModel>(
            viewModelStoreOwner = LocalViewModelStoreOwner.current!!
        )
    } else {
        // Fails fast rather than creating a DynamicViewModel with no owner to scope it.
        throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    }
    val items: LazyPagingItems<WidgetModel> = viewModel.loadPagingData(pagingModel.requestPath, pagingModel.pageSize, pagingModel.requestPageKey).collectAsLazyPagingItems()
    val state = rememberSwipeRefreshState(isRefreshing = isRefreshing)
    SwipeRefresh(
        state = state,
        onRefresh = {
            items.refresh()
        },
        content = {
            state.isRefreshing = items.loadState.refresh is LoadState.Loading
            LazyColumn(
                modifier = pagingModel.dynamicModifier(pageInfo, scopeModel),
                contentPadding = PaddingValues(pagingModel.contentPadding.dp),
                reverseLayout = pagingModel.reverseLayout,
                verticalArrangement = pagingModel.toArrangement(pagingModel.verticalArrangement),
                horizontalAlignment = BiasAlignment.Horizontal(pagingModel.horizontalAlignment)
            ) {
                // Reading items[index] also tells Paging which position is shown, which drives
                // loading of further pages; null placeholders are skipped.
                items(items.itemCount) { index ->
                    items[index]?.let { renderWidget(it, pageInfo, LazyItemScopeModel(this)) }
                }
                // At most one footer row is added, for example onLoading while the next page
                // loads, or onRetry after a failed append.
                when (val append = items.loadState.append) {
                    is LoadState.Loading ->{
                        pagingModel.onLoading?.also {
                            item { renderWidget(it, pageInfo, LazyItemScopeModel(this)) }
                        }

                    }
                    is LoadState.Error -> {
                        // onRetry is optional here: an append error with a null onRetry renders
                        // nothing, like onLoading and noMoreData.
                        pagingModel.onRetry?.also {
                            item { renderWidget(it, pageInfo, LazyItemScopeModel(this)) }
                        }
                    }
                    is LoadState.NotLoading -> {
                        // NotLoading also holds between pages, so the no-more-data footer appears
                        // only once the source reports the end.
                        if (items.loadState.append.endOfPaginationReached) {
                            pagingModel.noMoreData?.also {
                                item { renderWidget(it, pageInfo, LazyItemScopeModel(this)) }
                            }
                        }
                    }
                }
            }
        }
    )
}
