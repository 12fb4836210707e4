// Stand-in for ijkplayer's native player: walks the player states for a data source and reports prepared, completion and error from the main thread; it decodes and shows no media, so a readable source plays to its end at once, with zero duration.
package tv.danmaku.ijk.media.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class IjkMediaPlayer implements IMediaPlayer {
    private enum State { IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, COMPLETED, STOPPED, ERROR, END }

    /**
     * Callbacks here always run on the main looper. ijkplayer uses the looper of the thread that
     * built the player and falls back to the main looper.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable playToEnd = this::complete;
    private State state = State.IDLE;
    private String path;
    private IMediaDataSource source;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;

    /** There is no native library to load. */
    public static void loadLibrariesOnce(IjkLibLoader loader) {
    }

    /** There is no native library to profile. */
    public static void native_profileBegin(String libName) {
    }

    @Override
    public void setDataSource(String path) {
        if (state == State.IDLE) {
            this.path = path;
            state = State.INITIALIZED;
        } else {
            fail(MEDIA_ERROR_UNKNOWN);
        }
    }

    @Override
    public void setDataSource(IMediaDataSource source) {
        if (state == State.IDLE) {
            this.source = source;
            state = State.INITIALIZED;
        } else {
            fail(MEDIA_ERROR_UNKNOWN);
        }
    }

    @Override
    public void prepareAsync() {
        if (state != State.INITIALIZED && state != State.STOPPED) {
            fail(MEDIA_ERROR_UNKNOWN);
            return;
        }
        state = State.PREPARING;
        handler.post(() -> {
            if (state != State.PREPARING) {
                return;
            }
            if (!readable()) {
                fail(MEDIA_ERROR_IO);
                return;
            }
            state = State.PREPARED;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
        });
    }

    /**
     * A local file must exist and be readable and a custom source must not be empty; a network
     * or content address is taken as it is, since nothing is fetched.
     */
    private boolean readable() {
        if (source != null) {
            try {
                return source.getSize() != 0;
            } catch (IOException e) {
                return false;
            }
        }
        if (path == null || path.isEmpty()) {
            return false;
        }
        Uri uri = Uri.parse(path);
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            File file = new File(uri.getScheme() == null ? path : uri.getPath());
            return file.isFile() && file.canRead();
        }
        return true;
    }

    @Override
    public void start() {
        if (state == State.PREPARED || state == State.PAUSED || state == State.COMPLETED) {
            state = State.STARTED;
            handler.post(playToEnd);
        } else if (state != State.STARTED) {
            fail(MEDIA_ERROR_UNKNOWN);
        }
    }

    private void complete() {
        if (state == State.STARTED) {
            state = State.COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(this);
            }
        }
    }

    @Override
    public void pause() {
        if (state == State.STARTED || state == State.PAUSED) {
            handler.removeCallbacks(playToEnd);
            state = State.PAUSED;
        } else {
            fail(MEDIA_ERROR_UNKNOWN);
        }
    }

    @Override
    public void stop() {
        if (state == State.PREPARED || state == State.STARTED || state == State.PAUSED
                || state == State.COMPLETED || state == State.STOPPED) {
            handler.removeCallbacks(playToEnd);
            state = State.STOPPED;
        } else {
            fail(MEDIA_ERROR_UNKNOWN);
        }
    }

    /** Ends the player for good: pending callbacks are dropped and a custom source is closed. */
    @Override
    public void release() {
        state = State.END;
        handler.removeCallbacksAndMessages(null);
        onPreparedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
        if (source != null) {
            try {
                source.close();
            } catch (IOException ignored) {
                // The source is dropped either way.
            }
            source = null;
        }
    }

    /** Zero-length media: every position is the start. */
    @Override
    public void seekTo(long msec) {
    }

    @Override
    public boolean isPlaying() {
        return state == State.STARTED;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    /**
     * Moves to the error state and reports it; as with Android's MediaPlayer, completion follows
     * when no error listener handles it. A released player reports nothing.
     */
    private void fail(int what) {
        if (state == State.END) {
            return;
        }
        state = State.ERROR;
        handler.removeCallbacks(playToEnd);
        // The error and completion listeners run before the failing call returns. ijkplayer sends
        // its error and completion events as handler messages.
        boolean handled = onErrorListener != null && onErrorListener.onError(this, what, 0);
        if (!handled && onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }
}
