/*
 * Renders a bottom navigation bar from a BottomNavigationModel, with its height fixed at 50dp and
 * its colours and elevation taken from the model. Labeled items become selectable
 * BottomNavigationItems, while unlabeled items are drawn as a bare icon. The selection is local
 * state holding an item index.
 */
package com.sohu.arch.dynamic.ui.widget

import androidx.compose.foundation.layout.height
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.widgets.BottomNavigationModel
import com.sohu.arch.dynamic.ui.utils.parseColorOrDefault

import kotlin.ExperimentalUnsignedTypes

@ExperimentalUnsignedTypes
@ExperimentalPagerApi
@Composable
fun DynamicBottomNavigation(
    bottomNavigationModel: BottomNavigationModel,
    dataSource: PageInfo?,
    scope: AnyScope?
) {
    // This value is remembered across recompositions and starts at 0. Only taps on labeled items
    // change it.
    var selectedIndex by remember { mutableStateOf(0) }

    BottomNavigation(
        modifier = bottomNavigationModel.dynamicModifier(dataSource, scope).height(50.dp),
        backgroundColor = bottomNavigationModel.backgroundColor.parseColorOrDefault(),
        contentColor = bottomNavigationModel.contentColor.parseColorOrDefault(),
        elevation = bottomNavigationModel.elevation.dp
    ) {
        // The index counts every item, including unlabeled ones. With items [icon-only, A, B],
        // tapping A sets selectedIndex to 1, and nothing shows as selected at first because index
        // 0 is not a BottomNavigationItem.
        bottomNavigationModel.items.forEachIndexed { index, model ->
            if (model.label == null) {
                // Items without a label show only their icon
                model.selectedIcon?.run { DynamicImage(this, dataSource) }
            } else {
                // The icon slot always uses selectedIcon, so only the selected and unselected
                // content colours mark which item is selected.
                BottomNavigationItem(
                    selected = index == selectedIndex,
                    onClick = { selectedIndex = index },
                    icon = {
                        model.selectedIcon?.run { DynamicImage(this, dataSource) }
                    },
                    label = {
                        renderDynamicText(textModel = model.label, dataSource)
                    },
                    selectedContentColor = model.selectedContentColor.parseColorOrDefault(),
                    unselectedContentColor = model.unselectedContentColor.parseColorOrDefault()
                )
            }

        }
    }
}
