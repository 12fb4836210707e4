/*
 * Checks the openShare route from two kinds of context: from the application no activity starts,
 * and from an activity the topic poster screen starts with the topic's extras. openShare waits
 * until the route is reported found, then gives the navigation a short extra moment before the
 * test inspects the started intents.
 */
package com.live.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.sohu.action_core.Actions;
import com.sohu.action_core.Postcard;
import com.sohu.action_core.Warehouse;
import com.sohu.action_core.callback.ProcessCallback;
import com.sohu.actions.ActionSdk_Root_common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The openShare route opens the topic poster screen only from an activity. */
@RunWith(RobolectricTestRunner.class)
public class TopicPosterActionTest {

    private static final String OPEN_SHARE = "sohu://com.sohu.mobile/common/openShare";

    /**
     * Set by onFound; JUnit builds a new test instance for each test, so it starts out false every
     * time.
     */
    private boolean found;

    @Before
    public void setUp() {
        Actions.init(RuntimeEnvironment.getApplication());
        // Actions.init stops at the first module root that is not in the build yet, so the
        // common module's routes are loaded here as its root would.
        new ActionSdk_Root_common().loadInto(Warehouse.INSTANCE.getGroupsIndex());
    }

    private void openShare(Context context) throws InterruptedException {
        Actions.build(OPEN_SHARE).withString("topicId", "42").withString("shareURL", "http://localhost/t")
                .withProcessCallback(new ProcessCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        found = true;
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                    }

                    @Override
                    public void onInterrupt(Throwable throwable) {
                    }
                })
                .withContext(context).navigationWithoutResult();
        // Waits up to 100 rounds of 20 ms for the route to be found, idling the main looper in
        // between.
        for (int i = 0; i < 100 && !found; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The route is found before the screen is started, so one more short wait and drain lets
        // the start go through before the assertions run.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        // Fails early with a clear message if the route was never found, so the first test's null
        // check cannot pass by accident.
        assertTrue("route not found", found);
    }

    @Test
    public void withoutAnActivityNothingStarts() throws Exception {
        Application application = RuntimeEnvironment.getApplication();

        openShare(application);

        assertNull(shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void fromAnActivityThePosterScreenGetsTheTopic() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        openShare(activity);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FakeTopicContainerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("42", started.getStringExtra("topicId"));
        // The shareURL extra passed to the route arrives under the key shareUrl.
        assertEquals("http://localhost/t", started.getStringExtra("shareUrl"));
    }
}
