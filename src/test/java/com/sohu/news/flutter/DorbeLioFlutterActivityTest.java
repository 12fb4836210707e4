/*
 * Opens a Flutter page through the app's action router, then drives its method channels from the
 * test with DartCall, as the Dart side would. setUp routes the has_title_page URI with a route
 * name, polls for the started intent, builds that activity and keeps the engine of the fragment in
 * its container. Each test invokes a channel method on that engine, then checks the reply, the
 * activity's result, or the next activity started. The app, activity and engine fields carry this
 * state from setUp to every test.
 */
package com.sohu.news.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.core.utils.ContextUtils;
import com.core.utils.DataStoreUtil;
import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.live.common.R;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.util.SUVUtils;
import com.sohu.action_core.Actions;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.DartCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;

/** The has_title_page route opens a Flutter page whose channels answer the Dart side. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class DorbeLioFlutterActivityTest {

    private Application app;
    private DorbeLioFlutterActivity activity;
    private FlutterEngine engine;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
        SUVUtils.init(app);
        DataStoreUtil.INSTANCE.putBoolean("first_migrate", false);
        // The router must be initialised before a route is built. The start it triggers does not
        // appear at once, so the loop below polls for it.
        Actions.init(app);
        Actions.build("sohu://com.sohu.mobile/common/has_title_page")
                .withString("routeName", "FollowAuthorList")
                .navigation(app);
        Intent intent = null;
        // Up to 250 rounds of 20 ms. If the intent is still null after them, the component check
        // below throws a NullPointerException.
        for (int i = 0; i < 250 && intent == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(DorbeLioFlutterActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the router's start and does not run it, so the recorded intent
        // is built into a real activity here.
        activity = Robolectric.buildActivity(DorbeLioFlutterActivity.class, intent).setup().get();
        // The engine belongs to the fragment in fragment_container, and every DartCall below goes
        // through it.
        engine = ((DorbeLioFlutterFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)).getFlutterEngine();
    }

    @Test
    public void dartCallsReachThePagesHandlers() {
        // Arguments after the engine are the channel name, the method and its arguments; value
        // holds what the Android side answered.
        assertEquals("light", DartCall.invoke(engine, "com.sohu.mobile/common", "getCurrentTheme", null).value);

        // isFollowed has to come before popBack. popBack then finishes the activity with RESULT_OK
        // and puts the follow state given here into the result intent as followState.
        DartCall.invoke(engine, "com.sohu.mobile/common", "isFollowed", true);
        DartCall.invoke(engine, "com.sohu.mobile/navigation", "popBack", null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("followState", false));
    }

    @Test
    public void userInfoForALoggedOutUserWithoutLoginIsAnsweredWithNull() {
        // Clearing the user gives the logged-out case. With needLogin false the handler still
        // answers, and answered separates a null reply from no reply at all.
        SHMUserInfoUtils.saveUserInfo(null);
        DartCall call = DartCall.invoke(engine, "com.sohu.mobile/info", "userInfoJSONString",
                new HashMap<>(Map.of("needLogin", false)));
        assertTrue("no reply", call.answered);
        assertNull(call.value);
    }

    @Test
    public void goToSubscriptionMoreOpensTheRecommendedAccountsPage() throws Exception {
        // The started intent is read from the activity's shadow and polled the same way as in
        // setUp.
        DartCall.invoke(engine, "com.sohu.mobile/common", "go_to_subscription_more", null);
        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        // The recommended-accounts page is checked by class name string, along with the spm extra
        // it is started with.
        assertEquals("com.sohu.mainpage.activity.RecSubActivity", next.getComponent().getClassName());
        assertEquals("smshwap.follow.recid-more", next.getStringExtra("spm"));
    }

    @Test
    public void anArticleFromDartOpensTheArticlePageOfItsType() throws Exception {
        MockWebServer server = AppServer.get();
        // A QueueDispatcher replaces the shared server's dispatcher, so the enqueued reply is the
        // next one served.
        server.setDispatcher(new QueueDispatcher());
        // The lookup reply gives article type 1, and the page started below is the one chosen for
        // that type.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{"
                + "\"author\":{\"id\":9,\"name\":\"Author\"},\"article\":{\"id\":123,\"type\":1,\"title\":\"A\"}}}"));
        // Starts recorded so far are cleared, so the poll below sees only what the article call
        // starts.
        shadowOf(app).clearNextStartedActivities();

        DartCall.invoke(engine, "com.sohu.mobile/navigation", "article",
                new HashMap<>(Map.of("articleId", "123", "authorId", "9")));
        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("com.sohu.news.ArticleActivity", next.getComponent().getClassName());
        assertEquals("123", next.getStringExtra("articleId"));
        assertEquals("9", next.getStringExtra("authorId"));
        // The lookup request carries the article id as mpId; takeRequest blocks until a recorded
        // request exists.
        assertEquals("123", server.takeRequest().getRequestUrl().queryParameter("mpId"));
    }
}
