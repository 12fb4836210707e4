/*
 * Adds a vertical drag to the sideways pager. onInterceptTouchEvent records the down point and the
 * view's top, and takes over the gesture once a move is mostly vertical and a listener is set.
 * From then on, onTouchEvent moves the view by translationY and reports each step. On release the
 * drag distance is compared with a quarter of the height: beyond it flyOut runs and ends with
 * onFlingOutFinish, otherwise springBack keeps reporting positions down to zero. The dragging flag
 * is the shared state that decides whether a touch goes to the pager or to the drag.
 */
package com.sohu.mainpage.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * The album pager: besides paging sideways it can be dragged up or down. While dragged it reports
 * its top and the ratio of the drag to a quarter of its height; released past that distance it
 * flies out and reports onFlingOutFinish, otherwise it springs back.
 */
public class FloatViewPager extends ViewPager {

    /**
     * Callbacks for the vertical drag. ratio is the signed offset divided by the quarter height,
     * so it passes ±1 exactly at the fly-out threshold.
     */
    public interface OnPositionChangeListener {
        void onPositionChange(int initTop, int nowTop, float ratio);

        void onFlingOutFinish();
    }

    private OnPositionChangeListener positionListener;
    /**
     * The platform's distance a finger must travel before a move counts as a drag, already scaled
     * for screen density.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;
    /**
     * The view's top at ACTION_DOWN. It stays fixed during the drag, because the drag moves the
     * view by translation, and nowTop is derived from it plus the offset.
     */
    private int initTop;

    public FloatViewPager(Context context) {
        this(context, null);
    }

    public FloatViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPositionListener(OnPositionChangeListener positionListener) {
        this.positionListener = positionListener;
    }

    /**
     * A quarter of the height, and at least 1 so the ratio never divides by zero before layout.
     * For example, a height of 1600 gives 400.
     */
    private float maxDistance() {
        return Math.max(1, getHeight() / 4f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                initTop = getTop();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getRawX() - downX);
                float dy = Math.abs(ev.getRawY() - downY);
                // Vertical travel must pass the slop and be more than twice the horizontal travel:
                // with a slop of 24, dy 30 and dx 10 start a drag, but dy 30 and dx 20 do not.
                // Without a listener no drag ever starts, which is why the later listener calls
                // need no null check.
                if (positionListener != null && dy > touchSlop && dy > dx * 2) {
                    dragging = true;
                    return true;
                }
                break;
        }
        // An IllegalArgumentException from the pager's own touch handling is swallowed, so the
        // event is simply not taken instead of crashing.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            try {
                return super.onTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
        // Raw screen coordinates are used, so the offset is not skewed by the view's own
        // translation.
        float offset = ev.getRawY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setTranslationY(offset);
                positionListener.onPositionChange(initTop, (int) (initTop + offset), offset / maxDistance());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared before the animation starts, so the next gesture begins in pager mode.
                dragging = false;
                // With a height of 1600 the threshold is 400: a release at 500 flies out, a
                // release at -300 springs back.
                if (Math.abs(offset) > maxDistance()) {
                    flyOut(offset);
                } else {
                    springBack(offset);
                }
                return true;
        }
        return true;
    }

    private void flyOut(float offset) {
        // Animates to a whole height in the drag's direction, moving the view a full height away
        // from its place.
        ValueAnimator animator = ValueAnimator.ofFloat(offset, offset > 0 ? getHeight() : -getHeight());
        animator.setDuration(200);
        animator.addUpdateListener(a -> setTranslationY((float) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                positionListener.onFlingOutFinish();
            }
        });
        animator.start();
    }

    private void springBack(float offset) {
        ValueAnimator animator = ValueAnimator.ofFloat(offset, 0);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            float value = (float) a.getAnimatedValue();
            setTranslationY(value);
            // Positions are reported during the spring-back too, so the ratio eases back to 0
            // along with the view.
            positionListener.onPositionChange(initTop, (int) (initTop + value), value / maxDistance());
        });
        animator.start();
    }
}
