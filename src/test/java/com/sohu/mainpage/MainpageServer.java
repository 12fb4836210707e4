package com.sohu.mainpage;

import android.app.Application;
import android.os.Looper;

import com.core.utils.ContextUtils;
import com.core.utils.DataStoreUtil;
import com.live.common.AppServer;
import com.live.common.util.SUVUtils;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's test server (AppServer) with an empty queue, and the start-up state the mainpage
 * screens read: context, SUV, and settings already moved from MMKV (a native library) to DataStore.
 */
public final class MainpageServer {

    private MainpageServer() {
    }

    /**
     * AppServer's server is shared across test classes. A fresh QueueDispatcher drops any earlier
     * test's dispatcher.
     */
    public static MockWebServer start(Application application) throws Exception {
        MockWebServer server = AppServer.get();
        server.setDispatcher(new QueueDispatcher());
        // With a 10 ms wait, takeRequest returns null once no recorded request is left, so later
        // takes see only this test's requests.
        while (server.takeRequest(10, TimeUnit.MILLISECONDS) != null) {
            // requests of an earlier test
        }
        ContextUtils.init(application);
        SUVUtils.init(application);
        // With this set to false, the screens read DataStore without migrating from MMKV first.
        DataStoreUtil.INSTANCE.putBoolean("first_migrate", false);
        return server;
    }

    /** Lets answers already on their way reach the main thread. */
    public static void settle() throws InterruptedException {
        // 30 rounds of 10 ms give about 300 ms of real time.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * The 1000 rounds of 10 ms give at least about 10 s of real time before "timed out".
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // counted, not timed: the sandbox's clock jumps ahead when the looper runs delayed tasks
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
