/*
 * Follows a notification open from an event intent, built as the push service builds it, through
 * JiGuangCommonService and ReceiveActivity to the screen named in the event's action. setUp adds
 * the app's route table and TestGroup's route to TargetActivity, initialises PushManager with a
 * receiver route, idles, and clears earlier starts. open hands one event to the service, and
 * nextStarted polls for the next started intent. One test follows a complete open to
 * TargetActivity and its extras; the other checks that extras missing the action or the id start
 * nothing.
 */
package com.sohu.pushlibrary.pushModel.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.service.JPushMessageReceiver;

import com.sohu.action_annotation.ActionMeta;
import com.sohu.action_core.Actions;
import com.sohu.action_core.Warehouse;
import com.sohu.action_core.template.IActionGroup;
import com.sohu.actions.ActionSdk_Group_app_default_group;
import com.sohu.pushlibrary.pushModel.activity.ReceiveActivity;
import com.sohu.pushlibrary.pushModel.manager.PushManager;
import com.sohu.pushlibrary.pushModel.service.JiGuangCommonService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Map;

/** A notification open goes from the push service through the receiver and ReceiveActivity to the screen in its action. */
@RunWith(RobolectricTestRunner.class)
public class JiGuangMessageReceiverTest {
    /**
     * TestGroup maps this URI to TargetActivity; the action in the test extras adds an articleId
     * query to it.
     */
    private static final String TARGET = "sohu://com.sohu.mobile/test/push_target";

    /**
     * An empty activity used only as the route's destination, checked by class name.
     */
    public static class TargetActivity extends Activity {
    }

    public static class TestGroup implements IActionGroup {
        @Override
        public void loadInto(Map<String, ActionMeta> atlas) {
            // Registers one ACTIVITY route for TARGET in default_group.
            atlas.put(TARGET, ActionMeta.build(ActionMeta.Type.ACTIVITY, TargetActivity.class, TARGET, "default_group"));
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Actions.init(app);
        // The group list is created only if it is absent, so the adds below have a list to go into
        // either way.
        if (Warehouse.INSTANCE.getGroupsIndex().get("default_group") == null) {
            Warehouse.INSTANCE.getGroupsIndex().put("default_group", new ArrayList<>());
        }
        // Actions.init stops at the first route table that is not in the build yet, so the app's table is added here.
        Warehouse.INSTANCE.getGroupsIndex().get("default_group").add(ActionSdk_Group_app_default_group.class);
        Warehouse.INSTANCE.getGroupsIndex().get("default_group").add(TestGroup.class);
        PushManager.getInstance().init(app, "sohu://com.sohu.mobile/native/push_receiver", null, false, null);
        // Idling and clearing here leave nextStarted seeing only starts caused by a test's own
        // open.
        idle();
        shadowOf(app).clearNextStartedActivities();
    }

    @Test
    public void openedNotificationReachesTheRoutedScreen() {
        // The extras give the action with articleId=9, id 7 and type 1; open adds message id m1
        // and title Title.
        open("{\"action\":\"" + TARGET + "?articleId=9\",\"id\":\"7\",\"type\":\"1\"}");

        Intent receive = nextStarted();
        assertEquals(ReceiveActivity.class.getName(), receive.getComponent().getClassName());
        // ReceiveActivity gets the message id, and the extras' id arrives as jiguang_channel_id.
        assertEquals("m1", receive.getStringExtra("msg_id"));
        assertEquals("7", receive.getStringExtra("jiguang_channel_id"));

        // The recorded intent is not run by Robolectric, so ReceiveActivity is built from it; its
        // create step starts the routed screen.
        Robolectric.buildActivity(ReceiveActivity.class, receive).create();
        Intent target = nextStarted();
        assertEquals(TargetActivity.class.getName(), target.getComponent().getClassName());
        // The action's articleId query and the notification title both reach the target as extras.
        assertEquals("9", target.getStringExtra("articleId"));
        assertEquals("Title", target.getStringExtra("title"));
    }

    @Test
    public void openWithoutActionOrIdOpensNothing() {
        // Each extras string lacks one field. One null check covers both, since nextStarted would
        // return a start from either.
        open("{\"id\":\"7\",\"type\":\"1\"}");
        open("{\"action\":\"" + TARGET + "\",\"type\":\"1\"}");
        assertNull(nextStarted());
    }

    /** Hands a notification open to the common service, the way the push service does. */
    private void open(String extras) {
        Intent event = new Intent()
                .putExtra(JPushMessageReceiver.EXTRA_EVENT, JPushMessageReceiver.EVENT_NOTIFICATION_OPENED)
                .putExtra(JPushMessageReceiver.EXTRA_MSG_ID, "m1")
                .putExtra(JPushMessageReceiver.EXTRA_NOTIFICATION_TITLE, "Title")
                .putExtra(JPushMessageReceiver.EXTRA_EXTRA, extras);
        // startCommand delivers the event the way the push service does, with flags 0 and start id
        // 1.
        Robolectric.buildService(JiGuangCommonService.class, event).create().startCommand(0, 1);
        idle();
    }

    /** The router hands the start to a pool thread, then to the main looper. */
    private Intent nextStarted() {
        // Up to 25 rounds, each idling and then sleeping 20 ms, for about half a second; null
        // means nothing started.
        for (int i = 0; i < 25; i++) {
            idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
