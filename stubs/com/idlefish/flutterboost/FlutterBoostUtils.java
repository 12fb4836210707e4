// Stand-in for FlutterBoost's utilities: finds the FlutterView inside a container's view tree.
package com.idlefish.flutterboost;

import android.view.View;
import android.view.ViewGroup;

import io.flutter.embedding.android.FlutterView;

public class FlutterBoostUtils {
    public static FlutterView findFlutterView(View view) {
        if (view instanceof FlutterView) {
            return (FlutterView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                FlutterView found = findFlutterView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
