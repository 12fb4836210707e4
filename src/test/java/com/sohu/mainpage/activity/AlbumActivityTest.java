/*
 * Opens the album screen with an intent naming album 5 and answers it from a path-based
 * dispatcher. The dispatcher serves an album of two pictures and a list of two recommendations and
 * records both requests. Once the two requests and the pager's adapter are in place, the test
 * checks what each request asked for. It then pages from the first picture to the recommendation
 * page, checking the counter, the captions and which views are shown.
 */
package com.sohu.mainpage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.sohu.mainpage.MainpageServer;
import com.sohu.mainpage.R;
import com.sohu.mainpage.customview.FloatViewPager;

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

/** The album page loads its pictures and its recommendations and pages through them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class AlbumActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = MainpageServer.start(RuntimeEnvironment.getApplication());
    }

    /**
     * Without this reset the album dispatcher would keep answering every request made by later
     * classes.
     */
    @After
    public void tearDown() {
        // the server is shared with later test classes, which queue their answers
        server.setDispatcher(new QueueDispatcher());
    }

    @Test
    public void loadsPicturesAndRecommendationsAndPagesThroughThem() throws Exception {
        // categoryId 3 here is expected to come back as the string "3" in the recommendation
        // request's body.
        String albumJson = "{\"code\":0,\"data\":{\"title\":\"Harbour\",\"categoryId\":3,\"channelId\":9,"
                + "\"images\":[{\"url\":\"http://localhost/1.png\",\"title\":\"Dawn\",\"description\":\"Boats\"},"
                + "{\"url\":\"http://localhost/2.png\",\"title\":\"Dusk\",\"description\":\"Lights\"}]}}";
        // The second recommendation has an empty cover list, yet it still counts as a row.
        String recommendationsJson = "{\"code\":0,\"data\":{\"resourceList\":{\"list\":["
                + "{\"id\":71,\"title\":\"Bridges\",\"resourceType\":\"13\",\"cover\":[\"//localhost/c.png\"]},"
                + "{\"id\":72,\"title\":\"Rivers\",\"resourceType\":\"13\",\"cover\":[]}]}}}";
        // Copy-on-write because the dispatcher adds from the server's thread while the test reads
        // from its own.
        List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                // endsWith lets the two paths match under any prefix; every other request gets 404
                // instead of these answers.
                if (path.endsWith("/album/detail") || path.endsWith("/odin/api/blockdata")) {
                    requests.add(request);
                    return new MockResponse().setBody(path.endsWith("/album/detail") ? albumJson : recommendationsJson);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)
                .putExtra("albumId", "5").putExtra("authorId", "8").putExtra("requestId", "r1");
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        FloatViewPager pager = album.findViewById(R.id.viewPager);
        // Both the adapter and both requests must be present; settle then lets the main looper run
        // the remaining UI updates.
        MainpageServer.waitFor(() -> pager.getAdapter() != null && requests.size() == 2);
        MainpageServer.settle();

        // Requests are recorded in arrival order, and the recommendation body carries the category
        // from the detail reply, so the detail request is index 0.
        RecordedRequest detail = requests.get(0);
        assertEquals("/app/album/detail", detail.getRequestUrl().encodedPath());
        assertEquals("5", detail.getRequestUrl().queryParameter("mpId"));
        RecordedRequest odin = requests.get(1);
        assertTrue(odin.getRequestUrl().encodedPath().endsWith("/odin/api/blockdata"));
        assertTrue(odin.getBody().readUtf8().contains("\"categoryId\":\"3\""));

        TextView current = album.findViewById(R.id.tv_cur_num);
        // The counter is one-based: item 0 shows "1" of "2".
        assertEquals("2", ((TextView) album.findViewById(R.id.tv_total_num)).getText().toString());
        assertEquals("1", current.getText().toString());
        assertEquals("Dawn", ((TextView) album.findViewById(R.id.tv_title)).getText().toString());
        // two pictures and the recommendation page after them
        assertEquals(3, pager.getAdapter().getCount());

        // Moving to item 1 shows counter "2" and the second picture's description, "Lights".
        pager.setCurrentItem(1);
        assertEquals("2", current.getText().toString());
        assertEquals("Lights", ((TextView) album.findViewById(R.id.tv_content)).getText().toString());

        // Item 2 lies past the last picture, so the recommendation title shows and the picture's
        // bottom bar is hidden.
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, album.findViewById(R.id.tv_recommend_title).getVisibility());
        assertEquals(View.GONE, album.findViewById(R.id.rl_album_bottom).getVisibility());
        // The recommendation list sits inside the pager's page, so it is looked up through the
        // pager.
        RecyclerView recommendations = pager.findViewById(R.id.rv_album_recommend);
        assertEquals(2, recommendations.getAdapter().getItemCount());
    }
}
