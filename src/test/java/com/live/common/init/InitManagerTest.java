/*
 * Registers start-up options under two timings, runs one timing through InitManager and checks the
 * order of everything that ran. The options and both callbacks append their names to one shared
 * list. That list must end as: both sync options in registration order, the sync callback, the
 * async option, then the async callback.
 */
package com.live.common.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Start-up work registered by timing: sync options, then the sync callback, then async ones. */
@RunWith(RobolectricTestRunner.class)
public class InitManagerTest {

    @Test
    public void aTimingRunsItsOwnOptionsOnceSyncBeforeAsync() throws Exception {
        // Synchronised because the async option, awaited through a latch, may append from another
        // thread.
        List<String> runs = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch asyncRan = new CountDownLatch(1);
        InitManager.INSTANCE.registerOption(InitManager.TIMING_FIRST_PAGE, true, option("async", runs, asyncRan));
        InitManager.INSTANCE.registerOption(InitManager.TIMING_FIRST_PAGE, false, option("sync1", runs, null));
        InitManager.INSTANCE.registerOption(InitManager.TIMING_FIRST_PAGE, false, option("sync2", runs, null));
        // Registered under a different timing; the final equality check proves it did not run.
        InitManager.INSTANCE.registerOption(InitManager.TIMING_APP_CREATE, false, option("appCreate", runs, null));

        Application app = RuntimeEnvironment.getApplication();
        // The sync callback must run after both sync options and before the async one.
        InitManager.instance.init("FIRST_PAGE", app, () -> runs.add("syncCallBack"), () -> runs.add("asyncCallBack"));
        // Waits up to 5 s for the async option itself, then idles the main looper up to 500 rounds
        // of 10 ms for the async callback.
        assertTrue(asyncRan.await(5, TimeUnit.SECONDS));
        for (int i = 0; i < 500 && !runs.contains("asyncCallBack"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList("sync1", "sync2", "syncCallBack", "async", "asyncCallBack"), runs);
    }

    /**
     * Each option records its name and, when given a latch, counts it down so the test can wait
     * for it.
     */
    private static AbsInitOption option(String name, List<String> runs, CountDownLatch ran) {
        return new AbsInitOption() {
            @Override
            public void init(Application application) {
                runs.add(name);
                if (ran != null) {
                    ran.countDown();
                }
            }

            @Override
            public String getName() {
                return name;
            }
        };
    }
}
