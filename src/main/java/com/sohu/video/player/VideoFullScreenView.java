package com.sohu.video.player;

import android.content.Context;

/**
 * The player view shown over the whole screen.
 */
public class VideoFullScreenView extends VideoPlayerView {
    private boolean gestureEnabled = true;
    private boolean orientationSensorDisabled;

    public VideoFullScreenView(Context context) {
        super(context);
    }

    /**
     * Turning gestures off also makes the view unclickable, so taps stop toggling the play button.
     */
    public void setGestureEnabled(boolean enabled) {
        gestureEnabled = enabled;
        setGestureLayoutVisible(enabled);
    }

    public void setShowLockButton(boolean show) {
        // The view has no screen lock, so there is no lock button to show.
    }

    public void setOrientationSensorDisabled(boolean disabled) {
        orientationSensorDisabled = disabled;
    }
}
