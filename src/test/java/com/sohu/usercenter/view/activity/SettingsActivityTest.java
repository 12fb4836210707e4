/*
 * Three independent tests cover the settings pages. Each sets up the helpers it needs and launches
 * its activity with Robolectric. The first checks that logout clears the stored user, and the
 * second that the update indicator and toast follow the stored config_version. The third checks
 * that the account settings page finishes once the cancellation screen returns result 100.
 */
package com.sohu.usercenter.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.core.utils.ContextUtils;
import com.core.utils.DataStoreUtil;
import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.sohu.action_core.Actions;
import com.sohu.login.view.activity.SHMCancellationAccountActivity;
import com.sohu.usercenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;

/** Settings: the logout button clears the stored user at once; an upgrade is offered for a newer version. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class SettingsActivityTest {

    @Test
    public void logoutClearsTheUser() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        // One queued success answer on the shared server for a request made during logout.
        AppServer.get().enqueue(new MockResponse().setBody("{\"code\":200}"));
        DataStoreUtil.instance.putBoolean("first_migrate", false);
        SHMUserInfo user = new SHMUserInfo();
        user.userId = "42";
        user.access_token = "token-42";
        SHMUserInfoUtils.saveUserInfo(user);
        // Precondition: the saved user must count as logged in before the page is opened.
        assertTrue(SHMUserInfoUtils.isLogin());

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.settings_detail_logout).performClick();

        // Checked straight after the click without idling the looper, so the stored user has to be
        // cleared synchronously.
        assertFalse(SHMUserInfoUtils.isLogin());
        // The logout button is also disabled after the click.
        assertFalse(activity.findViewById(R.id.settings_detail_logout).isEnabled());
    }

    @Test
    public void versionsAreComparedNumberByNumber() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        AppServer.get();
        DataStoreUtil.instance.putBoolean("first_migrate", false);
        // the app is 6.4.34: 6.10.0 is newer, 6.4.9 older, though as text each sorts the other way
        DataStoreUtil.instance.putString("config_version", "6.10.0");

        // Built after 6.10.0 is stored. Comparing 6 with 6 and then 10 with 4 makes it newer than
        // 6.4.34, so the update icon is shown.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        View update = controller.get().findViewById(R.id.settings_detail_version_update);
        assertEquals(View.VISIBLE, update.findViewById(R.id.uc_settings_right_icon).getVisibility());

        // Lowered before the click. 6 equals 6, 4 equals 4, and 9 is below 34, so 6.4.9 counts as
        // older and the up-to-date toast appears.
        DataStoreUtil.instance.putString("config_version", "6.4.9");
        update.performClick();
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        // Destroyed so the settings page does not outlive this test.
        controller.destroy();
    }

    @Test
    public void aCompletedCancellationClosesTheAccountSettingsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
        Actions.init(app);
        DataStoreUtil.instance.putBoolean("first_migrate", false);

        AccountSettingsActivity activity = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        activity.findViewById(R.id.rl_cancellation_forever).performClick();
        ShadowActivity.IntentForResult started = null;
        // Polls up to 100 times, 20 ms apart (about 2 seconds), until the click has started an
        // activity for a result.
        for (int i = 0; i < 100 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivityForResult();
            if (started == null) Thread.sleep(20);
        }
        assertEquals(SHMCancellationAccountActivity.class.getName(), started.intent.getComponent().getClassName());

        // Result code 100 is handed back with the same intent, and the page must finish in
        // response.
        shadowOf(activity).receiveResult(started.intent, 100, null);
        assertTrue(activity.isFinishing());
    }
}
