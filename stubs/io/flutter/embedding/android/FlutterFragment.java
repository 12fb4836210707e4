// Stand-in for the Flutter embedding's FlutterFragment: a fragment showing an empty Flutter page on a new or cached engine.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodChannel;

public class FlutterFragment extends Fragment {
    private FlutterEngine flutterEngine;
    private boolean engineFromCache;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        String cachedEngineId = getCachedEngineId();
        if (cachedEngineId != null) {
            flutterEngine = FlutterEngineCache.getInstance().get(cachedEngineId);
            if (flutterEngine == null) {
                throw new IllegalStateException("The requested cached FlutterEngine did not exist in the FlutterEngineCache: '" + cachedEngineId + "'");
            }
            engineFromCache = true;
        } else {
            flutterEngine = new FlutterEngine(context);
        }
        flutterEngine.getActivityControlSurface().attachToActivity(requireActivity());
        configureFlutterEngine(flutterEngine);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FlutterView flutterView = new FlutterView(requireContext());
        // No Dart entrypoint is run, so the entrypoint and initial route set by
        // NewEngineFragmentBuilder are never used, unlike Flutter, which runs them when the
        // fragment starts; the page stays blank.
        flutterView.attachToFlutterEngine(flutterEngine);
        return flutterView;
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public String getCachedEngineId() {
        return getArguments() == null ? null : getArguments().getString(FlutterActivityLaunchConfigs.EXTRA_CACHED_ENGINE_ID);
    }

    public String getInitialRoute() {
        return getArguments() == null ? "/" : getArguments().getString(FlutterActivityLaunchConfigs.EXTRA_INITIAL_ROUTE, "/");
    }

    /** Hands back to the Dart side's navigator, which pops its route. */
    public void onBackPressed() {
        new MethodChannel(flutterEngine.getDartExecutor(), "flutter/navigation").invokeMethod("popRoute", null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        flutterEngine.getActivityControlSurface().detachFromActivity();
        // Unlike Flutter, no fragment argument can ask to destroy a cached engine or keep a new
        // one; only where the engine came from decides.
        if (!engineFromCache) {
            flutterEngine.destroy();
        }
    }

    public static class NewEngineFragmentBuilder {
        private final Class<? extends FlutterFragment> fragmentClass;
        private String dartEntrypoint = "main";
        private String initialRoute = "/";

        public NewEngineFragmentBuilder(Class<? extends FlutterFragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
        }

        public NewEngineFragmentBuilder dartEntrypoint(String dartEntrypoint) {
            this.dartEntrypoint = dartEntrypoint;
            return this;
        }

        public NewEngineFragmentBuilder initialRoute(String initialRoute) {
            this.initialRoute = initialRoute;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterFragment> T build() {
            try {
                T fragment = (T) fragmentClass.getDeclaredConstructor().newInstance();
                Bundle args = new Bundle();
                args.putString(FlutterActivityLaunchConfigs.ARG_DART_ENTRYPOINT, dartEntrypoint);
                args.putString(FlutterActivityLaunchConfigs.EXTRA_INITIAL_ROUTE, initialRoute);
                fragment.setArguments(args);
                return fragment;
            } catch (Exception e) {
                throw new RuntimeException("Could not instantiate FlutterFragment subclass (" + fragmentClass.getName() + ")", e);
            }
        }
    }
}
