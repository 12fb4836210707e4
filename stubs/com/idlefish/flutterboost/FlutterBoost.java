// Stand-in for FlutterBoost: one cached engine shared by all Flutter containers, the open-route hooks the host installs, and the containers now open.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.idlefish.flutterboost.containers.FlutterViewContainer;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodChannel;

public class FlutterBoost {
    public static final String ENGINE_ID = "flutter_boost_default_engine";
    /** Dart asks the host to open a route here (methods pushNativeRoute, pushFlutterRoute). */
    public static final String NATIVE_ROUTER_CHANNEL = "dev.flutter.pigeon.NativeRouterApi";
    /** The host tells Dart which pages its containers show (methods pushRoute, removeRoute). */
    public static final String FLUTTER_ROUTER_CHANNEL = "dev.flutter.pigeon.FlutterRouterApi";

    private static final FlutterBoost instance = new FlutterBoost();

    private final Map<String, FlutterViewContainer> containers = new LinkedHashMap<>();
    private FlutterBoostDelegate delegate;
    private MethodChannel flutterRouter;
    private Activity topActivity;

    public static FlutterBoost instance() {
        return instance;
    }

    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback,
            FlutterBoostSetupOptions options) {
        this.delegate = delegate;
        FlutterEngine engine = getEngine();
        if (engine == null) {
            // The engine is created without running any Dart entrypoint or setting an initial
            // route; FlutterBoost's setup also starts the Dart code from the options' entrypoint.
            engine = new FlutterEngine(application, options.shellArgs(), false);
            FlutterEngineCache.getInstance().put(ENGINE_ID, engine);
        }
        flutterRouter = new MethodChannel(engine.getDartExecutor(), FLUTTER_ROUTER_CHANNEL);
        // One MethodChannel dispatches on the method name; FlutterBoost talks to Dart through
        // pigeon-generated message channels, one per method. Only two of its native-router calls
        // are handled here, so popRoute and the rest get notImplemented.
        new MethodChannel(engine.getDartExecutor(), NATIVE_ROUTER_CHANNEL).setMethodCallHandler((call, result) -> {
            FlutterBoostRouteOptions routeOptions = new FlutterBoostRouteOptions.Builder()
                    .pageName(call.argument("pageName"))
                    .arguments(call.argument("arguments"))
                    .uniqueId(call.argument("uniqueId"))
                    .build();
            if ("pushNativeRoute".equals(call.method)) {
                this.delegate.pushNativeRoute(routeOptions);
            } else if ("pushFlutterRoute".equals(call.method)) {
                this.delegate.pushFlutterRoute(routeOptions);
            } else {
                result.notImplemented();
                return;
            }
            result.success(null);
        });
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
        if (callback != null) {
            callback.onStart(engine);
        }
    }

    public FlutterEngine getEngine() {
        return FlutterEngineCache.getInstance().get(ENGINE_ID);
    }

    public Activity currentActivity() {
        return topActivity;
    }

    public FlutterViewContainer findContainerById(String uniqueId) {
        return containers.get(uniqueId);
    }

    public void open(FlutterBoostRouteOptions options) {
        delegate.pushFlutterRoute(options);
    }

    public void onContainerCreated(FlutterViewContainer container) {
        containers.put(container.getUniqueId(), container);
        Map<String, Object> args = new HashMap<>();
        args.put("uniqueId", container.getUniqueId());
        args.put("pageName", container.getUrl());
        args.put("arguments", container.getUrlParams());
        if (flutterRouter != null) {
            flutterRouter.invokeMethod("pushRoute", args);
        }
    }

    public void onContainerDestroyed(FlutterViewContainer container) {
        containers.remove(container.getUniqueId());
        if (flutterRouter != null) {
            flutterRouter.invokeMethod("removeRoute", java.util.Collections.singletonMap("uniqueId", container.getUniqueId()));
        }
    }
}
