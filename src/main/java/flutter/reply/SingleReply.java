/*
 * Wraps a Flutter method-channel result so it is answered at most once, with the answer posted to
 * the main looper. Subclasses get the result in the constructor and call reply. One fixed pool of
 * eight threads is shared by every instance, through the static field or the Companion accessor,
 * for work done before replying.
 */
package flutter.reply;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.MethodChannel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class SingleReply {
    public static final Companion Companion = new Companion(null);
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ExecutorService executor;
    public boolean replied;
    public MethodChannel.Result result;

    static {
        ExecutorService service = Executors.newFixedThreadPool(8);
        Intrinsics.checkNotNullExpressionValue(service, "newFixedThreadPool(...)");
        executor = service;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ExecutorService getExecutor() {
            return SingleReply.accessExecutor();
        }

        public Companion() {
        }
    }

    public static final ExecutorService accessExecutor() {
        return executor;
    }

    public static final void sendSuccess(MethodChannel.Result result, Object obj) {
        // Does nothing when result is null, which is what a reply built with a null result passes
        // here.
        if (result != null) {
            result.success(obj);
        }
    }

    // Only the first reply is delivered, always on the main thread.
    public final void reply(Object result) {
        if (this.replied) {
            return;
        }
        this.replied = true;
        // The result is moved into a local and the field cleared before posting, so the instance
        // drops its reference and the posted task uses the captured value.
        MethodChannel.Result localResult = this.result;
        this.result = null;
        mainHandler.post(() -> sendSuccess(localResult, result));
    }

    public SingleReply(MethodChannel.Result result) {
        this.result = result;
    }
}
