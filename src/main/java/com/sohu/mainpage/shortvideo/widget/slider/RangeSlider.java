/*
 * Keeps two thumb positions, leftX and rightX, in track coordinates running from 0 to the width
 * minus both thumbs, and turns them into pin indexes by scaling to MAX_INDEX. A touch picks the
 * nearer thumb on down, then on each move clamps that thumb and reports the indexes, and on up
 * reports which thumb was let go. onDraw puts the left thumb at leftX and the right thumb one
 * thumb width past rightX, joins their inner edges with top and bottom lines, and draws the
 * progress mark between those edges.
 */
package com.sohu.mainpage.shortvideo.widget.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The trim range over the frame strip: a left and a right thumb whose positions are reported as
 * pin indexes on a 0..100 scale, lines joining them, and a mark at the playback progress.
 */
public class RangeSlider extends View {

    /**
     * onRangeChange arrives on every move, even when clamping left the indexes unchanged. The
     * thumb-up calls go only to the thumb that was being dragged.
     */
    public interface OnRangeChangeListener {
        void onLeftThumbUp();

        void onRangeChange(RangeSlider rangeSlider, int leftPinIndex, int rightPinIndex);

        void onRightThumbUp();
    }

    private static final int MAX_INDEX = 100;
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeChangeListener rangeChangeListener;
    private int thumbWidth = 22;
    private int lineSize = 4;
    /**
     * The smallest gap, in track pixels, kept between leftX and rightX by the move clamps; it is 0
     * until set.
     */
    private int minThumbViewDistance;
    /**
     * -1 means the thumb has not been placed yet, in which case ensureThumbs puts the thumbs at
     * both ends.
     */
    private float leftX = -1;
    private float rightX = -1;
    /**
     * The mark's position as a fraction 0..1 of the span between the thumbs.
     */
    private float progress;
    private int dragging; // 0 none, 1 left, 2 right

    public RangeSlider(Context context) {
        this(context, null);
    }

    public RangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setColor(Color.WHITE);
        linePaint.setColor(Color.WHITE);
        progressPaint.setColor(Color.YELLOW);
    }

    public void setRangeChangeListener(OnRangeChangeListener rangeChangeListener) {
        this.rangeChangeListener = rangeChangeListener;
    }

    public void setThumbWidth(int thumbWidth) {
        this.thumbWidth = thumbWidth;
        invalidate();
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
        invalidate();
    }

    public void setMinThumbViewDistance(int minThumbViewDistance) {
        this.minThumbViewDistance = minThumbViewDistance;
    }

    /**
     * Playback position within the selected range, 0..1.
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(1, progress));
        invalidate();
    }

    private float trackWidth() {
        // The track is the width minus both thumbs, and at least 1 so index maths never divides by
        // zero. A width of 544 with 22-pixel thumbs gives 500.
        return Math.max(1, getWidth() - 2 * thumbWidth);
    }

    /**
     * Called before every read of the positions, so the first draw or touch places the thumbs at 0
     * and at the end of the track.
     */
    private void ensureThumbs() {
        if (leftX < 0 || rightX < 0) {
            leftX = 0;
            rightX = trackWidth();
        }
    }

    public int getLeftIndex() {
        ensureThumbs();
        // Rounds to the nearest index: leftX 125 on a 500-pixel track gives 25.
        return Math.round(leftX / trackWidth() * MAX_INDEX);
    }

    public int getRightIndex() {
        ensureThumbs();
        return Math.round(rightX / trackWidth() * MAX_INDEX);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ensureThumbs();
        int h = getHeight();
        float left = leftX;
        // The right thumb starts one thumb width after rightX, so when rightX equals the track
        // width it ends flush with the view's right edge.
        float right = rightX + thumbWidth;
        canvas.drawRect(left, 0, left + thumbWidth, h, thumbPaint);
        canvas.drawRect(right, 0, right + thumbWidth, h, thumbPaint);
        canvas.drawRect(left + thumbWidth, 0, right, lineSize, linePaint);
        canvas.drawRect(left + thumbWidth, h - lineSize, right, h, linePaint);
        // The mark moves between the left thumb's inner edge and the right thumb's. With leftX 0,
        // rightX 500 and thumb 22 the span is 22..522, and progress 0.5 puts the mark at 272.
        float x = left + thumbWidth + (right - left - thumbWidth) * progress;
        canvas.drawRect(x - lineSize / 2f, 0, x + lineSize / 2f, h, progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ensureThumbs();
        // The touch is shifted by a thumb width into track coordinates before it is compared with
        // the thumbs.
        float x = event.getX() - thumbWidth;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is picked, and a tie goes to the left thumb.
                dragging = Math.abs(x - leftX) <= Math.abs(x - rightX) ? 1 : 2;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    // The left thumb stays within 0..rightX minus the gap; if that upper bound is
                    // negative, the outer max puts the thumb at 0.
                    leftX = Math.max(0, Math.min(x, rightX - minThumbViewDistance));
                } else if (dragging == 2) {
                    // The right thumb stays within leftX plus the gap, up to the end of the track.
                    rightX = Math.min(trackWidth(), Math.max(x, leftX + minThumbViewDistance));
                }
                if (rangeChangeListener != null) {
                    rangeChangeListener.onRangeChange(this, getLeftIndex(), getRightIndex());
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (rangeChangeListener != null) {
                    if (dragging == 1) {
                        rangeChangeListener.onLeftThumbUp();
                    } else if (dragging == 2) {
                        rangeChangeListener.onRightThumbUp();
                    }
                }
                // Reset so that a later up without a fresh down reports no thumb.
                dragging = 0;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
