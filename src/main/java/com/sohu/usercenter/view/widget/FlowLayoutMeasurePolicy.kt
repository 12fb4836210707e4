/*
 * Measures every child with the parent's constraints, then places children left to right with a
 * 4dp gap. A new row starts when the next child would pass the maximum width.
 */
package com.sohu.usercenter.view.widget

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.math.max

internal object FlowLayoutMeasurePolicy: MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult = measurables.map {
        it.measure(constraints)
    }.run {
        val flowList = arrayListOf<FlowContent>()
        val space = 4.dp.roundToPx()
        var spaceX = space
        // 每一行的高度从第二行开始高度追加上页面Y轴位置
        var spaceY = 0

        var lineY = 0
        var lineX = 0

        forEach {
            // For example, with maxWidth 100px, a 4px gap and widths of 40, children land at x 0
            // and 44, and the third wraps because 88+40>100.
            if (it.width + lineX > constraints.maxWidth) {
                lineY += spaceY
                spaceY = 0
                lineX = 0
            }
            // Row height is the tallest child plus the gap, so the total height also counts a gap
            // below the last row.
            spaceY = max(it.height + space, spaceY)
            flowList.add(FlowContent(it, lineX, lineY))
            lineX += it.width + spaceX
        }

        layout(constraints.maxWidth, lineY + spaceY) {
            flowList.forEach {
                it.placeable.place(it.xOffset, it.yOffset)
            }
        }
    }


}
