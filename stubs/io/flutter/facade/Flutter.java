// Stand-in for the old (v1) Flutter embedding's facade: makes a FlutterView for an activity that opens on a route.
package io.flutter.facade;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import io.flutter.view.FlutterView;

public final class Flutter {
    private Flutter() {
    }

    /**
     * lifecycle is ignored here; Flutter starts, pauses, stops and destroys the view as the
     * lifecycle changes.
     */
    public static FlutterView createView(Activity activity, Lifecycle lifecycle, String initialRoute) {
        FlutterView flutterView = new FlutterView(activity);
        if (initialRoute != null) {
            flutterView.setInitialRoute(initialRoute);
        }
        return flutterView;
    }
}
