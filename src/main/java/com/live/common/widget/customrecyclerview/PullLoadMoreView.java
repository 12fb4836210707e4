/*
 * Header view whose inner content layout starts at height 0 and is resized as the user drags. The
 * drag drives a state code of none, pull, loading and complete, and the code compares these values
 * numerically. pull changes the visible height and switches between none and pull around
 * refreshHeight. On release, tryRefresh either snaps to refreshHeight and enters loading, or
 * collapses to 0. complete hides the spinner and collapses. The visible height is kept only in
 * contentLayout's layout params, which every method reads and writes.
 */
package com.live.common.widget.customrecyclerview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.common.R;
import com.live.common.widget.customrecyclerview.animation.DecelerateAccelerateInterpolator;

public class PullLoadMoreView extends LinearLayout {
    //正常状态
    public static final int STATE_NONE = 0;
    public static final int STATE_PULL = 1;
    //正在刷新状态
    public static final int STATE_LOADING = 2;

    public static final int STATE_COMPLETE = 3;

    public static final String LOADING_TEXT = "loading";

    /**
     * Threshold that pull and tryRefresh compare the visible height against, taken from the
     * measure pass at the end of init.
     */
    private int refreshHeight;
    private int state;
    private LinearLayout contentLayout;
    private ImageView ballLoader;
    private ObjectAnimator rotateAnimator;
    private Context context;
    private TextView statusText;
    /**
     * pull sets this true whenever a drag leaves the height at or below refreshHeight, and only
     * complete clears it.
     */
    public boolean readyToRefresh = false;

    public PullLoadMoreView(Context context) {
        this(context, null);
    }

    public PullLoadMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullLoadMoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        state = STATE_NONE;
        contentLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.rv_refresh, null);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        setLayoutParams(lp);
        setPadding(0, 0, 0, 0);
        // The content starts at zero height, so nothing shows until pull or an animation enlarges
        // it.
        addView(contentLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setGravity(Gravity.BOTTOM);
        statusText = contentLayout.findViewById(R.id.tv_refresh_status);
        ballLoader = contentLayout.findViewById(R.id.ball_loader);
        rotateAnimator = ObjectAnimator.ofFloat(ballLoader, "rotation", 0, 360);
        rotateAnimator.setDuration(500);
        // Spins one full turn every 500 ms until setState ends it on STATE_COMPLETE.
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setInterpolator(new DecelerateAccelerateInterpolator());
        measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        refreshHeight = getMeasuredHeight();
    }

    private void animateVisibleHeight(int destHeight) {
        // Goes from the current height to destHeight over 300 ms, writing each frame through
        // setVisibleHeight.
        ValueAnimator value = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        value.setDuration(300).start();
        value.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        value.start();
    }

    public void pull(float delta) {
        // While collapsed, a drag with delta <= 0 is ignored, so only a downward drag can open the
        // header.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) (delta + getVisibleHeight()));
            // During loading or complete, a drag changes only the height, because both codes are
            // above STATE_PULL.
            if (state <= STATE_PULL) {
                if (getVisibleHeight() > refreshHeight) {
                    setState(STATE_PULL);
                } else {
                    readyToRefresh = true;
                    setState(STATE_NONE);
                }
            }
        }
    }

    public void complete() {
        readyToRefresh = false;
        setState(STATE_COMPLETE);
        resetView();
    }

    /**
     * With refreshHeight 120: a visible height of 150 in state pull enters loading, animates to
     * 120 and returns true. A height of 100 animates to 0 and returns false. While already
     * loading, the view snaps back to 120 and returns false.
     */
    public boolean tryRefresh() {
        int destHeight = 0; // default: scroll back to dismiss header.
        int visibleHeight = getVisibleHeight();
        boolean tryRefresh = false;
        if (state == STATE_LOADING) {
            destHeight = refreshHeight;
        }
        if (visibleHeight > refreshHeight && state < STATE_LOADING) {
            tryRefresh = true;
            setState(STATE_LOADING);
            destHeight = refreshHeight;
        }
        animateVisibleHeight(destHeight);
        return tryRefresh;
    }

    public void resetView() {
        animateVisibleHeight(0);
        // The state returns to none 200 ms after the 300 ms collapse begins.
        postDelayed(() -> setState(STATE_NONE), 200);
    }

    public int getState() {
        return state;
    }

    public int getVisibleHeight() {
        LayoutParams lp = (LayoutParams) contentLayout.getLayoutParams();
        return lp.height;
    }

    public void setState(int state) {
        // Ignoring a repeated state stops a second STATE_LOADING from restarting the spin.
        if (state == this.state) {
            return;
        }
        if (state == STATE_LOADING) {// 显示进度
            rotateAnimator.start();
            statusText.setText(LOADING_TEXT);
            ballLoader.setVisibility(VISIBLE);
        } else if (state == STATE_NONE) {
            ballLoader.setVisibility(VISIBLE);
            if (this.state == STATE_LOADING)
                ;
        } else if (state == STATE_PULL) {
            ballLoader.setVisibility(VISIBLE);
        } else if (state == STATE_COMPLETE) {
            rotateAnimator.end();
            ballLoader.setVisibility(INVISIBLE);
        }
        this.state = state;
    }

    public void setVisibleHeight(int height) {
        // Clamping stops upward drags and animations from producing a negative height.
        if (height <= 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) contentLayout.getLayoutParams();
        lp.height = height;
        contentLayout.setLayoutParams(lp);
    }
}
