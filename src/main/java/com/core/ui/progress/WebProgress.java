/*
 * Draws a bar from the left edge whose width is the progress fraction of the view width. The
 * filled part is painted with a gradient from startColor to endColor.
 */
package com.core.ui.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 网页加载进度条：show 后按 setProgress（0~100）画出渐变色的进度，hide 时隐藏
 */
public class WebProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int startColor = Color.parseColor("#1E88E5");
    private int endColor = Color.parseColor("#1E88E5");
    private int progress;

    public WebProgress(Context context) {
        this(context, null);
    }

    public WebProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Accepts strings that Color.parseColor understands, e.g. "#RRGGBB"; other strings throw
     * IllegalArgumentException.
     */
    public void setColor(String startColor, String endColor) {
        this.startColor = Color.parseColor(startColor);
        this.endColor = Color.parseColor(endColor);
        invalidate();
    }

    public void show() {
        progress = 0;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setProgress(int newProgress) {
        // Clamps to 0..100, e.g. 130 becomes 100 and -5 becomes 0.
        progress = Math.max(0, Math.min(100, newProgress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With width 400 and progress 25, right is 100. The gradient end is at least 1 so it never
        // has zero length at progress 0. The shader is rebuilt on every draw because its end moves
        // with the progress.
        float right = getWidth() * progress / 100f;
        paint.setShader(new LinearGradient(0, 0, Math.max(right, 1f), 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, right, getHeight(), paint);
    }
}
