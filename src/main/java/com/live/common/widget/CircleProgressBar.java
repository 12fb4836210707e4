/*
 * Custom view that draws a filled disc whose radius grows with progress, inside a full ring of
 * fixed radius. Each constructor sets defaults, then initAttrs overwrites them from XML attributes
 * or their fallbacks, and initPaints builds the fill and stroke paints from the resulting colors.
 * That order matters because the paints copy the colors when built. onDraw centers both shapes on
 * the view, and setProgress and setCircleColor store the new value and request a redraw through
 * postInvalidate, which also works off the UI thread.
 */
package com.live.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.live.common.R;

public class CircleProgressBar extends View {

    private Paint fillPaint, strokePaint;
    private RectF arcRect;
    //progressRadius 以外的外边圆弧的半径
    private float progressRadius, arcRadius;
    //外边环的宽度
    private float strokeWidth;
    //进度
    private int progress;
    //填充颜色
    private int circleColor, ringColor;
    private int maxProgress;
    private int centerX, centerY;

    public CircleProgressBar(Context context) {
        super(context);
        //默认属性
        circleColor = getResources().getColor(R.color.Y1);
        ringColor = getResources().getColor(R.color.Y1);
        progressRadius = 100f;
        arcRadius = 100f;
        strokeWidth = 8f;
        maxProgress = 100;
        // initAttrs reassigns the radius, stroke and both colors, so only maxProgress keeps the
        // value set above.
        initAttrs(context, null);
        initPaints();
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //默认属性
        circleColor = getResources().getColor(R.color.Y1);
        ringColor = getResources().getColor(R.color.Y1);
        progressRadius = 100f;
        arcRadius = 100f;
        strokeWidth = 8f;
        maxProgress = 100;
        initAttrs(context, attrs);
        initPaints();
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //默认属性
        circleColor = getResources().getColor(R.color.Y1);
        ringColor = getResources().getColor(R.color.Y1);
        progressRadius = 100f;
        arcRadius = 100f;
        strokeWidth = 8f;
        maxProgress = 100;
        initAttrs(context, attrs);
        initPaints();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, every fallback applies. A color
        // fallback of -1 is opaque white.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, 0, 0);
        progressRadius = typedArray.getDimension(R.styleable.CircleProgressBar_progressRadius, 80f);
        strokeWidth = typedArray.getDimension(R.styleable.CircleProgressBar_strokeWidth, 10f);
        circleColor = typedArray.getColor(R.styleable.CircleProgressBar_circleColor, -1);
        ringColor = typedArray.getColor(R.styleable.CircleProgressBar_ringColor, -1);
        // For example, radius 80 and stroke 10 give 85, so the stroke covers 80 to 90.
        arcRadius = progressRadius + strokeWidth / 2;
    }

    private void initPaints() {
        //填充的
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(circleColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
//画线的
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(ringColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // The radius scales linearly: progress 50 of 100 with radius 80 gives 40. Zero or negative
        // progress draws nothing, and progress above maxProgress grows past the ring.
        float fillRadius = progress > 0 ? progress * progressRadius / maxProgress : 0;
        canvas.drawCircle(centerX, centerY, fillRadius, fillPaint);

        if (arcRect == null) {
            arcRect = new RectF();
        }
        arcRect.left = centerX - arcRadius;
        arcRect.top = centerY - arcRadius;
        // Equivalent to centerX + arcRadius, a square of side 2 × arcRadius around the center.
        arcRect.right = (centerX - arcRadius) + arcRadius * 2;
        arcRect.bottom = (centerY - arcRadius) + arcRadius * 2;
        // A full 360° sweep drawn with the stroke paint and no center, giving a closed ring.
        canvas.drawArc(
                arcRect,
                0,
                360,
                false,
                strokePaint
        );
    }

    /**
     * Sets both the fill and the ring to the same color.
     */
    public void setCircleColor(@ColorInt int argb) {
        this.circleColor = argb;
        this.ringColor = argb;
        fillPaint.setColor(argb);
        strokePaint.setColor(ringColor);
        postInvalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }
}
