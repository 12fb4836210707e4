// Stand-in for the Flutter engine's plugin connection registry: attaches plugins to the engine and, for ActivityAware ones, to the host activity.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.PluginRegistry.ActivityResultListener;

public class FlutterEngineConnectionRegistry implements PluginRegistry {
    private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> plugins = new LinkedHashMap<>();
    private final FlutterPlugin.FlutterPluginBinding pluginBinding;
    private ActivityBinding activityBinding;

    FlutterEngineConnectionRegistry(Context applicationContext, FlutterEngine engine) {
        pluginBinding = new FlutterPlugin.FlutterPluginBinding(applicationContext, engine,
                engine.getDartExecutor(), engine.getPlatformViewRegistry());
    }

    @Override
    public void add(FlutterPlugin plugin) {
        if (has(plugin.getClass())) {
            Log.w("FlutterEngineCxnRegstry", "Attempted to register plugin (" + plugin + ") but it was already registered with this FlutterEngine.");
            return;
        }
        plugins.put(plugin.getClass(), plugin);
        plugin.onAttachedToEngine(pluginBinding);
        // Only ActivityAware is honoured; unlike Flutter, ServiceAware, BroadcastReceiverAware and
        // ContentProviderAware plugins are never attached to those components.
        if (plugin instanceof ActivityAware && activityBinding != null) {
            ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
        }
    }

    @Override
    public boolean has(Class<? extends FlutterPlugin> pluginClass) {
        return plugins.containsKey(pluginClass);
    }

    @Override
    public FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass) {
        return plugins.get(pluginClass);
    }

    @Override
    public void remove(Class<? extends FlutterPlugin> pluginClass) {
        FlutterPlugin plugin = plugins.remove(pluginClass);
        if (plugin == null) {
            return;
        }
        if (plugin instanceof ActivityAware && activityBinding != null) {
            ((ActivityAware) plugin).onDetachedFromActivity();
        }
        plugin.onDetachedFromEngine(pluginBinding);
    }

    @Override
    public void removeAll() {
        for (Class<? extends FlutterPlugin> pluginClass : new ArrayList<>(plugins.keySet())) {
            remove(pluginClass);
        }
    }

    public void attachToActivity(Activity activity) {
        detachFromActivity();
        activityBinding = new ActivityBinding(activity);
        for (FlutterPlugin plugin : plugins.values()) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }
    }

    public void detachFromActivity() {
        if (activityBinding == null) {
            return;
        }
        for (FlutterPlugin plugin : plugins.values()) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivity();
            }
        }
        activityBinding = null;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return activityBinding != null && activityBinding.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Carries only activity-result listeners; Flutter's binding also takes permission-result,
     * new-intent and user-leave-hint listeners, which plugins cannot register with this one.
     */
    private static final class ActivityBinding implements ActivityPluginBinding {
        private final Activity activity;
        private final List<ActivityResultListener> resultListeners = new ArrayList<>();

        ActivityBinding(Activity activity) {
            this.activity = activity;
        }

        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public void addActivityResultListener(ActivityResultListener listener) {
            // A List, so adding one listener twice makes it run twice for each result and needs
            // two removals; Flutter keeps these listeners in a set.
            resultListeners.add(listener);
        }

        @Override
        public void removeActivityResultListener(ActivityResultListener listener) {
            resultListeners.remove(listener);
        }

        boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            boolean handled = false;
            for (ActivityResultListener listener : new ArrayList<>(resultListeners)) {
                handled = listener.onActivityResult(requestCode, resultCode, data) || handled;
            }
            return handled;
        }
    }
}
