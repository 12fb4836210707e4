// Stand-in for FlutterBoost's activity container: an empty Flutter page for a URL on FlutterBoost's cached engine.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.idlefish.flutterboost.FlutterBoost;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

public class FlutterBoostActivity extends FlutterActivity implements FlutterViewContainer {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_URL_PARAM = "url_param";
    public static final String EXTRA_UNIQUE_ID = "unique_id";

    private String uniqueId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In this stub the container is only registered with FlutterBoost, while the library's
        // activity also moves the shared engine's FlutterView onto this page and reports the page
        // appearing and disappearing as it resumes and pauses.
        FlutterBoost.instance().onContainerCreated(this);
    }

    @Override
    protected void onDestroy() {
        FlutterBoost.instance().onContainerDestroyed(this);
        super.onDestroy();
    }

    @Override
    public Activity getContextActivity() {
        return this;
    }

    @Override
    public String getUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map<String, Object> getUrlParams() {
        return (Map<String, Object>) getIntent().getSerializableExtra(EXTRA_URL_PARAM);
    }

    @Override
    public String getUniqueId() {
        if (uniqueId == null) {
            uniqueId = getIntent().getStringExtra(EXTRA_UNIQUE_ID);
            if (uniqueId == null) {
                uniqueId = UUID.randomUUID() + "_" + getUrl();
            }
        }
        return uniqueId;
    }

    @Override
    public void finishContainer(Map<String, Object> result) {
        if (result != null) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("result", new HashMap<>(result)));
        }
        finish();
    }

    public static class CachedEngineIntentBuilder {
        private final Class<? extends FlutterBoostActivity> activityClass;
        private FlutterActivityLaunchConfigs.BackgroundMode backgroundMode = FlutterActivityLaunchConfigs.BackgroundMode.opaque;
        private boolean destroyEngineWithActivity;
        private String uniqueId;
        private String url;
        private Map<String, Object> params;

        public CachedEngineIntentBuilder(Class<? extends FlutterBoostActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public CachedEngineIntentBuilder backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode backgroundMode) {
            this.backgroundMode = backgroundMode;
            return this;
        }

        public CachedEngineIntentBuilder destroyEngineWithActivity(boolean destroyEngineWithActivity) {
            this.destroyEngineWithActivity = destroyEngineWithActivity;
            return this;
        }

        public CachedEngineIntentBuilder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public CachedEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public CachedEngineIntentBuilder urlParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, activityClass)
                    .putExtra(FlutterActivityLaunchConfigs.EXTRA_CACHED_ENGINE_ID, FlutterBoost.ENGINE_ID)
                    .putExtra(FlutterActivityLaunchConfigs.EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, destroyEngineWithActivity)
                    .putExtra(FlutterActivityLaunchConfigs.EXTRA_BACKGROUND_MODE, backgroundMode.name())
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_URL_PARAM, params == null ? null : (Serializable) new HashMap<>(params))
                    .putExtra(EXTRA_UNIQUE_ID, uniqueId);
        }
    }
}
