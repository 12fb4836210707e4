/*
 * Draws span text over a rounded rectangle in a fixed color, with the text 2dp smaller than the
 * paint's size. getSize measures that smaller text plus the radius and stores it in width. draw
 * reuses that stored width, so the span must be measured before it is drawn.
 */
package com.sohu.news.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.scwang.smartrefresh.layout.util.DensityUtil

/**
 *  SpannableString TextView文本圆角背景
 */
class RoundCornerBackgroundSpan(private var color: Int, private var radius: Float) : ReplacementSpan() {

    private var width = 0
    private var rect = RectF()

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        text?.run {
            if (!isEmpty()) {
                val oldColor = paint.color
                paint.color = color
                paint.isAntiAlias = true
                rect = RectF(x, y.toFloat() + paint.ascent(), width + x, y.toFloat() + paint.descent())
                canvas.drawRoundRect(rect, radius, radius, paint)
                paint.color = oldColor
                paint.textSize = paint.textSize.minus(DensityUtil.dp2px(2.0f))
                // Centres the text in the box: if width is 46 and the text measures 40, the offset
                // is 3.
                val xPos = (width - paint.measureText(subSequence(start, end).toString())) / 2
                canvas.drawText(toString(), start, end, x + xPos, y.toFloat(), paint)
            }
        }

    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        text?.run {
            if (!isEmpty()) {
                val oldTextSize = paint.textSize
                paint.textSize = paint.textSize.minus(DensityUtil.dp2px(2.0f))
                // Adding the radius pads the box: text 40px wide with radius 6 gives width 46, or
                // 3px on each side when drawn.
                width = (paint.measureText(this, start, end) + radius).toInt()
                paint.textSize = oldTextSize
                return width
            }
        }
        return 0
    }
}
