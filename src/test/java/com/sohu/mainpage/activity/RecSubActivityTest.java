/*
 * Opens the "more" page for one spm and answers it from a dispatcher that builds one feed page per
 * requested page number. Each page holds one account whose author id is ten plus the page, and the
 * follow check reports only author 11 as followed. The test waits for the first page and checks
 * the requests and the account row. It then drags the list up to trigger load-more and checks that
 * page 2 arrived with an unfollowed author.
 */
package com.sohu.mainpage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sohu.mainpage.MainpageServer;
import com.sohu.mainpage.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

/** The subscription tab's "more" page lists the accounts of its CIS feed and loads the next page on load-more. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class RecSubActivityTest {
    /**
     * The feed reply is keyed by this spm, the same value the activity is started with.
     */
    private static final String SPM = "smshwap.follow.recid";
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = MainpageServer.start(RuntimeEnvironment.getApplication());
        // Points the cis.feedsUrl property at the mock server's /cis/feeds; tearDown clears it so
        // later classes do not see it.
        System.setProperty("cis.feedsUrl", server.url("/cis/feeds").toString());
    }

    @After
    public void tearDown() {
        System.clearProperty("cis.feedsUrl");
        // the server is shared with later test classes, which queue their answers
        server.setDispatcher(new QueueDispatcher());
    }

    @Test
    public void listsTheFeedsAccountsAndLoadsTheNextPage() throws Exception {
        List<Integer> pages = new CopyOnWriteArrayList<>();
        List<String> followChecks = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                try {
                    if (path.equals("/cis/feeds")) {
                        // The page number is read from the first sceneParam of the request body;
                        // if that field is missing an exception is thrown and the catch returns
                        // 400.
                        int page = new JSONObject(request.getBody().readUtf8()).getJSONArray("sceneParam")
                                .getJSONObject(0).getInt("page");
                        pages.add(page);
                        // Page 1 gives author 11 and page 2 gives author 12, so each page's follow
                        // check asks about a distinct id.
                        long author = 10 + page;
                        return new MockResponse().setBody("{\"" + SPM + "\":{\"code\":200,\"data\":[{\"resourceType\":1,"
                                + "\"resourceDataDTO\":{\"contentType\":1,\"contentDataDTO\":{\"id\":" + page
                                + ",\"authorId\":" + author + ",\"authorName\":\"Author " + page + "\"}}}]}}");
                    }
                    if (path.endsWith("/follow/api/follow/check/batch")) {
                        String ids = request.getRequestUrl().queryParameter("followingIds");
                        followChecks.add(ids);
                        // The data maps the asked ids to true only when they are exactly "11", so
                        // "12" gets false.
                        return new MockResponse().setBody("{\"code\":0,\"data\":{\"" + ids + "\":" + ids.equals("11") + "}}");
                    }
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(400);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecSubActivity.class).putExtra("spm", SPM);
        RecSubActivity activity = Robolectric.buildActivity(RecSubActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rec_sub_list);
        // the tip row and the first page's account
        MainpageServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        MainpageServer.settle();
        // Before any load-more there must be exactly one feed request and one follow check, and
        // that check asks about "11" alone.
        assertEquals(List.of(1), pages);
        assertEquals(List.of("11"), followChecks);
        // Position 1 because position 0 is the tip row.
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(1);
        assertEquals("Author 1", ((TextView) first.itemView.findViewById(R.id.irsal_title)).getText().toString());
        // Author 11 was reported as followed, so the button shows the followed label.
        assertEquals("已关注", ((TextView) first.itemView.findViewById(R.id.irsal_child_attention_btn)).getText().toString());

        // Load-more is started by a drag gesture rather than by a direct call on the layout.
        pullUp(activity.findViewById(R.id.rec_sub_refresh));
        MainpageServer.waitFor(() -> list.getAdapter().getItemCount() == 3);
        MainpageServer.settle();
        // The second feed request asked for page 2.
        assertEquals(List.of(1, 2), pages);
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(2);
        assertTrue(second != null);
        assertEquals("Author 2", ((TextView) second.itemView.findViewById(R.id.irsal_title)).getText().toString());
        // Author 12 was reported as not followed, so the button offers to follow.
        assertEquals("关注", ((TextView) second.itemView.findViewById(R.id.irsal_child_attention_btn)).getText().toString());
    }

    /**
     * Presses 10 px above the bottom edge, moves up 60 px every 10 ms for ten steps and lifts 600
     * px higher at 120 ms; settle then runs whatever the release queued.
     */
    private static void pullUp(SmartRefreshLayout layout) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() - 10f;
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, x, y - 600, 0));
        MainpageServer.settle();
    }
}
