/*
 * A view that draws a square white outline, whose side is the view's shorter dimension, and lets a
 * horizontal drag slide it between the view's left and right edges. Each move updates the frame's
 * left edge, redraws, and reports the new edges with the reachable range. Lifting or cancelling
 * the touch sends a separate end callback.
 */
package com.live.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A square frame that the user drags along a strip of frames to pick one; it reports where the
 * frame stands within the strip while it moves, and when the drag ends.
 */
public class PictureSelectorView extends View {

    public interface OnScrollBorderListener {
        /** The frame's left and right edges, and the leftmost and rightmost x it can reach. */
        void OnScrollBorder(float nLeft, float nRight, float minX, float maxX);

        void onScrollStateChange();
    }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnScrollBorderListener onScrollBorderListener;
    /**
     * Left edge of the frame in view pixels, kept between 0 and the width minus the frame side.
     */
    private float frameLeft;
    private float lastX;

    public PictureSelectorView(Context context) {
        this(context, null);
    }

    public PictureSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnScrollBorderListener(OnScrollBorderListener listener) {
        this.onScrollBorderListener = listener;
    }

    private float frameWidth() {
        return Math.min(getHeight(), getWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the stroke is inset on every side because a stroke is centred on the rectangle's
        // edge, so the full line stays inside the view.
        float inset = framePaint.getStrokeWidth() / 2;
        canvas.drawRect(frameLeft + inset, inset, frameLeft + frameWidth() - inset,
                getHeight() - inset, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Adds the finger's x change since the last event and clamps: width 300 and height
                // 60 give a 60px frame, so frameLeft 230 dragged by +20 stops at 240.
                frameLeft = Math.max(0, Math.min(getWidth() - frameWidth(), frameLeft + event.getX() - lastX));
                lastX = event.getX();
                invalidate();
                if (onScrollBorderListener != null) {
                    onScrollBorderListener.OnScrollBorder(frameLeft, frameLeft + frameWidth(), 0, getWidth());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onScrollBorderListener != null) {
                    onScrollBorderListener.onScrollStateChange();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
