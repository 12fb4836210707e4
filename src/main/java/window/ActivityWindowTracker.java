package window;

import android.app.Activity;

import java.util.concurrent.Executor;

import flow.LayoutFlow;

import layout.WindowLayoutAdapter;

import pool.WindowLayoutConsumer;

import tracker.WindowTracker;

import util.Checks;

/**
 * Wraps a WindowTracker so a caller can take layout updates either as a flow or as a consumer
 * called on a chosen executor.
 */
public final class ActivityWindowTracker implements WindowTracker {
   public final WindowTracker tracker;
   public final WindowLayoutAdapter adapter;

   @Override
   public LayoutFlow windowLayoutFlow(Activity activity) {
      Checks.checkParameter(activity, "activity");
      // The flow comes straight from the wrapped tracker; this class adds only the argument check.
      return this.tracker.windowLayoutFlow(activity);
   }

   public final void addWindowLayoutListener(Activity activity, Executor executor, WindowLayoutConsumer consumer) {
      Checks.checkParameter(activity, "activity");
      Checks.checkParameter(executor, "executor");
      Checks.checkParameter(consumer, "consumer");
      // A new flow is taken for each registration, so every consumer gets its own subscription
      // through the adapter.
      this.adapter.register(executor, consumer, this.tracker.windowLayoutFlow(activity));
   }

   public final void removeWindowLayoutListener(WindowLayoutConsumer consumer) {
      Checks.checkParameter(consumer, "consumer");
      // Unregistering goes by consumer alone, so the same consumer instance passed to
      // addWindowLayoutListener must be passed here.
      this.adapter.unregister(consumer);
   }

    public ActivityWindowTracker(WindowTracker tracker) {
        this(tracker, new WindowLayoutAdapter());
    }

    public ActivityWindowTracker(WindowTracker tracker, WindowLayoutAdapter adapter) {
        this.tracker = tracker;
        this.adapter = adapter;
    }
}
