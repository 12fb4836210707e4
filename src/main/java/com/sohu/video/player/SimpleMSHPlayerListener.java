/*
 * Gives empty implementations of every MSHPlayerListener callback, so a subclass can override just
 * the player, seek-bar, error-view or orientation events it cares about and leave the rest doing
 * nothing.
 */
package com.sohu.video.player;

import android.widget.SeekBar;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.video.listener.MSHPlayerListener;

public class SimpleMSHPlayerListener implements MSHPlayerListener {
    @Override
    public void onPrepared(IMediaPlayer mp) {

    }

    @Override
    public void onCompletion(IMediaPlayer mp) {

    }

    /**
     * Returns false for any what and extra pair, so nothing here claims an info event; a subclass
     * that handles one overrides this to return its own value.
     */
    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {

    }

    /**
     * Likewise returns false for any error code, so error handling and its return value are left
     * entirely to subclasses that override this.
     */
    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {

    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onOrientationChange(boolean portrait, boolean fullscreen) {

    }

    @Override
    public void onErrorViewShow(boolean isShowing) {

    }

    @Override
    public void onErrorReloadClick() {

    }

    @Override
    public void onProgressChange(long currentMillis, long totalBitrate) {

    }
}
