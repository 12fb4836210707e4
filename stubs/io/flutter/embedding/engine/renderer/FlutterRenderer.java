// Stand-in for the Flutter engine's FlutterRenderer: nothing is drawn, so there is no frame to snapshot.
package io.flutter.embedding.engine.renderer;

import android.graphics.Bitmap;

public class FlutterRenderer {
    /**
     * Always null in this stub; Flutter returns a bitmap of the current frame.
     */
    public Bitmap getBitmap() {
        return null;
    }
}
