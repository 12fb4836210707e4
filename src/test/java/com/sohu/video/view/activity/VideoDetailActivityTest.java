/*
 * Opens VideoDetailActivity against a dispatcher that answers the detail request with DETAIL and
 * keeps a collection flag like a server would. setUp also reports a connected Wi-Fi network.
 * findVideoView searches the view tree for the player. The first test waits until the player has
 * VIDEO_URL and checks the detail request's query. The second waits for the list header, lets the
 * collection check land, taps collect and inspects the POST. The third reaches the page through an
 * Actions route, waits for the detail, and follows a share from the player's menu to the intent
 * sent to the installed package.
 */
package com.sohu.video.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.core.utils.ContextUtils;
import com.core.utils.PrivacyUtils;
import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.constant.NetworkConsts;
import com.live.common.util.SUVUtils;
import com.sohu.action_core.Actions;
import com.sohu.video.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import tv.danmaku.ijk.media.video.view.MSHVideoView;

/** The video page loads the video's detail, opens its player on the video's address and shares the video's link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class VideoDetailActivityTest {

    /**
     * Sits in DETAIL's sofaPlayInfo; the player's path equals it once the detail is applied.
     */
    private static final String VIDEO_URL = "http://localhost/video/123.mp4";
    /**
     * Article id 123 and authorId 9 match the intent extras; the title "A video" is what the
     * collect test waits for in the header.
     */
    private static final String DETAIL = "{\"code\":0,\"msg\":\"ok\",\"data\":{"
            + "\"author\":{\"name\":\"Author\",\"logo\":\"\"},"
            + "\"article\":{\"id\":123,\"authorId\":\"9\",\"title\":\"A video\",\"cover\":\"\",\"count\":5,"
            + "\"videoInfo\":{\"videoId\":1,\"width\":1280,\"height\":720,\"duration\":60,\"smartDuration\":\"01:00\","
            + "\"sofaPlayInfo\":[{\"videoUrl\":\"" + VIDEO_URL + "\"}]}}}}";

    private MockWebServer server;
    /**
     * Written inside dispatch(), on the server's threads, and read by later dispatches, so
     * volatile keeps the write visible between them.
     */
    private volatile boolean collected;

    @Before
    public void setUp() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        SUVUtils.init(RuntimeEnvironment.getApplication());
        server = AppServer.get();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.endsWith("article/detail")) {
                    return new MockResponse().setBody(DETAIL);
                }
                // the collection as a server keeps it: a state check answered late stays true
                if (path.endsWith("interaction/") && "POST".equals(request.getMethod())) {
                    // A POST to interaction/ marks the video collected and then falls through to
                    // the empty-list answer below.
                    collected = true;
                } else if (path.contains("interaction/mp_")) {
                    // The state check returns the flag as data, true or false.
                    return new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":" + collected + "}");
                }
                // Every other path gets an empty list.
                return new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":[]}");
            }
        });
        // Reporting an active, connected Wi-Fi network means code that checks connectivity sees
        // the device as online.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Depth-first search that returns the first MSHVideoView found, or null when the subtree has
     * none.
     */
    private static MSHVideoView findVideoView(View view) {
        if (view instanceof MSHVideoView) {
            return (MSHVideoView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MSHVideoView found = findVideoView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theDetailsVideoIsOpenedInThePlayer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("mpId", "123")
                .putExtra("authorId", "9");
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();

        MSHVideoView videoView = findVideoView(activity.findViewById(R.id.video_detail_player_container));
        assertNotNull(videoView);
        // Polls up to about 5 s for the detail to reach the player.
        for (int i = 0; i < 250 && !VIDEO_URL.equals(videoView.getVideoPath()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(VIDEO_URL, videoView.getVideoPath());

        // Requests come back in arrival order; the loop skips others until the detail request, and
        // gives null if 5 s pass with nothing.
        RecordedRequest detail = server.takeRequest(5, TimeUnit.SECONDS);
        while (detail != null && !detail.getRequestUrl().encodedPath().endsWith("article/detail")) {
            detail = server.takeRequest(5, TimeUnit.SECONDS);
        }
        assertNotNull(detail);
        assertEquals(AppServer.path(NetworkConsts.APP_URL, "article/detail"), detail.getRequestUrl().encodedPath());
        assertEquals("123", detail.getRequestUrl().queryParameter("mpId"));
        assertEquals("9", detail.getRequestUrl().queryParameter("authorId"));
    }

    @Test
    public void collectAddsTheVideoToTheUsersCollection() throws Exception {
        Actions.init(RuntimeEnvironment.getApplication());
        SHMUserInfo user = new SHMUserInfo();
        user.access_token = "t1";
        // The token t1 is later expected as the Authorization header of the collect POST.
        SHMUserInfoUtils.saveUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("mpId", "123")
                .putExtra("authorId", "9");
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_video_detail_album);
        View header = null;
        // the header shows the video's title once its detail is in
        for (int i = 0; i < 250 && (header == null
                || !"A video".contentEquals(((TextView) header.findViewById(R.id.video_detail_title)).getText())); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // Measuring and laying out the list by hand each round lets RecyclerView create a
            // holder for position 0 without a real window.
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
            header = holder == null ? null : holder.itemView;
        }
        // the header asks whether the video is collected: its answer lands before the tap
        RecordedRequest check = server.takeRequest(5, TimeUnit.SECONDS);
        while (check != null && !check.getRequestUrl().encodedPath().contains("interaction/mp_")) {
            check = server.takeRequest(5, TimeUnit.SECONDS);
        }
        // About 200 ms more of idling lets the check's answer reach the header before the tap.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View collect = header.findViewById(R.id.video_detail_favicon);
        collect.performClick();
        // Success is signalled by the toast; the loop waits up to about 5 s for it.
        for (int i = 0; i < 250 && !"收藏成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The collect button shows the collected state as selected.
        assertTrue(collect.isSelected());
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // GETs are skipped until the first POST, the collect request.
        while (request != null && !"POST".equals(request.getMethod())) {
            request = server.takeRequest(5, TimeUnit.SECONDS);
        }
        assertEquals(AppServer.path(NetworkConsts.APP_URL, "interaction/"), request.getRequestUrl().encodedPath());
        assertEquals("t1", request.getHeader("Authorization"));
        String body = request.getBody().readUtf8();
        // The business id is "mp_" followed by the article id; operationType 1 is what a collect
        // sends.
        assertTrue(body, body.contains("\"businessId\":\"mp_123\"") && body.contains("\"operationType\":\"1\""));
    }

    @Test
    public void aShareFromThePlayerHandsTheVideosLinkToThePickedApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Actions.init(app);
        // Agreement is set before the share.
        PrivacyUtils.agreePrivacy();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Makes the package manager report this package as installed; the shared intent is then
        // expected to target it.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        // Navigating the route starts an activity that the test catches as an intent, then builds
        // itself so the extras come through the route.
        Actions.build("sohu://com.sohu.mobile/video/video_detail_page")
                .withString("mpId", "123")
                .withString("authorId", "9")
                .navigation(app);
        Intent started = null;
        // Polls for the started intent for up to about 5 s.
        for (int i = 0; i < 250 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        ActivityController<VideoDetailActivity> controller =
                Robolectric.buildActivity(VideoDetailActivity.class, started).setup();
        View player = controller.get().findViewById(R.id.video_detail_player_container);
        MSHVideoView videoView = findVideoView(player);
        // the share is built from the video's detail: it is in once the player has its address
        for (int i = 0; i < 250 && !VIDEO_URL.equals(videoView.getVideoPath()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        ArrayList<View> more = new ArrayList<>();
        // The player's "更多" button is found by its text; the first match is clicked to open the
        // share dialog.
        player.findViewsWithText(more, "更多", View.FIND_VIEWS_WITH_TEXT);
        more.get(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(com.core.umshare.R.id.share_pop_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent sent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        // The expected text is the page link built from article 123 and author 9, followed by a
        // fixed query suffix.
        assertEquals("http://m.news.example/a/123_9?&_trans_=010005_appwxfx_appwxfx",
                sent.getStringExtra(Intent.EXTRA_TEXT));
        // Destroyed at the end so the page does not outlive the test.
        controller.destroy();
    }
}
