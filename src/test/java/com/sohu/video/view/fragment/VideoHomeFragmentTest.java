/*
 * Drives a VideoHomeFragment inside a Robolectric activity against a MockWebServer whose
 * dispatcher answers by URL path: the videoTab path returns a fixed tab list and every other path
 * gets a null data payload. Each test adds the fragment with commitNow, waits through
 * MainpageServer.waitFor until the ViewPager has an adapter, then checks the page count and what
 * follows from it. The server's thread writes the recorded feed requests and the test thread reads
 * them, so each access to that list is synchronized on it. The second test swaps in a dispatcher
 * whose tab list holds a null entry.
 */
package com.sohu.video.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.sohu.mainpage.MainpageServer;
import com.sohu.video.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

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

/** The native video home loads its tabs when first shown and gives each a child page of its region. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class VideoHomeFragmentTest {
    /**
     * Returned by MainpageServer.start in setUp; its dispatcher can be replaced within a test and
     * is reset to a queue in tearDown.
     */
    private MockWebServer server;
    /**
     * The dispatcher adds to this list from the server's thread while the test reads it, which is
     * why every access is inside a synchronized block.
     */
    private final List<RecordedRequest> feedRequests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = MainpageServer.start(RuntimeEnvironment.getApplication());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                // endsWith matches the path whatever prefix the base URL adds; tab ids 7 and 9 are
                // what the first test expects to see as regionId.
                if (path.endsWith("tab/videoTab")) {
                    return new MockResponse().setBody("{\"code\":0,\"data\":{\"version\":\"1\",\"tab\":["
                            + "{\"id\":7,\"name\":\"Funny\"},{\"id\":9,\"name\":\"Sports\"}]}}");
                }
                // Only feed requests are recorded, and they still fall through to the null-data
                // answer below.
                if (path.endsWith("video/videoFeedByRegion")) {
                    synchronized (feedRequests) {
                        feedRequests.add(request);
                    }
                }
                // Fallback for every other path, recorded feed requests included: code 0 with null
                // data.
                return new MockResponse().setBody("{\"code\":0,\"data\":null}");
            }
        });
    }

    @After
    public void tearDown() {
        // the server is shared with later test classes, which queue their answers
        server.setDispatcher(new QueueDispatcher());
    }

    @Test
    public void showsATabPageForEachTabOfTheServer() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VideoHomeFragment home = new VideoHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        ViewPager pager = home.getView().findViewById(R.id.video_home_view_pager);
        // Tabs load asynchronously, so the adapter is polled for rather than read right after
        // commitNow.
        MainpageServer.waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        // The first page's feed request can arrive after the adapter is set, so it gets its own
        // wait.
        MainpageServer.waitFor(() -> {
            synchronized (feedRequests) {
                return !feedRequests.isEmpty();
            }
        });
        synchronized (feedRequests) {
            // Id 7 of the first tab, Funny, is expected as the regionId of the first feed request.
            assertEquals("7", feedRequests.get(0).getRequestUrl().queryParameter("regionId"));
        }
    }

    @Test
    public void titlesTheTabsOfTheServerThatAreNotEmpty() throws Exception {
        // Replaces setUp's dispatcher for this test only, so no feed requests are recorded here.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getRequestUrl().encodedPath().endsWith("tab/videoTab")) {
                    // The null between the two tabs is the case under test: with three entries
                    // sent, two pages and two titles mean it was dropped.
                    return new MockResponse().setBody("{\"code\":0,\"data\":{\"version\":\"1\",\"tab\":["
                            + "{\"id\":7,\"name\":\"Funny\"},null,{\"id\":9,\"name\":\"Sports\"}]}}");
                }
                return new MockResponse().setBody("{\"code\":0,\"data\":null}");
            }
        });
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VideoHomeFragment home = new VideoHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        ViewPager pager = home.getView().findViewById(R.id.video_home_view_pager);
        MainpageServer.waitFor(() -> pager.getAdapter() != null);
        MainpageServer.settle();
        assertEquals(2, pager.getAdapter().getCount());
        // The indicator's first child is cast to CommonNavigator to reach the title views it
        // built.
        CommonNavigator navigator = (CommonNavigator) ((android.view.ViewGroup) home.getView()
                .findViewById(R.id.video_home_magic_indicator)).getChildAt(0);
        assertEquals("Funny", ((TextView) navigator.getPagerTitleView(0)).getText().toString());
        assertEquals("Sports", ((TextView) navigator.getPagerTitleView(1)).getText().toString());
        // No third title exists, so the null tab was skipped rather than given an empty title.
        assertNull(navigator.getPagerTitleView(2));
    }
}
