/*
 * Drives the video upload page from a launch intent that setUp prepares with a 64 KiB video, a
 * two-byte cover and a duration. One test types 1001 characters and expects the text cut to 1000
 * with a toast. The other tests tap publish, check that the service intent is SendVideoService,
 * then run that service by hand against a mock server that answers the sign, cover upload, video
 * upload and publish paths. postsVideoPost also subscribes on the default EventBus to record the
 * progress the service posts, and snapshots it when the video upload arrives, so it can check the
 * progress reported before the server answers.
 */
package com.sohu.mainpage.shortvideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.constant.NetworkConsts;
import com.live.common.util.SharePreferenceUtil;
import com.sohu.mainpage.MainpageServer;
import com.sohu.mainpage.R;
import com.sohu.mainpage.service.SendImageProgressMessage;
import com.sohu.mainpage.service.SendVideoService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

/** The upload page keeps a text to 1000 characters and posts the video through SendVideoService. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class UploadVideoActivityTest {
    /**
     * Mock server from MainpageServer.start; each test routes paths through its own dispatcher.
     */
    private MockWebServer server;
    /**
     * Built afresh in setUp for every test.
     */
    private UploadVideoActivity activity;

    @Before
    public void setUp() throws Exception {
        server = MainpageServer.start(RuntimeEnvironment.getApplication());
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File video = new File(dir, "clip.mp4");
        File cover = new File(dir, "cover.png");
        // 65,536 zero bytes form the video body whose sending the progress checks in
        // postsVideoPost watch.
        Files.write(video.toPath(), new byte[64 * 1024]);
        Files.write(cover.toPath(), new byte[]{5, 6});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadVideoActivity.class)
                .putExtra("path", video.getPath()).putExtra("image_path", cover.getPath())
                .putExtra("video_duration", 5);
        // setup() takes the activity through create, start and resume, so its views and listeners
        // are ready for the taps.
        activity = Robolectric.buildActivity(UploadVideoActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        // Puts back a plain QueueDispatcher so requests arriving after a test no longer reach its
        // dispatcher or request map.
        server.setDispatcher(new QueueDispatcher());
    }

    @Test
    public void refusesTextOverThousandCharacters() throws Exception {
        EditText edit = activity.findViewById(R.id.video_upload_edit_content);
        // A char array of 1001 NUL characters with each NUL replaced by 'a' gives a 1001-character
        // text, one over the limit.
        edit.setText(new String(new char[1001]).replace('\0', 'a'));
        MainpageServer.settle();

        // The extra character is dropped: 1001 in, 1000 kept, and the warning is the latest toast
        // shown.
        assertEquals(1000, edit.getText().length());
        assertEquals("字数不能超过1000个字", ShadowToast.getTextOfLatestToast());
    }

    /** Hears the progress of the post as the service sends it. */
    public static class Progress {
        final List<Integer> values = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onProgress(SendImageProgressMessage message) {
            values.add(message.process);
        }
    }

    @Test
    public void postsVideoPost() throws Exception {
        // The map and the snapshot list are written from the mock server's thread, hence the
        // concurrent types.
        Map<String, RecordedRequest> requests = new ConcurrentHashMap<>();
        Progress progress = new Progress();
        List<Integer> beforeVideoAnswer = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                requests.put(path, request);
                if (path.equals(AppServer.path(NetworkConsts.BASE_URL, "publish/sign"))) {
                    return new MockResponse().setBody("{\"code\":0,\"data\":{\"sign\":\"s1\",\"appkey\":\"k1\",\"time\":7}}");
                } else if (path.equals(AppServer.path(NetworkConsts.UPLOAD_BASE_URL, "commons/upload/file/watermark"))) {
                    return new MockResponse().setBody("{\"url\":\"http://localhost/cover.png\",\"type\":\"png\",\"width\":30,\"height\":20,\"size\":2}");
                } else if (path.equals(AppServer.path(NetworkConsts.UPLOAD_BASE_URL, "commons/video/upload"))) {
                    // Copies the progress heard so far at the moment the video upload request
                    // arrives, before its answer is sent, so the later checks see only progress
                    // reported during the upload.
                    beforeVideoAnswer.addAll(progress.values);
                    // The id 42 answered here must come back as videoId in the published post.
                    return new MockResponse().setBody("{\"id\":42}");
                } else if (path.equals(AppServer.path(NetworkConsts.PUBLISH_BASE_URL, "publish/essay/video/v1"))) {
                    return new MockResponse().setBody("{\"code\":0}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        SHMUserInfo user = new SHMUserInfo();
        user.userId = "u1";
        user.nickname = "Ann Lee";
        user.avatar = "http://localhost/ann.png";
        // Saved after setUp and before the publish tap, so the flow the tap starts sees this
        // nickname.
        SHMUserInfoUtils.saveUserInfo(user);
        ((EditText) activity.findViewById(R.id.video_upload_edit_content)).setText("Harbour at dawn");
        // not kept in the album: the media store of SDK 35 refuses the file path that the copy is added with
        activity.findViewById(R.id.video_upload_save_to_album_btn).performClick();
        activity.findViewById(R.id.video_upload_video_publish).performClick();
        MainpageServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SendVideoService.class.getName(), started.getComponent().getClassName());
        // The sign request is already recorded when the service intent appears, before the service
        // has run at all.
        assertTrue(requests.containsKey(AppServer.path(NetworkConsts.BASE_URL, "publish/sign")));
        String publishPath = AppServer.path(NetworkConsts.PUBLISH_BASE_URL, "publish/essay/video/v1");
        // Registered before the service runs so no progress event is missed; the finally
        // unregisters even if the wait fails, keeping later tests off this subscriber.
        EventBus.getDefault().register(progress);
        try {
            Robolectric.buildIntentService(SendVideoService.class, started).create().startCommand(0, 1);
            // Done once the publish request has arrived and the saved video info has been emptied.
            MainpageServer.waitFor(() -> requests.containsKey(publishPath) && SharePreferenceUtil.getVideoInfo().isEmpty());
        } finally {
            EventBus.getDefault().unregister(progress);
        }
        // the upload stage (80..98) is counted as the video's bytes go, all before the server answers
        assertTrue(beforeVideoAnswer.toString(), beforeVideoAnswer.stream().anyMatch(p -> p > 80 && p < 98));
        // The last value heard before the video answer is exactly 98, the top of the upload stage.
        assertEquals(98, (int) beforeVideoAnswer.get(beforeVideoAnswer.size() - 1));

        // the uploads name the user by the nickname
        assertTrue(requests.get(AppServer.path(NetworkConsts.UPLOAD_BASE_URL, "commons/upload/file/watermark")).getBody().readUtf8().contains("Ann Lee"));
        String video = requests.get(AppServer.path(NetworkConsts.UPLOAD_BASE_URL, "commons/video/upload")).getBody().readUtf8();
        assertTrue(video.contains("s1") && video.contains("Ann Lee"));
        // The post is JSON built from the earlier answers and the typed text: videoId from the
        // upload id, content from the edit box, and the cover URL from the cover upload.
        JSONObject post = new JSONObject(requests.get(publishPath).getBody().readUtf8());
        assertEquals(42, post.getLong("videoId"));
        assertEquals("Harbour at dawn", post.getString("content"));
        assertEquals("http://localhost/cover.png", post.getJSONObject("cover").getString("url"));
        assertEquals(3, SharePreferenceUtil.getVideoState());
    }

    @Test
    public void marksTheSendFailedWhenThePublishAnswerIsNoJson() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.equals(AppServer.path(NetworkConsts.BASE_URL, "publish/sign"))) {
                    return new MockResponse().setBody("{\"code\":0,\"data\":{\"sign\":\"s1\",\"appkey\":\"k1\",\"time\":7}}");
                } else if (path.equals(AppServer.path(NetworkConsts.UPLOAD_BASE_URL, "commons/upload/file/watermark"))) {
                    return new MockResponse().setBody("{\"url\":\"http://localhost/cover.png\",\"type\":\"png\",\"width\":30,\"height\":20,\"size\":2}");
                } else if (path.equals(AppServer.path(NetworkConsts.UPLOAD_BASE_URL, "commons/video/upload"))) {
                    return new MockResponse().setBody("{\"id\":42}");
                } else if (path.equals(AppServer.path(NetworkConsts.PUBLISH_BASE_URL, "publish/essay/video/v1"))) {
                    // The default success status with a body that is no JSON, so only the reading
                    // of the publish answer fails.
                    return new MockResponse().setBody("Service Unavailable");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        ((EditText) activity.findViewById(R.id.video_upload_edit_content)).setText("Harbour at dawn");
        // Same album toggle as in postsVideoPost, for the same reason.
        activity.findViewById(R.id.video_upload_save_to_album_btn).performClick();
        activity.findViewById(R.id.video_upload_video_publish).performClick();
        MainpageServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Run by hand as in postsVideoPost; this time the wait below is the only check.
        Robolectric.buildIntentService(SendVideoService.class, started).create().startCommand(0, 1);
        // 2 is the failed state, which the home page offers to send again
        MainpageServer.waitFor(() -> SharePreferenceUtil.getVideoState() == 2);
    }
}
