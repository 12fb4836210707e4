/*
 * Sends a method call into a channel from the Dart side of a FlutterEngine and records whichever
 * of the three MethodChannel.Result callbacks answers it. Callers read the public fields once
 * invoke returns, or poll answered when the platform handler replies later.
 */
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** Calls a channel method from the engine's Dart side, as Dart code would, and keeps the reply. */
public final class DartCall implements MethodChannel.Result {
    /**
     * Each callback sets this, so it separates a pending call from one that got any kind of reply.
     */
    public boolean answered;
    public Object value;
    public String errorCode;
    public String errorMessage;
    public Object errorDetails;
    public boolean notImplemented;

    public static DartCall invoke(FlutterEngine engine, String channel, String method, Object arguments) {
        DartCall call = new DartCall();
        // Goes through the executor's Dart-side messenger so the platform handler gets the call as
        // if Dart had sent it, with this object as the reply callback.
        new MethodChannel(engine.getDartExecutor().getDartSide(), channel).invokeMethod(method, arguments, call);
        return call;
    }

    @Override
    public void success(Object result) {
        answered = true;
        value = result;
    }

    @Override
    public void error(String code, String message, Object details) {
        answered = true;
        errorCode = code;
        errorMessage = message;
        errorDetails = details;
    }

    @Override
    public void notImplemented() {
        answered = true;
        notImplemented = true;
    }
}
