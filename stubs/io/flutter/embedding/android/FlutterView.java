// Stand-in for the Flutter embedding's FlutterView: an empty page (one blank surface) attached to an engine.
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterView extends FrameLayout {
    private final FlutterSurfaceView flutterSurfaceView;
    private FlutterEngine flutterEngine;

    public FlutterView(Context context) {
        super(context);
        flutterSurfaceView = new FlutterSurfaceView(context);
        addView(flutterSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void attachToFlutterEngine(FlutterEngine flutterEngine) {
        // Only records the engine; unlike Flutter, nothing reaches its renderer, so no frame is
        // drawn.
        this.flutterEngine = flutterEngine;
    }

    public void detachFromFlutterEngine() {
        flutterEngine = null;
    }

    public FlutterEngine getAttachedFlutterEngine() {
        return flutterEngine;
    }
}
