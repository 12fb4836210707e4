/*
 * Draws a clockwise arc from twelve o'clock whose sweep is the stored percentage, and centres that
 * percentage inside as whole-number text. setProgress clamps the value and requests a redraw.
 */
package com.sohu.mainpage.shortvideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The trimming progress: an arc filled to the given percentage (0..100) with the number inside.
 */
public class ArcProgressView extends View {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public ArcProgressView(Context context) {
        this(context, null);
    }

    public ArcProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width and text size are given in dp and turned into pixels by the screen density.
        float density = context.getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4 * density);
        arcPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(float progress) {
        // Clamped to 0..100, so 130 draws a full circle and -5 draws nothing.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = arcPaint.getStrokeWidth() / 2;
        // The oval is inset by half the stroke so the stroke's outer edge stays inside the view.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        // -90 degrees is twelve o'clock, and 25 percent sweeps 90 degrees clockwise from there.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, arcPaint);
        // The cast truncates, so 99.9 shows as "99%". The baseline is shifted by half of descent
        // plus ascent; since ascent is negative, this centres the glyphs vertically.
        canvas.drawText((int) progress + "%", getWidth() / 2f,
                getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
