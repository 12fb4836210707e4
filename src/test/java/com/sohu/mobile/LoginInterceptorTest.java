/*
 * Checks that a token refresh answered by the mock user server with a failure body makes the app
 * drop the stored user and start the phone login screen from the current activity. The test points
 * the server setting at a MockWebServer, stores a user through LoginServer and queues one reply.
 * It then calls refreshToken with a listener that does nothing and waits until the screen records
 * a started activity before asserting. The field snapshot of the JVM-wide server property lets
 * tearDown restore it for later tests.
 */
package com.sohu.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.constant.NetworkConsts;
import com.sohu.login.LoginServer;
import com.sohu.login.open.SHMLoginUtils;
import com.sohu.login.view.activity.SHMLoginPhoneActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The app's login interceptor: an unauthorised reply clears the user and opens login from the last screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginInterceptorTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Read when the instance is built, before the test overwrites the property; JUnit builds a new
     * instance for each test method, so this holds the value from before this test.
     */
    private final String before = System.getProperty(NetworkConsts.SERVER_PROPERTY);

    @After
    public void tearDown() throws Exception {
        // A null snapshot means the property was unset; System.setProperty rejects a null value,
        // so the property must be cleared instead.
        if (before == null) {
            System.clearProperty(NetworkConsts.SERVER_PROPERTY);
        } else {
            System.setProperty(NetworkConsts.SERVER_PROPERTY, before);
        }
        server.shutdown();
    }

    @Test
    public void anUnauthorisedReplyClearsTheUserAndOpensLoginFromTheLastScreen() throws Exception {
        server.start();
        // the user server (SHMLoginContacts reads the setting on each call)
        System.setProperty(NetworkConsts.SERVER_PROPERTY, server.url("/").toString());
        // The user is stored before the refresh, so the later null from getUserInfo shows the
        // refresh cleared it.
        LoginServer.storeUser();
        // Queued before any request is sent, so the first call the app makes to the server gets
        // this body.
        server.enqueue(new MockResponse().setBody("{\"code\":300008,\"success\":false}"));
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();

        // The listener ignores both callbacks; the test judges the outcome by the started activity
        // and the stored user instead.
        SHMLoginUtils.refreshToken(screen, "r1", new SHMLoginUtils.SHMRefreshTokenListener() {
            @Override
            public void onRefreshed(SHMUserInfo userInfo) {
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
        // The reply is handled off the test thread, so the test polls. peekNextStartedActivity
        // leaves the intent in place for getNextStartedActivity below.
        LoginServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null);

        assertNull(SHMUserInfoUtils.getUserInfo());
        // Unlike peek, this call consumes the recorded intent.
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(SHMLoginPhoneActivity.class.getName(), login.getComponent().getClassName());
    }
}
