/*
 * Holds a scroll helper that fires a callback at the end of a lazy list and a formatter that turns
 * epoch milliseconds into a relative or dated label.
 */
package com.live.common.basemodule.activity

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

import com.live.common.util.isSameYearAsNow

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun LazyListState.OnBottomReached(onLoadMore: () -> Unit) {
    val isAtBottom = remember {
        // True when the last item is visible: with 20 items, index 19 gives 20 > 19. An empty list
        // also counts, since 1 > -1.
        derivedStateOf {
            val layoutInfo = layoutInfo
            val totalItemsCount = layoutInfo.totalItemsCount
            val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()

            (lastVisibleItem?.index ?: 0) + 1 > totalItemsCount - 1
        }
    }
    val isAtBottomValue = isAtBottom.value
    // Keyed on the boolean, so onLoadMore runs once per arrival at the bottom.
    LaunchedEffect(isAtBottomValue) {
        if (isAtBottom.value) {
            onLoadMore()
        }
    }
}

fun Long.formatTimeAgo(): String {
    val now = System.currentTimeMillis()
    val diff = (now - this) / 1000

    return when {
        diff <= 600 -> "刚刚" // 10分钟内
        // Integer division floors, so 3599 s gives 59分钟前.
        diff <= 3600 -> "${diff / 60}分钟前" // 1小时内
        diff <= 86400 -> "${diff / 3600}小时前" // 24小时内
        isSameYearAsNow(this) -> // 当年
            SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(Date(this))
        else -> // 跨年
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(this))
    }
}
