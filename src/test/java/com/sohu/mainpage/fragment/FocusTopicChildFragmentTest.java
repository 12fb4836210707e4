/*
 * Hosts one topic-tab fragment in a bare activity and answers it from a dispatcher. The dispatcher
 * returns the same two posts for any /app/focus/topic/v1 request and 404 for anything else,
 * keeping each topic request. The test checks that the list shows exactly those two posts. It also
 * checks that the first request asked for topic "harbour", type "0" and page 1.
 */
package com.sohu.mainpage.fragment;

import static org.junit.Assert.assertEquals;


import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AppCompatActivity;

import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.sohu.mainpage.MainpageServer;
import com.sohu.mainpage.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The focus topic page lists the posts of its topic: each of its tabs is this fragment. (The page
 * itself cannot be inflated under this build: material's CollapsingToolbarLayout reads
 * R.styleable.ColorStateListItem_android_lStar, which the framework resources here lack.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class FocusTopicChildFragmentTest {
    private MockWebServer server;
    /**
     * Written on the server's dispatcher thread and read on the test thread, so every access holds
     * its lock.
     */
    private final List<RecordedRequest> topicRequests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = MainpageServer.start(RuntimeEnvironment.getApplication());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // getPath includes the query string, so startsWith matches this path whatever
                // parameters follow it.
                if (!request.getPath().startsWith("/app/focus/topic/v1")) {
                    return new MockResponse().setResponseCode(404);
                }
                synchronized (topicRequests) {
                    topicRequests.add(request);
                }
                // Both posts are type 6; the second also carries one 40 by 30 image.
                return new MockResponse().setBody("{\"code\":0,\"data\":{\"topic\":\"harbour\",\"list\":["
                        + "{\"essayId\":31,\"type\":6,\"content\":\"Boats at dawn\",\"authorName\":\"Ann\"},"
                        + "{\"essayId\":32,\"type\":6,\"content\":\"Lights at dusk\",\"authorName\":\"Bo\","
                        + "\"images\":[{\"url\":\"http://localhost/1.png\",\"width\":40,\"height\":30}]}]}}");
            }
        });
    }

    @After
    public void tearDown() {
        // the server is shared with later test classes, which queue their answers
        server.setDispatcher(new QueueDispatcher());
    }

    @Test
    public void listsThePostsOfItsTopic() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FocusTopicChildFragment featured = FocusTopicChildFragment.newFragment(11, 0, "harbour", null);
        // commitNow runs the transaction at once, so getView below already returns the inflated
        // layout.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, featured).commitNow();

        RecyclerView list = featured.getView().findViewById(R.id.focus_topic_child_list);
        // Waits for at least two rows and then checks the exact count, so a third row would fail
        // the test.
        MainpageServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertEquals(2, list.getAdapter().getItemCount());
        synchronized (topicRequests) {
            // Only the first request is checked; any later page requests are left alone.
            RecordedRequest first = topicRequests.get(0);
            assertEquals("harbour", first.getRequestUrl().queryParameter("topic"));
            assertEquals("0", first.getRequestUrl().queryParameter("type"));
            assertEquals("1", first.getRequestUrl().queryParameter("pageNum"));
        }
    }
}
