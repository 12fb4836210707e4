/*
 * A FrameLayout that turns an upward drag, begun once its first child can scroll no further down,
 * into a pull. It intercepts the gesture, moves the child up by half the finger travel and reports
 * state changes. On release it puts the child back and calls onRefresh when the pull passed the
 * release distance; a cancelled gesture resets without refreshing.
 */
package com.live.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Lets the user pull its content up once the content is scrolled to its end; released past the
 * release distance, it tells its listener to refresh. States: 0 pulling, 1 past the release
 * distance.
 */
public class PullUpToRefreshLayout extends FrameLayout {

    public interface PullToRefreshListener {
        void onPullStateChanged(int preState, int currentState);

        void onRefresh();
    }

    /**
     * STATE_NONE is the idle state; moving into it is never reported to the listener.
     */
    private static final int STATE_NONE = -1;
    private static final int STATE_PULLING = 0;
    private static final int STATE_RELEASE = 1;

    private PullToRefreshListener listener;
    private int releaseDistance;
    private final int touchSlop;
    private float downY;
    private boolean pulling;
    private int state = STATE_NONE;

    public PullUpToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullUpToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The default release distance is 65dp in pixels, e.g. 195px at density 3.
        releaseDistance = (int) (65 * context.getResources().getDisplayMetrics().density);
    }

    public void setPullToRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    public void setReleaseDistance(int releaseDistance) {
        this.releaseDistance = releaseDistance;
    }

    /** Drops the listener and puts the content back, for a screen that is going away. */
    public void release() {
        listener = null;
        moveContent(0);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View content = content();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A pull starts only when the child can scroll no further toward its end and the
                // finger has moved up by more than the touch slop since the down event; from then
                // on this layout takes the gesture and the child receives a cancel.
                if (content != null && !content.canScrollVertically(1) && downY - event.getY() > touchSlop) {
                    pulling = true;
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The translation is half the upward finger travel and never negative: 400px up
                // moves the child 200px, which passes a 195px release distance.
                float distance = Math.max(0, downY - event.getY()) / 2;
                moveContent(distance);
                setState(distance >= releaseDistance ? STATE_RELEASE : STATE_PULLING);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Read before the state is reset below, and only for UP, so a cancel never
                // refreshes.
                boolean refresh = state == STATE_RELEASE && event.getActionMasked() == MotionEvent.ACTION_UP;
                pulling = false;
                moveContent(0);
                setState(STATE_NONE);
                if (refresh && listener != null) {
                    listener.onRefresh();
                }
                return true;
            default:
                return true;
        }
    }

    private void moveContent(float distance) {
        View content = content();
        if (content != null) {
            content.setTranslationY(-distance);
        }
    }

    private void setState(int newState) {
        if (newState != state) {
            int preState = state;
            state = newState;
            if (listener != null && newState != STATE_NONE) {
                listener.onPullStateChanged(preState, newState);
            }
        }
    }
}
