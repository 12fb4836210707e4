/*
 * Runs a CIS feeds request against a local MockWebServer and checks both ends: the JSON body the
 * client posts and the beans its reply is parsed into. setUp points the feeds url at the server
 * through a system property and initializes CISManager before any request is built; tearDown
 * clears the property and stops the server. The callbacks write to the test's fields, and
 * awaitCallback polls those fields while draining the main looper.
 */
package com.dorbelio.cislibrary.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorbelio.cislibrary.bean.CISArticleBean;
import com.dorbelio.cislibrary.bean.CISArticleResponse;
import com.dorbelio.cislibrary.manager.CISManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import com.live.common.AppServer;
import com.live.common.CommonApplication;
import org.robolectric.annotation.Config;

/** A feeds request with scene params reaches the server and its reply is parsed into beans. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.PART_SANDBOX)
public class CISRequestTest {
    private static final String SCENE = "smshwap.follow.recid";
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh server, started in
     * setUp.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Set by onSucceed and onFailure respectively; as soon as either is non-null, awaitCallback
     * stops waiting.
     */
    private HashMap<String, CISArticleResponse> result;
    private String failure;

    @Before
    public void setUp() throws Exception {
        server.start();
        // Points the feeds url at the mock server; tearDown clears it so no later test reaches a
        // stopped server.
        System.setProperty("cis.feedsUrl", server.url("/cis/feeds").toString());
        CISManager.getInstance().init(RuntimeEnvironment.getApplication(), "suv1", false);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("cis.feedsUrl");
        server.shutdown();
    }

    @Test
    public void parsesTheFeedOfEachScene() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"" + SCENE + "\":{\"code\":200,\"sessionId\":\"s1\",\"data\":[{\"resourceType\":1,"
                + "\"resourceDataDTO\":{\"contentType\":2,\"contentDataDTO\":{\"id\":42,\"authorId\":7,\"title\":\"T\",\"cover\":\"//img/c.jpg\","
                + "\"videoInfo\":{\"duration\":60,\"sofaInfo\":[{\"videoUrl\":\"http://v/1.mp4\",\"videoWidth\":640}]}}}}]}}"));
        CISManager.createRequest().pvId("pv1").addParams(new SceneParam(SCENE, 2, 10, "ch1")).executeArticle(callback());
        // Waits up to five seconds for the request; on timeout takeRequest returns null, and the
        // next line then fails.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        JSONObject sent = new JSONObject(request.getBody().readUtf8());
        assertEquals("suv1", sent.getString("SUV"));
        JSONObject scene = sent.getJSONArray("sceneParam").getJSONObject(0);
        assertEquals(SCENE, scene.getString("spm"));
        assertEquals(2, scene.getInt("page"));
        assertEquals("ch1", scene.getString("channel"));

        awaitCallback();
        CISArticleResponse response = result.get(SCENE);
        assertEquals("s1", response.getSessionId());
        CISArticleBean bean = response.getData().get(0);
        assertEquals(42, bean.getId());
        assertEquals(2, bean.getContentType());
        // The protocol-relative cover "//img/c.jpg" comes back with an http: scheme.
        assertEquals("http://img/c.jpg", bean.getCover());
        // The video url and width come from the first entry of sofaInfo.
        assertEquals("http://v/1.mp4", bean.getVideoInfo().getVideoUrl());
        assertEquals(640, bean.getVideoInfo().getVideoWidth());
    }

    @Test
    public void serverErrorReachesOnFailure() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(502).setBody("bad gateway"));
        CISManager.createRequest().addParams(new SceneParam(SCENE)).executeArticle(callback());
        awaitCallback();
        // A 502 reply reaches onFailure with the response body as its message, and result stays
        // null.
        assertEquals(null, result);
        assertEquals("bad gateway", failure.trim());
    }

    private CISCallBackArticle callback() {
        return new CISCallBackArticle() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(HashMap<String, CISArticleResponse> map) {
                result = map;
            }

            @Override
            public void onFailure(String msg) {
                failure = msg;
            }
        };
    }

    private void awaitCallback() throws InterruptedException {
        // Polls at most 100 times with 50 ms sleeps, about five seconds, and idles the main looper
        // each round so callbacks posted there get to run.
        for (int i = 0; i < 100 && result == null && failure == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
