package com.sohu.video.player;

import android.content.Context;

import tv.danmaku.ijk.media.video.listener.MSHPlayerListener;

/**
 * The player view that the video list and the main screen share (one at a time, held by
 * VideoPlayerManager): the player with list controls.
 */
public class VideoPlayerView extends MSHPlayerView {
    private boolean touchEnabled = true;
    private boolean keepControlsOnError;
    private boolean autoHideControls;
    private String smartDuration;

    public VideoPlayerView(Context context) {
        super(context);
    }

    /**
     * Use this instead of initView. Setting the click listener makes the view clickable, so
     * setGestureLayoutVisible(false) only holds when called after this.
     */
    public void init() {
        initView();
        setOnClickListener(v -> {
            if (touchEnabled) {
                // Taps toggle only the play button; the other controls keep their visibility.
                playButton.setVisibility(playButton.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
            }
        });
    }

    public void setBackVisible(boolean visible) {
        backButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setFlowTipBackVisible(boolean visible) {
        flowTipBackButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setKeepControlsOnError(boolean keep) {
        keepControlsOnError = keep;
    }

    public void setAutoHideControls(boolean autoHide) {
        autoHideControls = autoHide;
    }

    /**
     * Clickable is all this changes; a non-clickable view ignores taps.
     */
    public void setGestureLayoutVisible(boolean visible) {
        setClickable(visible);
    }

    public void setSmartDuration(String duration) {
        smartDuration = duration;
    }

    public MSHPlayerListener getMshPlayerListener() {
        return playerListener;
    }

    public boolean isOrientationChanging() {
        return orientationChanging;
    }

    public boolean isFlowTipVisible() {
        return isFlowTipShowing();
    }

    public void setFullScreen(boolean fullScreen) {
        setmIsFullscreen(fullScreen);
    }

    public void play() {
        startPlay();
    }

    public void pausePlayback() {
        pause();
    }

    /** Back to the cover: the player is closed and the tips are hidden. */
    public void reset() {
        // stopPlay releases the player before the cover is shown again.
        stopPlay();
        setCoverVisible(true);
        hideNextTip();
        setFlowTipVisible(false);
    }

    public void showNextPlayTip() {
        showNextTip();
    }

    public void hideNextPlayTip() {
        hideNextTip();
    }
}
