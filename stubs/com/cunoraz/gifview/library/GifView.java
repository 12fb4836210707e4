// Stands in for GifView (cunoraz): plays the GIF given by its "gif" layout attribute.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class GifView extends View {

    private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";
    private static final int DEFAULT_FRAME_DURATION = 1000;

    private Movie mMovie;
    private long mMovieStart;
    private int mCurrentTime;
    /**
     * Starts paused, so nothing animates until play() is called; the library's GifView starts
     * playing unless its "paused" attribute is true. Here only the "gif" attribute is read.
     */
    private boolean mPaused = true;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        int gifResource = attrs == null ? 0 : attrs.getAttributeResourceValue(APP_NAMESPACE, "gif", 0);
        if (gifResource != 0) {
            try (InputStream in = getResources().openRawResource(gifResource)) {
                mMovie = Movie.decodeStream(in);
            } catch (IOException | RuntimeException e) {
                mMovie = null;
            }
        }
    }

    public void play() {
        if (mPaused) {
            mPaused = false;
            mMovieStart = SystemClock.uptimeMillis() - mCurrentTime;
            invalidate();
        }
    }

    public void pause() {
        mPaused = true;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMovie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(mMovie.width() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(mMovie.height() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMovie == null || mMovie.width() <= 0 || mMovie.height() <= 0) {
            return;
        }
        if (!mPaused) {
            int duration = mMovie.duration() > 0 ? mMovie.duration() : DEFAULT_FRAME_DURATION;
            mCurrentTime = (int) ((SystemClock.uptimeMillis() - mMovieStart) % duration);
        }
        mMovie.setTime(mCurrentTime);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(width / (float) mMovie.width(), height / (float) mMovie.height());
        int save = canvas.save();
        canvas.translate(getPaddingLeft() + (width - mMovie.width() * scale) / 2f,
                getPaddingTop() + (height - mMovie.height() * scale) / 2f);
        canvas.scale(scale, scale);
        mMovie.draw(canvas, 0, 0);
        canvas.restoreToCount(save);
        if (!mPaused && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
