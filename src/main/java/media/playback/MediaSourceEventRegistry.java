/*
 * Declares how a media source takes event listeners, exposes a TransferListener and reports its
 * buffered position. The nested ListenerList pairs each listener with the Handler it registered
 * with. For every load-progress event it posts a callback to that handler, so each listener runs
 * on its handler's thread rather than the caller's.
 */
package media.playback;

import com.google.common.base.Preconditions;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

import androidx.media3.datasource.TransferListener;

public interface MediaSourceEventRegistry {
    /** Event listener. */
    public interface MediaEventListener {
        void onLoadProgress(int sourceId, long loadState, long durationMs);

        final class ListenerList {

            /** Pairs a listener with the handler it is called on; released holders get no events. */
            public static final class ListenerHolder {
                public final Handler handler;
                public final MediaEventListener listener;
                public boolean released;

                public ListenerHolder(Handler handler, MediaEventListener listener) {
                    this.handler = handler;
                    this.listener = listener;
                }

                public void release() {
                    this.released = true;
                }
            }

            /**
             * A copy-on-write list lets dispatch iterate while other threads add or remove
             * listeners; each loop walks a snapshot.
             */
            public final CopyOnWriteArrayList<ListenerHolder> listeners = new CopyOnWriteArrayList<>();

            public ListenerList() {
            }

            public void addListener(Handler handler, MediaEventListener listener){
                Preconditions.checkNotNull(handler);
                Preconditions.checkNotNull(listener);
                // Registering a listener again replaces its earlier holder, even with a different
                // handler, so each listener appears at most once.
                removeListener(listener);
                this.listeners.add(new ListenerHolder(handler, listener));
            }

            public void dispatchLoadEvent(final int sourceId, final long loadState, final long durationMs) {
                for (final ListenerHolder holder : this.listeners) {
                    // released is read at the time the callback is posted; callbacks already
                    // posted are not affected.
                    if (!holder.released)
                        holder.handler.post(() -> holder.listener.onLoadProgress(sourceId, loadState, durationMs));
                }
            }

            public void removeListener(MediaEventListener listener) {
                for (ListenerHolder holder : this.listeners) {
                    // Matches by identity, not equals. Removing inside the loop works because the
                    // iterator walks a snapshot.
                    if (holder.listener == listener) {
                        holder.release();
                        this.listeners.remove(holder);
                    }
                }
            }
        }
    }

    void addEventListener(Handler handler, MediaEventListener mediaEventListener);

    TransferListener getTransferListener();

    default long getUnsetTimeUs(){return -9223372036854775807L;}

    long getBufferedPositionUs();

    void removeEventListener(MediaEventListener mediaEventListener);
}
