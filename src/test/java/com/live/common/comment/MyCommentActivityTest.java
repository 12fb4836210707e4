/*
 * Checks that each of the two comment screens fetches its first page from the shared mock server
 * and shows it. One response holding two comments and marked as the last page is queued before the
 * activity is built. The list is then polled until filled, and the request path is compared with
 * the one expected for that screen.
 */
package com.live.common.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.core.utils.ContextUtils;
import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.live.common.R;
import com.live.common.constant.NetworkConsts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** My comments and the replies to me load their first page from the app server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class MyCommentActivityTest {

    /**
     * Two comments, ids 11 and 12; the escaped loadMoreKey holds loadMore false, which makes this
     * the last page.
     */
    private static final String LAST_PAGE = "{\"code\":0,\"msg\":\"ok\",\"data\":{"
            + "\"loadMoreKey\":\"{\\\"loadMore\\\":false}\",\"comments\":["
            + "{\"id\":11,\"content\":\"first\",\"date\":1700000000000,\"user\":{\"userId\":\"7\",\"userName\":\"A\"},"
            + "\"topic\":{\"sourceId\":\"s1\",\"sourceType\":1}},"
            + "{\"id\":12,\"content\":\"second\",\"date\":1700000000000,\"user\":{\"userId\":\"8\",\"userName\":\"B\"},"
            + "\"topic\":{\"sourceId\":\"s2\",\"sourceType\":1}}]}}";

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        // Queued responses on this server are consumed in order, so each test enqueues exactly one
        // before building its activity.
        server = AppServer.get();
    }

    /**
     * Waits at most 250 rounds of 20 ms, about 5 s, for items, then returns the adapter either
     * way; the caller's count check reports a timeout.
     */
    private static RecyclerView.Adapter<?> loadedList(Activity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.rv_comment);
        for (int i = 0; i < 250 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list.getAdapter();
    }

    @Test
    public void myCommentsLoadWithTheEndOfTheList() throws Exception {
        server.enqueue(new MockResponse().setBody(LAST_PAGE));

        MyCommentActivity activity = Robolectric.buildActivity(MyCommentActivity.class).setup().get();

        // the two comments, then the end-of-list item of the last page
        assertEquals(3, loadedList(activity).getItemCount());
        // The request was already made while the list loaded, so this returns at once; it is taken
        // only to check its path.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals(AppServer.path(NetworkConsts.APP_URL, "user/comments"), request.getRequestUrl().encodedPath());
        // The state view is hidden once the page has loaded.
        assertEquals(View.GONE, activity.mStateView.getVisibility());
    }

    @Test
    public void repliesToMeLoad() throws Exception {
        server.enqueue(new MockResponse().setBody(LAST_PAGE));

        MyCommentReplyActivity activity = Robolectric.buildActivity(MyCommentReplyActivity.class).setup().get();

        // Only a lower bound is checked: the two replies, with or without an end-of-list item.
        assertTrue(loadedList(activity).getItemCount() >= 2);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals(AppServer.path(NetworkConsts.APP_URL, "user/comments/replies"), request.getRequestUrl().encodedPath());
    }
}
