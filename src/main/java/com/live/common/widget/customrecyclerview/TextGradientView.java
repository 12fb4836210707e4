/*
 * Draws one line of text and can sweep a multicolour gradient across it. startAnimation runs an
 * endless 3-second animator from 0 to the view's current width. Each frame stores the value in
 * offset and asks for a redraw. While animating, onDraw builds a fresh diagonal gradient from
 * (0,0) to (offset,offset). stopAnimation clears the flag, installs a plain black shader and stops
 * the animator.
 */
package com.live.common.widget.customrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

public class TextGradientView extends View {
    private static final String DEFAULT_TEXT = "下拉刷新";
    private Context context;
    private int[] gradientColors;
    private float[] gradientPositions;
    private Paint paint;
    private float offset;
    private LinearGradient gradient;
    private boolean animating;
    private ValueAnimator animator;
    private String text;

    public TextGradientView(Context context) {
        this(context, null);
    }

    public TextGradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        text = DEFAULT_TEXT;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setTextSize(dpToPx(16));

        // Six colours at even 0.2 steps. Because onDraw uses CLAMP, everything past the gradient's
        // end takes the last colour, black.
        gradientColors = new int[]{Color.BLACK, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.BLACK};
        gradientPositions = new float[]{0.0f, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f};
    }

    public int dpToPx(float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    public void startAnimation() {
        // The width is read at call time, so a call before layout gives a 0-to-0 animation and
        // offset stays 0.
        float textWidth = getWidth();
        animating = true;

        animator = ValueAnimator.ofFloat(0f, textWidth);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(3000);
        // This anonymous subclass replaces MyUpdateListener's update method and writes the
        // enclosing view's offset directly.
        animator.addUpdateListener(new MyUpdateListener(this) {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                offset = (float) valueAnimator.getAnimatedValue();
                postInvalidate();
            }
        });
        animator.start();
    }

    public void stopAnimation() {
        // Does nothing unless startAnimation has run, since that is the only place animator is
        // set.
        if (animator != null) {
            animating = false;
            // Once animating is false, onDraw stops replacing the shader, so this black-to-black
            // shader paints the text solid black.
            Shader shader = new LinearGradient(0f, 0f, 0f, 0f, Color.BLACK,
                    Color.BLACK, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            offset = 0f;
            clearAnimation();
            animator.setRepeatCount(1);
            animator.cancel();
            animator.end();
            postInvalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animating) {
            gradient = new LinearGradient(0, 0, offset, offset, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
            paint.setShader(gradient);
        }
        // Using the negated font top as the baseline puts the tallest glyphs at y = 0 instead of
        // above the view.
        canvas.drawText(text, 0, -paint.getFontMetrics().top, paint);
    }

    public void setText(String text) {
        this.text = text;
        postInvalidate();
    }

    public static class MyUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private WeakReference<TextGradientView> viewRef;

        public MyUpdateListener(TextGradientView gradientView) {
            // Keeps the view only through a weak reference.
            viewRef = new WeakReference<>(gradientView);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            TextGradientView gradientView = viewRef.get();
        }
    }
}
