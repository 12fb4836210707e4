/*
 * Opens DraftActivity against the shared AppServer with a dispatcher that answers by page number,
 * waits for the list to fill, then deletes a draft and checks both the list and the delete
 * request. The dispatcher replaces the queue for this test only; the finally block puts a
 * QueueDispatcher back so later tests on the same server can enqueue again.
 */
package com.live.common.basemodule.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.core.utils.ContextUtils;
import com.core.utils.DataStoreUtil;
import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.live.common.constant.NetworkConsts;
import com.live.common.util.SUVUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

/** The draft list loads its first page when it shows, and a deleted draft leaves it and is deleted on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class DraftActivityTest {

    /**
     * Page 1 holds two drafts, b1 and b2; the first has a title and category 1, the second has
     * category 2.
     */
    private static final String PAGE = "{\"code\":0,\"msg\":\"ok\",\"data\":["
            + "{\"blogInfo\":{\"id\":\"b1\",\"category\":1,\"title\":\"first\"}},"
            + "{\"blogInfo\":{\"id\":\"b2\",\"category\":2}}]}";

    @Test
    public void loadsDraftsAndDeletesOne() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        SUVUtils.init(RuntimeEnvironment.getApplication());
        MockWebServer server = AppServer.get();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only pageNo 1 gets the two drafts; every other page gets an empty list, so extra
                // page loads leave the count at two.
                boolean firstPage = "1".equals(request.getRequestUrl().queryParameter("pageNo"));
                return new MockResponse().setBody(firstPage ? PAGE : "{\"code\":0,\"msg\":\"ok\",\"data\":[]}");
            }
        });
        // the night-mode flag is read from the data store once the app has migrated its MMKV values
        DataStoreUtil.instance.putBoolean("first_migrate", false);
        try {
            DraftActivity activity = Robolectric.buildActivity(DraftActivity.class).setup().get();
            // Waits up to 250 rounds of 20 ms for both drafts to reach the list.
            for (int i = 0; i < 250 && activity.getList().size() < 2; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(2, activity.getList().size());
            // The first recorded request is the page load, since AppServer.get drained older
            // requests before this test.
            RecordedRequest load = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals(AppServer.path(NetworkConsts.APP_URL, "blog/draft/list"), load.getRequestUrl().encodedPath());

            activity.deleteItem(activity.getList(), activity.getList().get(0));

            // The draft leaves the list at once, before any reply to the delete request.
            assertEquals(1, activity.getList().size());
            assertEquals("b2", activity.getList().get(0).getBlogInfo().getId());
            RecordedRequest delete = null;
            // Requests other than the delete, such as further page loads, are skipped until one
            // whose path contains blog/manage arrives.
            for (int i = 0; i < 250 && (delete == null || !delete.getPath().contains("blog/manage")); i++) {
                delete = server.takeRequest(20, TimeUnit.MILLISECONDS);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("b1", delete.getRequestUrl().queryParameter("blogId"));
            // The delete request for blog b1 carries operateType 1.
            assertEquals("1", delete.getRequestUrl().queryParameter("operateType"));
        } finally {
            server.setDispatcher(new QueueDispatcher());
        }
    }
}
