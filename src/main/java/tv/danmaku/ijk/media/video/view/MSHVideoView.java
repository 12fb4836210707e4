package tv.danmaku.ijk.media.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.video.listener.MSHPlayerListener;

/**
 * A surface with one media player: setVideoPath opens a new player for the path and prepares it;
 * start waits for the prepare when it is called before it ends.
 */
public class MSHVideoView extends FrameLayout {
    private final SurfaceView surfaceView;
    private IMediaPlayer mediaPlayer;
    private String videoPath;
    private boolean prepared;
    /**
     * Set by start() before the prepare ends, so the prepared listener can start playback once.
     * Pause, errors and release clear it, so a stale request never starts a later source.
     */
    private boolean startWhenPrepared;
    private MSHPlayerListener playerListener;
    private IMediaPlayer.OnInfoListener onInfoCallback;
    private IMediaPlayer.OnCompletionListener onCompletionCallback;

    public MSHVideoView(Context context) {
        this(context, null);
    }

    public MSHVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayerListener(MSHPlayerListener listener) {
        playerListener = listener;
    }

    public void setOnInfoCallback(IMediaPlayer.OnInfoListener callback) {
        onInfoCallback = callback;
    }

    public void setOnCompletionCallback(IMediaPlayer.OnCompletionListener callback) {
        onCompletionCallback = callback;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String path) {
        // Drops the old player and resets prepared and startWhenPrepared, so nothing from the
        // previous source carries over to this one.
        release();
        videoPath = path;
        IMediaPlayer player = new IjkMediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            // Marked before the listener and the pending start run, so both see the player as
            // ready.
            prepared = true;
            if (playerListener != null) {
                playerListener.onPrepared(mp);
            }
            if (startWhenPrepared) {
                // Cleared before starting, so a pending start runs only once per prepare.
                startWhenPrepared = false;
                startPlayer();
            }
        });
        player.setOnCompletionListener(mp -> {
            if (playerListener != null) {
                playerListener.onCompletion(mp);
            }
            if (onCompletionCallback != null) {
                onCompletionCallback.onCompletion(mp);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            // An error cancels a pending start, so isPlaying then reports false. The return value
            // tells the player whether the listener handled the error. With no listener it is
            // false.
            startWhenPrepared = false;
            return playerListener != null && playerListener.onError(mp, what, extra);
        });
        player.setDataSource(path);
        player.prepareAsync();
    }

    public void start() {
        if (mediaPlayer == null) {
            return;
        }
        if (prepared) {
            startPlayer();
        } else {
            // Before the prepare ends, a start is only recorded. The prepared listener carries it
            // out.
            startWhenPrepared = true;
        }
    }

    /** Starts the player and tells the info callback that the picture shows from here on. */
    private void startPlayer() {
        mediaPlayer.start();
        if (onInfoCallback != null) {
            onInfoCallback.onInfo(mediaPlayer, IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        // A start still waiting for the prepare counts as playing.
        return mediaPlayer != null && (mediaPlayer.isPlaying() || startWhenPrepared);
    }

    public void seekTo(long msec) {
        // Before the prepare ends, seeks are dropped rather than queued, and position and duration
        // read as 0.
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(msec);
        }
    }

    public long getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    /** The frame at the current position, read from the video file; null when it can't be read. */
    public Bitmap getScreenshot() {
        if (videoPath == null) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // The position is in milliseconds but getFrameAtTime takes microseconds, so 1500 ms
            // becomes 1_500_000. OPTION_CLOSEST asks for the frame nearest that time rather than a
            // sync frame. With no prepared player the position is 0, so the first frame is read.
            return retriever.getFrameAtTime(getCurrentPosition() * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing is held after a failed read.
            }
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Reset even when there was no player, so setVideoPath always begins with both flags
        // false.
        prepared = false;
        startWhenPrepared = false;
    }
}
