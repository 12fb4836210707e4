/*
 * A HorizontalScrollView that ignores touch: it intercepts nothing, so children still receive
 * their events, and it consumes nothing itself, so swipes never scroll it. Scrolling can still be
 * driven from code.
 */
package com.core.umshare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import org.jetbrains.annotations.Nullable;

public final class NoScrollHorizontalScrollView extends HorizontalScrollView {

    public NoScrollHorizontalScrollView(@Nullable Context context) {
        super(context);
    }

    public NoScrollHorizontalScrollView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollHorizontalScrollView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning false passes every touch up to the parent unhandled.
     */
    @Override
    public boolean onTouchEvent(@Nullable MotionEvent event) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(@Nullable MotionEvent event) {
        return false;
    }
}
