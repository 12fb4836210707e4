/*
 * Draws a font-size SeekBar with a horizontal track, one tick per label spaced evenly across the
 * padded width, and a label under each tick. The constructors call applyTheme, which converts the
 * dp fields to pixels and picks colors and a thumb from the night-mode setting. onMeasure grows
 * the height to leave room for the labels, and onDraw paints the track and ticks before the base
 * class draws the thumb on top.
 */
package com.core.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.core.ui.manager.UIManager;

/**
 * 字体大小调整SeekBar
 */
public class FontSizeSeekBar extends androidx.appcompat.widget.AppCompatSeekBar {

    /**
     * One label is drawn under each tick, in order.
     */
    private String[] labels = new String[]{"小", "标准", "大", "超大"};
    /**
     * Paints the labels, centered horizontally on each tick.
     */
    private final Paint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Paints the track and the ticks.
     */
    private final Paint linePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * These three start in dp and hold pixels once applyTheme has converted them. A second
     * applyTheme call would scale them again.
     */
    private float textSize = 15;
    private float extraHeight = 40;
    private int tickHeight = 16;
    private final Rect bounds = new Rect();
    /**
     * Stored during measuring but not read by the drawing code.
     */
    private int thumbWidth;
    private int thumbHeight;

    public FontSizeSeekBar(Context context) {
        super(context);
        applyTheme();
    }

    public FontSizeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTheme();
    }

    public FontSizeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTheme();
    }

    public int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Identity mapping, so indexToPx(n) equals dpToPx(n).
     */
    public int mapIndex(int pos) {
        return pos;
    }

    public int indexToPx(int pos) {
        return dpToPx(mapIndex(pos));
    }

    public void applyTheme() {
        textSize = dpToPx(textSize);
        extraHeight = dpToPx(extraHeight);
        tickHeight = dpToPx(tickHeight);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Both modes use the same label color; only the line color and thumb drawable change.
        if (UIManager.getInstance().isNightMode()) {
            textPaint.setColor(ContextCompat.getColor(getContext(), R.color.color616266));
            linePaint.setColor(ContextCompat.getColor(getContext(), R.color.color363942));
            setThumb(getResources().getDrawable(R.drawable.icon_font_size_thumb_night));
        } else {
            textPaint.setColor(ContextCompat.getColor(getContext(), R.color.color616266));
            linePaint.setColor(ContextCompat.getColor(getContext(), R.color.colorDCDDDE));
            setThumb(getResources().getDrawable(R.drawable.icon_font_size_thumb_day));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // One tick per label, so the track is divided into labels.length - 1 steps.
        int tickSize = labels.length - 1;
        int w = canvas.getWidth();
        int centerY = canvas.getHeight() / 2;

        // draw horizontal line
        {
            bounds.left = getPaddingLeft();
            bounds.right = w - getPaddingRight();
            // The track is 1dp tall and sits just above the vertical center.
            bounds.top = centerY - dpToPx(1);
            bounds.bottom = bounds.top + dpToPx(1);
            canvas.drawRect(bounds, linePaint);
        }

        // draw tick line and label text
        int lineWidth = bounds.right - bounds.left;
        // Draws one tick per label from end to end of the track, e.g. four labels on a 300px
        // track give ticks every 100px.
        for (int i = 0; i <= tickSize; ++i) {
            int tickPos = getPaddingLeft() + (lineWidth * i) / tickSize;

            // Each tick is centered vertically on the track, tickHeight pixels tall and 1dp wide.
            bounds.top = centerY - tickHeight / 2;
            bounds.bottom = centerY + tickHeight / 2;
            bounds.left = tickPos;
            bounds.right = tickPos + dpToPx(1);
            canvas.drawRect(bounds, linePaint);

            // i never exceeds labels.length - 1, so the modulo leaves the index unchanged.
            String label = labels[i % labels.length];
            // This overwrites bounds; the next iteration resets every edge before drawing a tick.
            textPaint.getTextBounds(label, 0, label.length(), bounds);
            textPaint.setTextSize(textSize);
            // The label baseline is at 4.5 times the text size from the top, below the track.
            canvas.drawText(label, tickPos, textSize * 4.5f, textPaint);
        }
        // Called last so the thumb and progress draw over the ticks.
        super.onDraw(canvas);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ///重新设置seekBar的宽高
        thumbWidth = getThumb().getIntrinsicWidth();
        thumbHeight = getThumb().getIntrinsicHeight();
        int thumbWidthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int thumbHeightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int W = getMeasuredWidth();
        // Adds the label text size and extra height to the base height. For example, 48 + 45 + 120
        // gives 213 px at 3x density.
        int H = (int) ((int) (getMeasuredHeight() + textSize) + extraHeight);
        // The measure modes are wrapped into the dimensions as given; the new sizes are not
        // clamped to the parent's limits.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(W, thumbWidthSpecMode), MeasureSpec.makeMeasureSpec(H, thumbHeightSpecMode));
    }
}
