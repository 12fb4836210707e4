/*
 * Wraps a WindowInfoTracker so Java callers can take window layout changes through callbacks
 * instead of a Flow. windowLayoutInfo passes straight to the wrapped tracker.
 * addWindowLayoutListener takes that same Flow and connects it to the consumer through
 * CallbackToFlowAdapter, which delivers each WindowLayoutInfo on the given executor.
 * removeWindowLayoutListener disconnects by consumer. The same consumer instance given to add has
 * to be passed to remove.
 */
package window;

import android.app.Activity;

import java.util.concurrent.Executor;

import androidx.core.util.Consumer;
import androidx.window.java.core.CallbackToFlowAdapter;
import androidx.window.layout.WindowInfoTracker;
import androidx.window.layout.WindowLayoutInfo;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

public final class ActivityWindowTracker implements WindowInfoTracker {
   public final WindowInfoTracker tracker;
   public final CallbackToFlowAdapter adapter;

   @Override
   public Flow<WindowLayoutInfo> windowLayoutInfo(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      return this.tracker.windowLayoutInfo(activity);
   }

   public final void addWindowLayoutListener(Activity activity, Executor executor, Consumer<WindowLayoutInfo> consumer) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(executor, "executor");
      Intrinsics.checkNotNullParameter(consumer, "consumer");
      // Each call builds a new Flow for the activity and collects it for this consumer until it is
      // disconnected.
      this.adapter.connect(executor, consumer, this.tracker.windowLayoutInfo(activity));
   }

   public final void removeWindowLayoutListener(Consumer<WindowLayoutInfo> consumer) {
      Intrinsics.checkNotNullParameter(consumer, "consumer");
      // The adapter finds the collection by the consumer instance, so a different but
      // equal-looking consumer will not stop it.
      this.adapter.disconnect(consumer);
   }

    public ActivityWindowTracker(WindowInfoTracker tracker) {
        // Gives the tracker its own adapter, so listeners added here are not shared with any other
        // instance.
        this(tracker, new CallbackToFlowAdapter());
    }

    public ActivityWindowTracker(WindowInfoTracker tracker, CallbackToFlowAdapter adapter) {
        this.tracker = tracker;
        this.adapter = adapter;
    }
}
