/*
 * Shows a vertically paged feed from SpotlightViewModel. While the feed list is empty it shows a
 * placeholder chosen by uiState: a shimmer, a tap-to-retry view or a tappable empty message.
 * Otherwise each page draws one item, and tapping an image opens PicturePreviewActivity with a
 * one-element array. The last page adds a footer whose text follows prefetchState and whose tap
 * calls fetchFeed again. Each time the pager's target page changes, an effect sends a page-view
 * event, sets the global tracking bean, then passes the page index to onItemClick and
 * onItemExposed.
 */
package com.sohu.spotlight.ui

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import coil.annotation.ExperimentalCoilApi

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.VerticalPager
import com.google.accompanist.pager.rememberPagerState
import com.sohu.arch.dynamic.ui.widget.status.Shimmer
import com.sohu.shdataanalysis.pub.BuryUtils
import com.sohu.shdataanalysis.pub.GlobalBuryManager
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.spotlight.ui.theme.backgroundColor
import com.sohu.spotlight.ui.theme.contentColor
import com.sohu.spotlight.ui.theme.noMoreColor
import com.sohu.spotlight.ui.theme.noMore
import com.sohu.spotlight.viewmodel.PrefetchState
import com.sohu.spotlight.viewmodel.SpotlightViewModel
import com.sohu.spotlight.viewmodel.UiState

@ExperimentalCoilApi
@ExperimentalPagerApi
@ExperimentalAnimationApi
@Composable
fun SpotlightScreen() {
    val viewModel = viewModel<SpotlightViewModel>()
    val pages = viewModel.feedList
    val context = LocalContext.current
    // The check uses list emptiness, not uiState, so once items are shown a later failure appears
    // only in the last-page footer and never in the full-screen error view.
    if (pages.isEmpty()) {
        // Any UiState value other than the three handled here draws nothing.
        when (viewModel.uiState.value) {
            UiState.Loading -> {
                Box(modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.backgroundColor)) {
                    Shimmer()
                }
            }
            is UiState.Error -> {
                Box(modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)) {
                    Column(modifier = Modifier
                        .align(Alignment.Center)
                        .clickable { viewModel.fetchFeed() }) {
                        Text(text = "点击屏幕，重新加载")
                    }
                }
            }
            UiState.Succeed -> {
                Box(modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.backgroundColor)
                    .clickable { viewModel.fetchFeed() }) {
                    Text(
                        text = "暂无数据",
                        modifier = Modifier.align(Alignment.Center),
                        color = MaterialTheme.colors.contentColor
                    )
                }
            }
            else -> {}
        }
    } else {
        val pagerState = rememberPagerState()
        // The page count comes from pages.size on each recomposition, so items added by a later
        // fetch show up as extra pages.
        VerticalPager(count = pages.size, state = pagerState) { index ->
            Box(modifier = Modifier.fillMaxSize()) {
                Column {
                    showSpotlightItem(pages[index]) {
                        PicturePreviewActivity.start(context, arrayOf(it))
                    }
                }
                // Footer on the last page shows the prefetch state; tapping it retries
                if (index == pagerState.pageCount - 1) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .background(MaterialTheme.colors.noMoreColor)
                            .align(Alignment.BottomCenter)
                            .clickable { viewModel.fetchFeed() },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        // This when is an expression with no else, so a new PrefetchState subtype
                        // needs its own branch here.
                        val text: String = when (viewModel.prefetchState) {
                            PrefetchState.Loading -> "加载中,请稍候"
                            is PrefetchState.Error -> "请求出错 (${(viewModel.prefetchState as? PrefetchState.Error)?.code ?: -1})"
                            PrefetchState.NoNet -> "无网络，连接网络后重试"
                            PrefetchState.Succeed -> "暂无更多内容"
                        }
                        Text(
                            text = text,
                            style = MaterialTheme.typography.noMore
                        )
                    }
                }
            }
        }
        // Report the page view and notify the view model whenever the target page changes
        LaunchedEffect(key1 = pagerState.targetPage) {
            // The key restarts the effect, cancelling any run still in progress, on each new
            // targetPage. It also runs once on first composition for page 0.
            val pageInfo = viewModel.pageInfo
            val buryPoint = viewModel.buryPoint
            // Without pageInfo no tracking is sent, but the two view model calls below still run.
            if (pageInfo != null) {
                SHEvent.sendPvEvent(
                    viewModel.lastFetchTime.toString(),
                    System.currentTimeMillis().toString(),
                    pageInfo,
                    buryPoint
                )
                GlobalBuryManager.setGlobalBean(
                    BuryUtils.createBeanWithSpm(
                        buryPoint?.spmB,
                        buryPoint?.spmC,
                        buryPoint?.spmD,
                        "",
                        pageInfo,
                        "",
                        buryPoint?.pvId
                    )
                )
            }
            // Both calls take targetPage, which during a swipe is the page being settled on, not
            // the page currently shown.
            viewModel.onItemClick(pagerState.targetPage)
            viewModel.onItemExposed(pagerState.targetPage)
        }
    }
}
