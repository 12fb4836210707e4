/*
 * Image view that sweeps a diagonal gradient highlight across its picture. onSizeChanged builds
 * the gradient shader, paint and matrix the first time the view has a non-zero width; the 4-second
 * animator then moves the shader's local matrix each frame and invalidates, and onDraw paints the
 * gradient over the image only while running is true and the matrix exists. With autoRun the
 * animator repeats forever and starts on the first global layout; startShimmer and stopShimmer
 * toggle it through the running flag, and detaching stops it.
 */
package com.core.ui.shimmer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.core.ui.manager.UIManager;

public class ShimmerImageView extends AppCompatImageView {

    /**
     * Size captured at the first non-zero size; a non-zero viewWidth also marks that the shader
     * has been built.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;
    private float translateX = 0;
    private float translateY = 0;
    private boolean running = false;

    private Paint paint;
    private Rect bounds;
    private Matrix shaderMatrix;
    private Shader shader;
    private ValueAnimator animator;
    /**
     * Field initializers run before the constructor body, so this is true when initAnimator runs
     * and the first-layout listener is always registered; setAutoRun(false) before the first
     * layout keeps it from starting.
     */
    private boolean autoRun = true;

    public ShimmerImageView(Context context) {
        super(context);
        init();
    }

    public ShimmerImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShimmerImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        bounds = new Rect();
        paint = new Paint();
        initAnimator();
    }

    private void initAnimator() {
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(4000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float proportion = (float) valueAnimator.getAnimatedValue();
                //效果：分两段，从左到中间。再从中间到右边
                translateX = viewWidth * 2 * 2 * proportion - viewWidth * 2;
                translateY = viewHeight * proportion;

                // Both stay null until onSizeChanged sees a non-zero width, so earlier frames only
                // invalidate.
                if (null != shaderMatrix) {
                    shaderMatrix.setTranslate(translateX, translateY);
                }
                if (null != shader) {
                    shader.setLocalMatrix(shaderMatrix);
                }
                invalidate();
            }
        });
        if (autoRun) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed on the first call so later layouts do not restart the animator.
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if (!autoRun) {
                        return;
                    }
                    running = true;
                    if (null != animator) {
                        animator.start();
                    }
                }
            });
        }
    }

    /**
     * Starts the animator from the beginning only when the running flag is not already set.
     */
    public void startShimmer() {
        if (!running) {
            if (null != animator) {
                running = true;
                animator.start();
            }
        }
    }

    public void stopShimmer() {
        if (running) {
            if (null != animator) {
                running = false;
                // cancel leaves the shader at its last offset, but onDraw stops drawing it because
                // running is false.
                animator.cancel();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Reattaching does not restart the shimmer; startShimmer has to be called again after a
        // detach.
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopShimmer();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Paints the gradient rect over the already drawn image; LIGHTEN keeps the lighter of
        // image and gradient in each channel.
        if (running && null != shaderMatrix) {
            canvas.drawRect(bounds, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getWidth and getHeight may still hold the previous size during measure; onSizeChanged
        // sets bounds to the new size.
        bounds.set(0, 0, getWidth(), getHeight());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs only while viewWidth is 0, so later size changes keep the first shader and the
        // first viewWidth and viewHeight.
        if (viewWidth == 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            if (viewWidth > 0) {

                int[] colors;

                if (UIManager.getInstance().isNightMode()) {
                    colors = new int[]{0xffffff, 0x55616266, 0xffffff, 0x55616266, 0xffffff};
                } else {
                    colors = new int[]{0xffffff, 0x73ffffff, 0xffffff, 0x99ffffff, 0xffffff};
                }

                float[] positions = new float[]{0.2f, 0.35f, 0.5f, 0.7f, 1};

                // The gradient runs from the top-left corner to (w/2, h) and CLAMP extends its end
                // colors beyond that, so translating the matrix slides a diagonal band across the
                // view.
                shader = new LinearGradient(0, 0, viewWidth / 2, viewHeight, colors, positions,
                        Shader.TileMode.CLAMP);
                paint.setShader(shader);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));

                shaderMatrix = new Matrix();
                // Places the band 2w to the left, matching the animator's x at proportion 0.
                shaderMatrix.setTranslate(viewWidth * -2, viewHeight);
                shader.setLocalMatrix(shaderMatrix);
                bounds.set(0, 0, w, h);
            }
        }
    }

    /**
     * Only the repeat count changes, INFINITE or 0 for a single pass; a running animator is
     * neither started nor stopped here.
     */
    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
        if (null != animator) {
            animator.setRepeatCount(autoRun ? ValueAnimator.INFINITE : 0);
        }
    }
}
