/*
 * Runs the image-text publish path end to end against a mock HTTP server. publishDraftWith stores
 * a logged-in user and a one-picture draft in preferences, routes the sign, upload and essay paths
 * to canned answers and calls publishSign. It then runs the SendImageService that this starts by
 * hand and waits for the publish state to reach SEND_SUCCESS. Each request is recorded by path, so
 * the tests can check what the upload and the post carried. The publish state and the draft live
 * in shared preferences, which each test sets before acting, and tearDown swaps the dispatcher
 * back after each test.
 */
package com.sohu.mainpage.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.login.SohuAccount;
import com.live.common.bean.mainpage.ImageData;
import com.live.common.bean.user.User;
import com.live.common.constant.NetworkConsts;
import com.live.common.util.SharePreferenceUtil;
import com.live.common.util.UserInfoUtils;
import com.sohu.mainpage.MainpageServer;
import com.sohu.mainpage.Presenter.SendImageTextPresenter;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

/** A saved image-text draft is signed, its pictures uploaded by SendImageService, and the post published. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class SendImageServiceTest {
    /**
     * Mock server from MainpageServer.start in setUp; each publishing test installs its own
     * dispatcher on it.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = MainpageServer.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // A plain QueueDispatcher replaces the test's dispatcher, so a request arriving after the
        // test no longer writes into that test's map.
        server.setDispatcher(new QueueDispatcher());
    }

    @Test
    public void publishesPostWithPictures() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "boat.png");
        // Three bytes that are no image, under a .png name.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        Map<String, RecordedRequest> requests = publishDraftWith(picture);

        String essayPath = AppServer.path(NetworkConsts.BASE_URL, "publish/essay/v1");
        String uploadPath = AppServer.path(NetworkConsts.UPLOAD_BASE_URL, "commons/upload/file/watermark");
        // The sign s1 from publish/sign must appear in the upload body, so the upload relies on
        // the sign step having run first.
        assertTrue(requests.get(uploadPath).getBody().readUtf8().contains("s1"));
        String post = requests.get(essayPath).getBody().readUtf8();
        assertTrue(post, post.contains("Boats at dawn"));
        // The post carries the URL the upload answered with, not the local file path.
        assertTrue(post, post.contains("http://localhost/boat.png"));
        // After success the saved picture list is cleared to the empty string.
        assertEquals("", SharePreferenceUtil.getPublishImages());
    }

    /** A tap on send while a post is still being sent warns and leaves the post marked as sending. */
    @Test
    public void tapOnSendWhileSendingKeepsThePostSending() {
        // Stored before the activity exists, so clickSendBtn finds a post already in progress.
        SharePreferenceUtil.savePublishState(SendImageStateMessage.SENDING);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        SendImageTextManager.getInstance().clickSendBtn(activity, new BuryPointBean(), new View(activity), 0, 0);

        assertEquals(SendImageStateMessage.SENDING, SharePreferenceUtil.getPublishState());
    }

    /** A .jpg that does not decode is sent as it is, and the user's file keeps its bytes. */
    @Test
    @Config(shadows = SendImageServiceTest.DecoderRefusingTheBytes.class)
    public void keepsAJpgPictureThatDoesNotDecode() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "boat.jpg");
        // With decodeFile shadowed to null the service cannot decode these bytes; the length check
        // shows the file was not rewritten.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        publishDraftWith(picture);

        assertEquals(3, picture.length());
    }

    /** The host's bitmap decoder turns any bytes into a picture; a device's answers null for bytes that are no image. */
    @Implements(BitmapFactory.class)
    public static class DecoderRefusingTheBytes {
        @Implementation
        protected static Bitmap decodeFile(String pathName) {
            // Only the one-argument decodeFile overload is replaced, and it answers null for every
            // path.
            return null;
        }
    }

    /** Saves a draft of one picture, lets the presenter sign it and runs the service it starts until the post is published. */
    private Map<String, RecordedRequest> publishDraftWith(File picture) throws Exception {
        // A login (id u1, token t1) and a matching user with account 9 are saved first, so the
        // publish flow has a signed-in user.
        SHMUserInfo info = new SHMUserInfo();
        info.userId = "u1";
        info.access_token = "t1";
        SHMUserInfoUtils.saveUserInfo(info);
        User user = new User();
        user.userId = "u1";
        user.sohuAccount = new SohuAccount();
        user.sohuAccount.accountId = 9;
        user.sohuAccount.nickname = "Ann";
        UserInfoUtils.saveUser(user);
        // Starts from SEND_DEFAULT; the final wait watches for the change to SEND_SUCCESS.
        SharePreferenceUtil.savePublishState(SendImageStateMessage.SEND_DEFAULT);
        SharePreferenceUtil.savePublishContent("Boats at dawn");
        // The draft's picture list is stored as Gson JSON of one ImageData for the given file.
        SharePreferenceUtil.savePublishImages(new Gson().toJson(Collections.singletonList(new ImageData(picture.getPath(), 2))));

        // Concurrent map because the mock server's thread writes it while the test thread reads
        // it; it is keyed by path, so a repeated path keeps only its last request.
        Map<String, RecordedRequest> requests = new ConcurrentHashMap<>();
        String essayPath = AppServer.path(NetworkConsts.BASE_URL, "publish/essay/v1");
        String uploadPath = AppServer.path(NetworkConsts.UPLOAD_BASE_URL, "commons/upload/file/watermark");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                requests.put(path, request);
                if (path.equals(AppServer.path(NetworkConsts.BASE_URL, "publish/sign"))) {
                    return new MockResponse().setBody("{\"code\":0,\"data\":{\"sign\":\"s1\",\"appkey\":\"k1\",\"time\":7}}");
                } else if (path.equals(uploadPath)) {
                    return new MockResponse().setBody("{\"url\":\"http://localhost/boat.png\",\"type\":\"png\",\"width\":30,\"height\":20,\"size\":3}");
                } else if (path.equals(essayPath)) {
                    return new MockResponse().setBody("{\"code\":0,\"data\":5}");
                }
                // Any other path gets a 404.
                return new MockResponse().setResponseCode(404);
            }
        });

        new SendImageTextPresenter(null, "pv1").publishSign();
        // The service start follows the sign answer, so the test polls for it rather than checking
        // at once.
        MainpageServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SendImageService.class.getName(), started.getComponent().getClassName());
        // Robolectric records started services without running them, so the test builds the
        // IntentService from the captured intent and delivers it with flags 0 and start id 1.
        Robolectric.buildIntentService(SendImageService.class, started).create().startCommand(0, 1);
        MainpageServer.waitFor(() -> SharePreferenceUtil.getPublishState() == SendImageStateMessage.SEND_SUCCESS);
        return requests;
    }
}
