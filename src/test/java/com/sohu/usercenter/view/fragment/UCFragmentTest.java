/*
 * Hosts UCFragment inside a plain FragmentActivity and checks both the logged-in and the
 * logged-out header. The shared server gets a dispatcher that answers profile requests with a
 * fixed nickname and every other request with a bare code 200, so the page's requests are answered
 * whatever their number or order. showMineTab keeps the controller, which tearDown uses to destroy
 * the page. tearDown then waits until requests stop arriving and puts back a QueueDispatcher for
 * test classes that queue their answers.
 */
package com.sohu.usercenter.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.core.utils.ContextUtils;
import com.core.utils.DataStoreUtil;
import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.util.SUVUtils;
import com.sohu.usercenter.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

/** The "mine" tab: UCFragment's personal page shows the logged-in user, or the login entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class UCFragmentTest {

    private MockWebServer server;
    private ActivityController<FragmentActivity> controller;

    @Before
    public void setUp() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        SUVUtils.init(RuntimeEnvironment.getApplication());
        DataStoreUtil.instance.putBoolean("first_migrate", false);
        server = AppServer.get();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Matching on the path's end works whatever prefix the base address adds.
                if (request.getRequestUrl().encodedPath().endsWith("personal/userInfo")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":{\"nickname\":\"小狐\",\"status\":true}}");
                }
                // Every other request gets a plain success, so nothing waits on an unqueued
                // answer.
                return new MockResponse().setBody("{\"code\":200}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // destroyed, the page leaves EventBus, so later tests' login events reach it no more
        controller.pause().stop().destroy();
        // the page's last requests reach the server before the next test queues its answers
        int seen;
        // Records the request count, waits 300 ms and idles; the loop ends only after a 300 ms
        // window with no new request.
        do {
            seen = server.getRequestCount();
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        } while (seen != server.getRequestCount());
        server.setDispatcher(new QueueDispatcher());
    }

    private View showMineTab() {
        controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup() so it is in place when the content is created.
        controller.get().setTheme(R.style.theme_day);
        FragmentActivity activity = controller.setup().get();
        // commitNow attaches the fragment synchronously; the idle that follows runs the work it
        // posted.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new UCFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getWindow().getDecorView();
    }

    /**
     * Polls up to 250 times at 20 ms, then asserts, so a timeout fails the test instead of passing
     * silently.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aLoggedInUserSeesTheirProfile() throws Exception {
        SHMUserInfo me = new SHMUserInfo();
        me.userId = "me";
        me.access_token = "token-me";
        // Saved before the page is shown, so the page starts out logged in.
        SHMUserInfoUtils.saveUserInfo(me);

        View root = showMineTab();
        TextView name = root.findViewById(R.id.detail_name);
        // The name comes from the dispatcher's profile answer, so the test waits for it.
        await(() -> "小狐".contentEquals(name.getText()));
        assertEquals(View.VISIBLE, root.findViewById(R.id.login_header).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.fl_noLogin).getVisibility());
        assertEquals("编辑资料", ((TextView) root.findViewById(R.id.tv_edit)).getText().toString());
    }

    @Test
    public void aLoggedOutUserSeesTheLoginEntry() {
        // With no saved user, the login entry is expected right away, with no server answer to
        // wait for.
        SHMUserInfoUtils.clearUserInfo();
        View root = showMineTab();

        assertEquals(View.GONE, root.findViewById(R.id.login_header).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.fl_noLogin).getVisibility());
    }
}
