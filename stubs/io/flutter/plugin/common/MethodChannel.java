// Stand-in for the Flutter engine's MethodChannel: invokes named methods across a BinaryMessenger and routes incoming calls to a handler.
package io.flutter.plugin.common;

import android.util.Log;

import java.nio.ByteBuffer;

public class MethodChannel {
    private static final String TAG = "MethodChannel";

    private final BinaryMessenger messenger;
    private final String name;
    private final StandardMethodCodec codec = StandardMethodCodec.INSTANCE;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.send(name, codec.encodeMethodCall(new MethodCall(method, arguments)),
                callback == null ? null : reply -> {
                    try {
                        if (reply == null) {
                            callback.notImplemented();
                        } else {
                            try {
                                callback.success(codec.decodeEnvelope(reply));
                            } catch (FlutterException e) {
                                callback.error(e.code, e.getMessage(), e.details);
                            }
                        }
                    } catch (RuntimeException e) {
                        Log.e(TAG, "Failed to handle method call result", e);
                    }
                });
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            MethodCall call = codec.decodeMethodCall(message);
            try {
                handler.onMethodCall(call, new Result() {
                    @Override
                    public void success(Object result) {
                        reply.reply(codec.encodeSuccessEnvelope(result));
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        reply.reply(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
                    }

                    @Override
                    public void notImplemented() {
                        reply.reply(null);
                    }
                });
            } catch (RuntimeException e) {
                Log.e(TAG, "Failed to handle method call", e);
                // The stack trace goes here as the error details; Flutter's MethodChannel sends
                // null details for an exception thrown by the handler.
                reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), Log.getStackTraceString(e)));
            }
        });
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
