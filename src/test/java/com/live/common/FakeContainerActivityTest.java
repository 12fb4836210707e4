/*
 * Follows the negative-feedback route from navigation to the screen it opens. The started intent
 * is captured from the application shadow; the activity is then built from that intent and checked
 * for a showing NegativeDialogFragment.
 */
package com.live.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.core.utils.ContextUtils;
import com.core.utils.DataStoreUtil;
import com.live.common.dialog.NegativeDialogFragment;
import com.live.common.util.FakeContainerActivity;
import com.sohu.action_core.Actions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The negative feedback route opens its dialog beside the tapped item. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.PART_SANDBOX)
public class FakeContainerActivityTest {

    @Test
    public void theRouteShowsTheFeedbackDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
        // Marks the data store's first migration as done, as DraftActivityTest does for its
        // night-mode flag, before the route machinery starts.
        DataStoreUtil.INSTANCE.putBoolean("first_migrate", false, app);
        Actions.init(app);
        // the extras the feed passes with a tap on an item's "not interested" icon
        Actions.build("sohu://com.sohu.mobile/feed/negative_feedback")
                .withString("id", "n5").withString("author_id", "a7").withString("author_name", "Ann")
                .withString("content_type", "1").withString("spmB", "home")
                .withDouble("dx", 100).withDouble("dy", 200)
                .navigation(app);
        Intent intent = null;
        // Navigation may finish off the main thread, so this polls up to 250 times at 20 ms, about
        // five seconds; if nothing starts, intent stays null and the next line fails.
        for (int i = 0; i < 250 && intent == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(FakeContainerActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<FakeContainerActivity> controller =
                Robolectric.buildActivity(FakeContainerActivity.class, intent).setup();
        // The dialog fragment comes through the fragment manager, so the looper is drained before
        // the fragment is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        NegativeDialogFragment dialog = (NegativeDialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("NegativeDialogFragment");
        assertTrue(dialog.getDialog().isShowing());
        // Destroying the activity lets its dialog go before the next test.
        controller.destroy();
    }
}
