/*
 * Declares the operations a player manager exposes over an IMediaPlayer: getting the underlying
 * player, binding it to a SurfaceView for rendering, starting and controlling playback, setting
 * mute, speed and volume, and reading video size, sample aspect ratio, timing, network speed and
 * buffering.
 */
package tv.danmaku.ijk.media.video.player;

import android.content.Context;
import android.view.SurfaceView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IPlayerManager {
    IMediaPlayer getMediaPlayer();
    void initPlayer(Context context,SurfaceView renderView);
    void setMute(boolean on);
    void setSpeed(float speed, boolean b);
    void setVolume(float left, boolean right);
    void setVideoView(SurfaceView renderView);
    int getVideoSarNum();
    int getVideoSarDen();
    int getVideoHeight();
    int getVideoWidth();
    long getDuration();
    long getCurrentPosition();
    long getTcpSpeed();
    int getBufferedPercentage();
    void seekTo(long time);
    void start();
    void pause();
    void stop();
    void release();
    boolean isPlaying();
    boolean isPrepared();
    void prepareAsync();
}
