/*
 * Click handler for one tab. Invoking it writes this tab's index into the shared selected-tab
 * state. It then launches a coroutine that looks up the pager the tab row is attached to and
 * animates that pager to the selected page.
 */
@file:OptIn(com.google.accompanist.pager.ExperimentalPagerApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.sohu.arch.dynamic.ui.widget

import androidx.compose.runtime.MutableState
import com.google.accompanist.pager.PagerState
import com.sohu.arch.dynamic.ui.model.widgets.TabRowModel
import com.sohu.arch.dynamic.ui.viewmodel.DynamicViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TabClickAction(
    private val index: Int,
    private val scope: CoroutineScope,
    private val selectedState: MutableState<Int>,
    private val model: DynamicViewModel,
    private val tabRow: TabRowModel
) : (() -> Unit) {

    override fun invoke() {
        selectedIndex = index
        scope.launch {
            // With no pager id, only the selection changes. A shared value that is not a
            // PagerState is dropped by the safe cast, so nothing scrolls.
            val id = tabRow.attachToPagerId ?: return@launch
            val state = model.getSharedData(id) as? PagerState
            state?.animateScrollToPage(selectedIndex)
        }
    }

    private var selectedIndex: Int
        get() = selectedState.value
        set(value) {
            selectedState.value = value
        }
}
