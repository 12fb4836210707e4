package com.sohu.usercenter.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

/** Another user's personal zone: profile, counts and stream load; follow posts follow/v2. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class PersonalZoneActivityTest {

    /**
     * Shared test server from AppServer; the dispatcher set below stays until tearDown swaps it
     * back.
     */
    private MockWebServer server;
    /**
     * Written from the server's dispatch threads and read by the test thread, so it needs a
     * concurrent list.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        SUVUtils.init(RuntimeEnvironment.getApplication());
        server = AppServer.get();
        // Answers by path suffix, so the order of the page's requests does not matter; any other
        // path gets a bare code 200.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                paths.add(path);
                String body = "{\"code\":200}";
                if (path.endsWith("personal/userInfo")) {
                    body = "{\"code\":200,\"data\":{\"nickname\":\"小狐\",\"address\":\"北京\",\"status\":true}}";
                } else if (path.endsWith("follow/count")) {
                    body = "{\"code\":200,\"data\":{\"followCnt\":3,\"fansCnt\":12}}";
                } else if (path.endsWith("follow/check/v2")) {
                    // followStatus 0 makes the page open on the follow label, and the post to
                    // follow/v2 answers 1.
                    body = "{\"code\":200,\"data\":{\"followStatus\":0}}";
                } else if (path.endsWith("follow/v2")) {
                    body = "{\"code\":200,\"data\":{\"followStatus\":1}}";
                } else if (path.endsWith("personal/v2/stream")) {
                    body = "{\"code\":200,\"data\":[]}";
                }
                return new MockResponse().setBody(body);
            }
        });
        // The night-mode flag is read from the data store only once the MMKV values count as
        // migrated.
        DataStoreUtil.instance.putBoolean("first_migrate", false);
    }

    /**
     * Saves user "me", so a page opened for "me" belongs to the logged-in user.
     */
    private static void logIn() {
        SHMUserInfo me = new SHMUserInfo();
        me.userId = "me";
        me.access_token = "token-me";
        SHMUserInfoUtils.saveUserInfo(me);
    }

    @After
    public void tearDown() throws Exception {
        // the page's last requests reach the server before the next test queues its answers
        int seen;
        // Repeats until no new request arrives within a 300 ms window, idling the main looper so
        // answered callbacks can fire follow-on requests.
        do {
            seen = server.getRequestCount();
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        } while (seen != server.getRequestCount());
        // Back to queue answering, which the other tests on the shared server expect.
        server.setDispatcher(new QueueDispatcher());
    }

    /**
     * Polls for up to 250 × 20 ms, about 5 s, idling the main looper so posted response callbacks
     * run; the last assert fails on timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private PersonalZoneActivity open(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalZoneActivity.class)
                .putExtra("userId", userId);
        return Robolectric.buildActivity(PersonalZoneActivity.class, intent).setup().get();
    }

    @Test
    public void profileAndStreamLoadAndFollowIsPosted() throws Exception {
        logIn();
        PersonalZoneActivity activity = open("other");
        TextView name = activity.findViewById(R.id.detail_name);
        TextView follow = activity.findViewById(R.id.tv_edit);
        // Also waiting for the stream request means every initial load has gone out before the
        // click.
        await(() -> "小狐".equals(name.getText().toString()) && "关注".contentEquals(follow.getText())
                && paths.stream().anyMatch(p -> p.endsWith("personal/v2/stream")));
        // Comes from fansCnt in the follow/count answer.
        assertEquals("12", ((TextView) activity.findViewById(R.id.fans_count)).getText().toString());

        // On another user's page this container is the follow button.
        activity.findViewById(R.id.edit_container).performClick();

        await(() -> "已关注".contentEquals(follow.getText()));
        // follow/check/v2 does not end with follow/v2, so only the follow post matches.
        assertTrue(paths.stream().anyMatch(p -> p.endsWith("follow/v2")));
    }

    @Test
    public void followingOneselfIsRefused() throws Exception {
        // opened as a guest; the user then logs in as the owner of this page
        PersonalZoneActivity activity = open("me");
        logIn();
        // The follow is refused on the click itself, with a toast and no request.
        activity.findViewById(R.id.follow_container).performClick();

        assertEquals("不可以关注自己噢", ShadowToast.getTextOfLatestToast());
        assertTrue(paths.stream().noneMatch(p -> p.endsWith("follow/v2")));
    }
}
