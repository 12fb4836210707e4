/*
 * A replacement span that measures and draws its text range at its own text size, on a rounded
 * rectangle filled with the given colour and centred vertically in the line.
 */
package com.live.common.widget.spannable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Draws its text as a label: white text of the given size on a rounded background colour. */
public class RoundBackgroundSpan extends ReplacementSpan {

    private final int bgColor;
    private final int textSize;

    public RoundBackgroundSpan(int bgColor, int textSize) {
        this.bgColor = bgColor;
        this.textSize = textSize;
    }

    /**
     * Padding and corner radius are a quarter of the text size, e.g. 40px text gives 10px.
     */
    private float padding() {
        return textSize / 4f;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
            @Nullable Paint.FontMetricsInt fm) {
        Paint labelPaint = new Paint(paint);
        labelPaint.setTextSize(textSize);
        // Reserves one padding more than the drawn background, which leaves that much space after
        // the label; fm is left unchanged, so the line height comes from the surrounding text.
        return (int) (labelPaint.measureText(text, start, end) + padding() * 3);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
            int top, int y, int bottom, @NonNull Paint paint) {
        Paint labelPaint = new Paint(paint);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(textSize);
        float width = labelPaint.measureText(text, start, end) + padding() * 2;
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float centerY = (top + bottom) / 2f;
        RectF rect = new RectF(x, centerY - textHeight / 2f, x + width, centerY + textHeight / 2f);
        labelPaint.setColor(bgColor);
        canvas.drawRoundRect(rect, padding(), padding(), labelPaint);
        labelPaint.setColor(Color.WHITE);
        // Subtracting the mean of ascent and descent from the centre puts the glyphs' vertical
        // middle on the background's centre line.
        canvas.drawText(text, start, end, x + padding(), centerY - (metrics.ascent + metrics.descent) / 2f, labelPaint);
    }
}
