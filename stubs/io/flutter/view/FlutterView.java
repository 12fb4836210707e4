// Stand-in for the old (v1) Flutter embedding's FlutterView: an empty page that is also the messenger for its channels.
package io.flutter.view;

import android.content.Context;
import android.view.SurfaceView;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public class FlutterView extends SurfaceView implements BinaryMessenger {
    private final DartExecutor dartExecutor = new DartExecutor();
    /**
     * This channel uses the standard codec; Flutter's flutter/navigation channel uses the JSON
     * method codec.
     */
    private final MethodChannel navigationChannel = new MethodChannel(this, "flutter/navigation");
    private final List<FirstFrameListener> firstFrameListeners = new ArrayList<>();

    public FlutterView(Context context) {
        super(context);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public void setInitialRoute(String route) {
        navigationChannel.invokeMethod("setInitialRoute", route);
    }

    public void popRoute() {
        navigationChannel.invokeMethod("popRoute", null);
    }

    /** The empty page counts as drawn once the view is in a window. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(() -> {
            for (FirstFrameListener listener : new ArrayList<>(firstFrameListeners)) {
                listener.onFirstFrame();
            }
        });
    }

    public void addFirstFrameListener(FirstFrameListener listener) {
        firstFrameListeners.add(listener);
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        // Flutter's FlutterView drops a message sent while the view is detached; this stub always
        // forwards it.
        dartExecutor.send(channel, message);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        dartExecutor.send(channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        dartExecutor.setMessageHandler(channel, handler);
    }

    public interface FirstFrameListener {
        void onFirstFrame();
    }
}
