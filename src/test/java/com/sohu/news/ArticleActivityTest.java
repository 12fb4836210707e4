/*
 * Runs ArticleActivity under Robolectric against the app's MockWebServer. Its dispatcher answers
 * the article detail and recommendation paths with fixed JSON and any other path with a bare
 * success body, and drops every connection once the unreachable flag is set. Each test opens the
 * page for article 123 and author 9 through open, which keeps the controller so tearDown can
 * destroy it. waitFor then sleeps and advances the main looper's clock until a condition holds.
 * find walks the view tree for the page's BaseWebView, whose shadow shows what was loaded and the
 * registered script interface. swipeBackRegions reads the activity's private region list by
 * reflection.
 */
package com.sohu.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.core.ui.swipeback.SwipeBackLayout;
import com.core.utils.ContextUtils;
import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.live.common.constant.NetworkConsts;
import com.live.common.util.SUVUtils;
import com.core.utils.DataStoreUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * The article page shows an article from the app server, or the retry state when the server
 * cannot be reached, and its recommendations below it; its page script reaches the page through
 * "AndroidJSKit" (B2).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class ArticleActivityTest {

    /**
     * The title and the paragraph text in this reply are what the first test waits for on screen
     * and finds in the web view's loaded HTML.
     */
    private static final String DETAIL = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"displayMode\":0,"
            + "\"author\":{\"id\":9,\"name\":\"Author\",\"logo\":\"\"},"
            + "\"article\":{\"id\":123,\"authorId\":9,\"title\":\"Rain in the valley\",\"publicTime\":\"1 hour ago\","
            + "\"content\":\"<p>The river rose overnight.</p>\"}}}";
    /** The recommendation service's answer: a text-only article and a video. */
    private static final String RECOMMEND = "{\"code\":0,\"data\":{\"resourceList\":{\"list\":["
            + "{\"contentType\":1,\"resourceType\":\"1\",\"id\":5,\"title\":\"Floods downstream\",\"authorName\":\"Writer\",\"pv\":3},"
            + "{\"contentType\":4,\"resourceType\":\"1\",\"id\":6,\"title\":\"The flood filmed\",\"authorName\":\"Filmer\",\"videoUrl\":\"v.mp4\",\"total\":\"01:30\"}]}}}";

    private MockWebServer server;
    /**
     * Read by the dispatcher on the server's thread; only the retry test sets it, before opening
     * the page.
     */
    private boolean unreachable;
    /**
     * Kept so that tearDown can destroy the page; it stays null when a test never opens one.
     */
    private ActivityController<ArticleActivity> controller;

    @Before
    public void setUp() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        SUVUtils.init(RuntimeEnvironment.getApplication());
        // the day/night setting is read from the app's data store, as after its first migration
        DataStoreUtil.INSTANCE.putBoolean("first_migrate", false);
        // tearDown replaces this dispatcher with a QueueDispatcher, which serves enqueued
        // responses in order.
        server = AppServer.get();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Checked first, so every path fails, the detail request included; the socket
                // closes before any response is written.
                if (unreachable) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
                }
                // endsWith lets the match hold whatever base path precedes it; the first test
                // checks the full path against AppServer.path.
                if (request.getRequestUrl().encodedPath().endsWith("article/v4/detail")) {
                    return new MockResponse().setBody(DETAIL);
                }
                if (request.getRequestUrl().encodedPath().endsWith("odin/api/blockdata")) {
                    return new MockResponse().setBody(RECOMMEND);
                }
                // Any other request the page makes gets a success body with no data instead of an
                // error.
                return new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\"}");
            }
        });
    }

    @After
    public void tearDown() {
        // a page left open would load again on a later test's login event
        if (controller != null) {
            controller.destroy();
        }
        server.setDispatcher(new QueueDispatcher());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds, each a 20 ms sleep plus 20 ms of looper time, so about 5 s of real
        // time; the sleep gives network threads time to deliver.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // frames (layout of the list and its header) run as the clock moves on
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The condition is checked once more, so a timeout fails with a message instead of passing
        // unnoticed.
        assertTrue("timed out", done.getAsBoolean());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search with children in index order. It returns the first match, so the view
        // itself wins if it matches, and it returns null when nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The video places the page last handed on to swipe-back (the activity keeps them). */
    @SuppressWarnings("unchecked")
    private static List<SwipeBackLayout.Region> swipeBackRegions(ArticleActivity activity) throws Exception {
        // The field is read by name, so renaming it in ArticleActivity breaks this helper at run
        // time, not at compile time.
        Field field = ArticleActivity.class.getDeclaredField("regions");
        field.setAccessible(true);
        return (List<SwipeBackLayout.Region>) field.get(activity);
    }

    private ArticleActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class)
                .putExtra("articleId", "123")
                .putExtra("authorId", "9");
        // setup() takes the page from create to resume, which is when it sends the detail request.
        controller = Robolectric.buildActivity(ArticleActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void theArticleShowsItsTitleAndBody() throws Exception {
        ArticleActivity activity = open();
        waitFor(() -> {
            TextView title = activity.findViewById(R.id.tv_article_title);
            return title != null && "Rain in the valley".contentEquals(title.getText());
        });

        BaseWebView web = find(activity.getWindow().getDecorView(), BaseWebView.class);
        assertNotNull(web);
        // The body reaches the web view through loadDataWithBaseURL, and the shadow records the
        // last such call.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("The river rose overnight."));
        // takeRequest returns requests in arrival order, so the detail request must be the first
        // the page sends.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals(AppServer.path(NetworkConsts.API_BASE_URL, "article/v4/detail"), request.getRequestUrl().encodedPath());
        assertEquals("123", request.getRequestUrl().queryParameter("mpId"));
    }

    /** Opens the article, lets it ask for its recommendations and returns the row at a position. */
    private View recommendationRow(int position) throws Exception {
        ArticleActivity activity = open();
        waitFor(() -> {
            BaseWebView web = find(activity.getWindow().getDecorView(), BaseWebView.class);
            return web != null && shadowOf(web).getLastLoadDataWithBaseURL() != null;
        });
        BaseWebView web = find(activity.getWindow().getDecorView(), BaseWebView.class);
        // the page has loaded: the article asks for its recommendations
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        RecyclerView list = activity.findViewById(R.id.rv_article_rec);
        // The tests read rows 1 and 2 for the two recommended items, so at least one row comes
        // before them in the list.
        waitFor(() -> list.getAdapter().getItemCount() > position);

        // Scrolling gets the row bound; waitFor then lets layout run until its view holder exists.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theRecommendationsShowAsRowsWithTheirNotInterestedButton() throws Exception {
        View row = recommendationRow(1);
        assertEquals("Floods downstream", ((TextView) row.findViewById(R.id.news_title_tv)).getText().toString());
        assertTrue(row.findViewById(R.id.iv_news_negative).isShown());
    }

    @Test
    public void aVideoRecommendationShowsAsARowWithItsDurationAndAuthor() throws Exception {
        View row = recommendationRow(2);
        assertEquals("The flood filmed", ((TextView) row.findViewById(R.id.news_title_tv)).getText().toString());
        assertEquals("01:30", ((TextView) row.findViewById(R.id.item_news_video_duration)).getText().toString());
        assertEquals("Filmer", ((TextView) row.findViewById(R.id.news_author_name_tv)).getText().toString());
    }

    @Test
    public void anUnreachableServerShowsTheRetryState() throws Exception {
        // Set before open, so even the first request is dropped.
        unreachable = true;
        ArticleActivity activity = open();
        waitFor(() -> {
            View retry = activity.findViewById(R.id.load_active_error);
            return retry != null && retry.isShown();
        });
    }

    @Test
    public void thePageScriptResizesThePageAndMarksItsVideos() throws Exception {
        ArticleActivity activity = open();
        waitFor(() -> find(activity.getWindow().getDecorView(), BaseWebView.class) != null);
        BaseWebView web = find(activity.getWindow().getDecorView(), BaseWebView.class);
        AndroidJSKit kit = (AndroidJSKit) shadowOf(web).getJavascriptInterface("AndroidJSKit");
        assertNotNull(kit);

        // resize's argument is scaled by the display density and truncated to int; for example,
        // 1200 at density 2 gives a height of 2400.
        kit.resize(1200f);
        // Idling lets any work that resize posts to the main thread run before the height is read.
        shadowOf(Looper.getMainLooper()).idle();
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals((int) (1200 * density), web.getLayoutParams().height);
        assertEquals("javascript:selfVideoInit()", shadowOf(web).getLastLoadedUrl());

        // One rectangle 100 wide becomes one region whose width is 100 scaled by density and
        // truncated.
        kit.getVideoPositionInfo("[{\"x\":0,\"y\":10,\"width\":100,\"height\":50}]");
        List<SwipeBackLayout.Region> regions = swipeBackRegions(activity);
        assertEquals(1, regions.size());
        assertEquals((int) (100 * density), regions.get(0).right - regions.get(0).left);

        // After an empty list the activity still holds the same list object; assertSame checks
        // identity, not contents.
        kit.getVideoPositionInfo("[]");
        assertSame(regions, swipeBackRegions(activity));
    }
}
