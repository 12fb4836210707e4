// Stand-in for the Flutter engine's PlatformViewFactory: makes the native view for a view type that Dart embeds.
package io.flutter.plugin.platform;

import android.content.Context;

import io.flutter.plugin.common.MessageCodec;

public abstract class PlatformViewFactory {
    /**
     * The codec is ignored here; Flutter keeps it to decode the creation arguments.
     */
    public PlatformViewFactory(MessageCodec<Object> createArgsCodec) {
    }

    public abstract PlatformView create(Context context, int viewId, Object args);
}
