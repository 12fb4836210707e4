/*
 * Measure policy for a tab row. It subcomposes the tabs, measures each at a fixed equal share of
 * the maximum width, and uses the tallest tab as the row height. It then builds one TabPositionX
 * per tab in dp and subcomposes the indicator with those positions. The indicator is placed over
 * the whole row before the tabs, so the tabs draw on top of it.
 */
package com.sohu.arch.dynamic.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

//每个tab平分宽度
class TabRowMeasure(
    private val tabs: @Composable (() -> Unit),
    private val indicator: @Composable (tabPositions: List<TabPositionX>) -> Unit
) : ((SubcomposeMeasureScope, Constraints) -> MeasureResult) {

    override fun invoke(
        measureScope: SubcomposeMeasureScope,
        constraints: Constraints
    ): MeasureResult = with(measureScope) {

        val maxWidth = constraints.maxWidth

        val tabContentMeasurablesX = subcompose(slotId = TabSlots.Tabs, content = tabs)
        var tabRowHeight = 0

        // Integer division: 1080 px over 4 tabs gives 270 each; any remainder is left unused at
        // the right. An empty tab list gets a width of 0.
        val averageWidthPx = if (tabContentMeasurablesX.isEmpty()) 0 else maxWidth / tabContentMeasurablesX.size
        val tabContentPlaceables = tabContentMeasurablesX.map { measurable ->
            measurable.measure(
                constraints.copy(
                    minWidth = averageWidthPx,
                    maxWidth = averageWidthPx
                )
            )
        }

        val tabContentPlaceables2 = tabContentPlaceables.maxByOrNull { it.height }

        // No tabs means a row height of 0.
        tabRowHeight = tabContentPlaceables2?.height ?: 0

        val tabPositions = List(tabContentPlaceables.size) { index ->
            TabPositionX(
                left = averageWidthPx.toDp() * index,
                width = averageWidthPx.toDp()
            )
        }

        var tabRowWidth = maxWidth

        return layout(tabRowWidth, tabRowHeight) {
            // Place the Indicator
            subcompose(TabSlots.Indicator) {
                indicator(tabPositions)
            }.forEach {
                // Each indicator node is measured at exactly the row's width and height and placed
                // at the origin.
                it.measure(Constraints.fixed(tabRowWidth, tabRowHeight)).placeRelative(0, 0)
            }
            tabContentPlaceables.forEachIndexed { index, placeable ->
                placeable.placeRelative(averageWidthPx * index, 0)
            }
        }
    }
}
