/*
 * Draws a row of page dots for a pager whose state is kept elsewhere. It looks up a PagerState
 * stored as shared data in DynamicViewModel under the model's attachedPagerStateId, then draws one
 * rounded box per page. The current page's box takes the active size and color, the others the
 * inactive ones. Something must store that PagerState first, or nothing is drawn.
 */
package com.sohu.arch.dynamic.ui.widget

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.widgets.PagerIndicatorModel
import com.sohu.arch.dynamic.ui.viewmodel.DynamicViewModel

@ExperimentalPagerApi
@ExperimentalUnsignedTypes
@Composable
fun DynamicPagerIndicator(
    indicatorModel: PagerIndicatorModel,
    testData: PageInfo?,
    parentScope: AnyScope?,
) {
    // Without an attached id there is no pager to follow, so nothing is drawn.
    if (indicatorModel.attachedPagerStateId == null) return
    // Asking for DynamicViewModel through the current store owner gives the instance shared with
    // other composables under that owner, which is where the pager state was put.
    val dynamicViewModel = viewModel(
        modelClass = DynamicViewModel::class.java,
        checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
    )
    // A missing entry ends the indicator early; an entry of another type would throw on this cast.
    val pagerState =
        (dynamicViewModel.getSharedData(indicatorModel.attachedPagerStateId) as PagerState?)
            ?: return
    Row(
        modifier = indicatorModel.dynamicModifier(testData, parentScope),
        horizontalArrangement = Arrangement.spacedBy(indicatorModel.spacing.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With pageCount 3 and currentPage 1, only the middle box is active.
        repeat(pagerState.pageCount) { iteration ->
            val isSelected = pagerState.currentPage == iteration
            // Both size arrays are read as [width, height], and corner radii go in topStart,
            // topEnd, bottomEnd, bottomStart order.
            Box(
                modifier = Modifier
                    .size(
                        width = if (isSelected) indicatorModel.activeSize[0].dp
                        else indicatorModel.inactiveSize[0].dp,
                        height = if (isSelected) indicatorModel.activeSize[1].dp
                        else indicatorModel.inactiveSize[1].dp
                    )
                    .animateContentSize()
                    .background(
                        color = if (isSelected) indicatorModel.activeColor else indicatorModel.inactiveColor,
                        shape = RoundedCornerShape(
                            indicatorModel.shape.topStart.dp,
                            indicatorModel.shape.topEnd.dp,
                            indicatorModel.shape.bottomEnd.dp,
                            indicatorModel.shape.bottomStart.dp
                        )
                    )
            )
        }
    }
}
