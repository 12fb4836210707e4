/*
 * Tests PrivacyAndSafeActivity against the shared server, with a logged-in user whose id is 42.
 * setUp drains old requests, installs a fresh QueueDispatcher, sets the data-store migration flag
 * and saves the user. The helper next() alternates between taking a request and idling the main
 * looper. The first test follows the requests sent when the page opens and when a hide switch is
 * turned on. The other two check that the recommendation switch depends on the PrivacyUtils
 * agreement and on a confirming dialog before the SPUtils "switch_state" value changes.
 */
package com.sohu.usercenter.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;

import com.core.utils.ContextUtils;
import com.core.utils.DataStoreUtil;
import com.core.utils.PrivacyUtils;
import com.core.utils.SPUtils;
import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.sohu.usercenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

/** Privacy and safety switches: the hide switches post their state; recommendation stays on while the policy is agreed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class PrivacyAndSafeActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        server = AppServer.get();
        while (server.takeRequest(10, TimeUnit.MILLISECONDS) != null) {
            // requests left by an earlier test
        }
        server.setDispatcher(new QueueDispatcher());
        // the night-mode flag is read from the data store once the app has migrated its MMKV values
        DataStoreUtil.instance.putBoolean("first_migrate", false);
        SHMUserInfo user = new SHMUserInfo();
        user.userId = "42";
        user.access_token = "token-42";
        // The saved user supplies the ownerId query and the Authorization header checked below.
        SHMUserInfoUtils.saveUserInfo(user);
    }

    /**
     * Idles the looper only after a miss, and throws AssertionError after 250 misses, about 5 s,
     * instead of returning null.
     */
    private RecordedRequest next() throws Exception {
        for (int i = 0; i < 250; i++) {
            RecordedRequest request = server.takeRequest(20, TimeUnit.MILLISECONDS);
            if (request != null) {
                return request;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no request");
    }

    @Test
    public void hideSwitchesPostTheirState() throws Exception {
        // Answers are queued in the order the requests are expected: the profile, then the follow
        // post, then the zone post.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"status\":true,\"followStatus\":false}}"));
        server.enqueue(new MockResponse().setBody("\"ok\""));
        server.enqueue(new MockResponse().setBody("\"ok\""));
        // Opening the page sends the profile request; its followStatus then drives the follow
        // post.
        PrivacyAndSafeActivity activity = Robolectric.buildActivity(PrivacyAndSafeActivity.class).setup().get();

        RecordedRequest profile = next();
        assertEquals("/app/personal/userInfo", profile.getRequestUrl().encodedPath());
        assertEquals("42", profile.getRequestUrl().queryParameter("ownerId"));
        // followStatus false: the follow list is hidden, which the switch posts back as operation 2
        RecordedRequest follow = next();
        assertEquals("/personal/status/follow/operate", follow.getRequestUrl().encodedPath());
        String followBody = follow.getBody().readUtf8();
        assertTrue(followBody, followBody.contains("\"operationType\":\"2\""));
        // With status true in the profile, the zone switch shows unchecked.
        assertFalse(((SwitchCompat) activity.findViewById(R.id.hide_zone_switch)).isChecked());

        ((SwitchCompat) activity.findViewById(R.id.hide_zone_switch)).setChecked(true);

        // Turning the switch on sends operationType 2, the same code posted above for the hidden
        // follow list.
        RecordedRequest zone = next();
        assertEquals("/personal/status/operate", zone.getRequestUrl().encodedPath());
        // The token goes into Authorization as it is, with no scheme in front.
        assertEquals("token-42", zone.getHeader("Authorization"));
        assertTrue(zone.getBody().readUtf8().contains("\"operationType\":\"2\""));
    }

    @Test
    public void recommendationCannotBeTurnedOffWhilePrivacyIsAgreed() {
        // Agreement is set before the activity reads it on creation.
        PrivacyUtils.agreePrivacy();
        // Only the profile is answered; this case sends no switch request.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"status\":true,\"followStatus\":true}}"));
        PrivacyAndSafeActivity activity = Robolectric.buildActivity(PrivacyAndSafeActivity.class).setup().get();

        // recommendSwitch is a field the activity exposes, so the test toggles it directly.
        activity.recommendSwitch.setChecked(false);

        // The switch springs back on and a toast explains why.
        assertTrue(activity.recommendSwitch.isChecked());
        assertEquals("请先取消同意《示例网隐私政策》", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recommendationIsStoredOffOnlyOnceTheUserConfirms() {
        PrivacyUtils.disagreePrivacy();
        // The stored state starts on, so the switch opens checked.
        SPUtils.put2("switch_state", true);
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"status\":true,\"followStatus\":true}}"));
        PrivacyAndSafeActivity activity = Robolectric.buildActivity(PrivacyAndSafeActivity.class).setup().get();
        assertTrue(activity.recommendSwitch.isChecked());

        activity.recommendSwitch.setChecked(false);

        // the switch waits for the answer, and so does the stored state
        assertTrue(activity.recommendSwitch.isChecked());
        // Nothing is stored until the dialog is answered.
        assertTrue(SPUtils.getBoolean2("switch_state", false));

        // Clicking tv_negative is the answer this test treats as confirming: afterwards both the
        // switch and the stored value are off.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_negative).performClick();

        assertFalse(activity.recommendSwitch.isChecked());
        // The default of true means a missing key would also fail this check.
        assertFalse(SPUtils.getBoolean2("switch_state", true));
    }
}
