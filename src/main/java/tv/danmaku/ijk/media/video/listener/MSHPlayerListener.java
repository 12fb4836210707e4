package tv.danmaku.ijk.media.video.listener;

import android.widget.SeekBar;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Callbacks of a player view: the media player's events, the seek bar's touches, orientation and
 * the error view.
 */
public interface MSHPlayerListener {
    void onPrepared(IMediaPlayer mp);

    void onCompletion(IMediaPlayer mp);

    boolean onInfo(IMediaPlayer mp, int what, int extra);

    void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);

    /**
     * Return true when the error was handled; MSHPlayerView hands this value back to the player.
     */
    boolean onError(IMediaPlayer mp, int what, int extra);

    void onBufferingUpdate(IMediaPlayer mp, int percent);

    void onSeekComplete(IMediaPlayer mp);

    void onStartTrackingTouch(SeekBar seekBar);

    void onProgressChanged(SeekBar seekBar, int i, boolean b);

    void onStopTrackingTouch(SeekBar seekBar);

    /**
     * MSHPlayerView always passes the two as opposites: (false, true) on entering full screen.
     */
    void onOrientationChange(boolean portrait, boolean fullscreen);

    void onErrorViewShow(boolean isShowing);

    void onErrorReloadClick();

    void onProgressChange(long currentMillis, long totalBitrate);
}
