package com.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.core.network.callback.RequestListener;
import com.core.network.download.DownloadConstant;
import com.core.network.download.DownloadHelper;
import com.core.network.download.DownloadStatus;
import com.core.network.download.FileInfo;
import com.core.network.exception.BaseException;
import com.core.network.newer.net.NetworkClient;
import com.core.network.newer.net.NetworkModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import com.live.common.AppServer;
import com.live.common.CommonApplication;
import org.robolectric.annotation.Config;

/** Requests through the newer NetworkClient, configured the way NetWorkInitOption does it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.PART_SANDBOX)
public class NetworkClientTest {

    /**
     * Public and static with public fields, so the client can create and fill it from Result.class
     * without an outer instance.
     */
    public static class Result {
        public int code;
        public String msg;
    }

    /**
     * Static because NetworkModule keeps the base URL from its first setup. One server must
     * therefore serve every test of the process.
     */
    private static MockWebServer server;

    private final LifecycleOwner owner = new LifecycleOwner() {
        // createUnsafe skips the registry's main-thread checks. The owner is held at RESUMED for
        // all of these tests.
        private final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);

        {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    };

    /**
     * Records each callback. waitFor polls these fields while idling the main looper.
     */
    private static class Recorder extends RequestListener<Result> {
        Result result;
        BaseException failure;
        boolean started;
        boolean completed;

        @Override
        public void onStart() {
            started = true;
        }

        @Override
        public void onSuccess(Result result) {
            this.result = result;
        }

        @Override
        public void onFailure(BaseException e) {
            failure = e;
        }

        @Override
        public void onCompleted() {
            completed = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        // NetworkModule builds its client once per process, so it is configured once.
        if (server == null) {
            server = new MockWebServer();
            server.start();
            Map<String, String> headers = new HashMap<>();
            headers.put("suv", "suv-1");
            headers.put("os", "android");
            Map<String, String> params = new HashMap<>();
            params.put("appVersion", "6.4.34");
            // Set on the builder before the module is configured. The NO_RESPONSE case below
            // relies on this 1 s read timeout.
            NetworkModule.INSTANCE.getOkHttpBuilder().readTimeout(1, TimeUnit.SECONDS);
            NetworkModule.INSTANCE.withApplication(RuntimeEnvironment.getApplication())
                    .baseUrl(server.url("/").toString())
                    .headers(headers)
                    .params(params);
        }
        while (server.takeRequest(10, TimeUnit.MILLISECONDS) != null) {
            // requests left over from an earlier test
        }
    }

    /**
     * Idles the main looper up to 1000 times with 10 ms sleeps, about 10 s, and fails if done is
     * still false after that.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // counted, not timed: the sandbox's clock jumps ahead when the looper runs delayed tasks
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void getCarriesCommonHeadersAndParamsAndDeliversTheParsedResult() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\"}"));
        Recorder listener = new Recorder();

        NetworkClient.newGet("feed/list").addParam("page", "2").execute(owner, Result.class, listener);
        waitFor(() -> listener.completed);

        // Taken after the callbacks have finished, so the request is already recorded. The 5 s is
        // only an upper bound.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("GET", request.getMethod());
        assertEquals("/feed/list", request.getRequestUrl().encodedPath());
        assertEquals("2", request.getRequestUrl().queryParameter("page"));
        // appVersion and the suv header come from the common params and headers in setUp. On a GET
        // the params go into the query.
        assertEquals("6.4.34", request.getRequestUrl().queryParameter("appVersion"));
        assertEquals("suv-1", request.getHeader("suv"));
        assertTrue(request.getHeader("User-Agent").startsWith("Mozilla/5.0"));
        assertTrue(listener.started);
        assertEquals(0, listener.result.code);
        assertEquals("ok", listener.result.msg);
        assertNull(listener.failure);
    }

    @Test
    public void postSendsTheParamsAsJsonWithTheCommonHeaders() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"msg\":\"saved\"}"));
        Recorder listener = new Recorder();

        NetworkClient.newPost("comment/add").addParam("content", "hi").execute(owner, Result.class, listener);
        waitFor(() -> listener.completed);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("suv-1", request.getHeader("suv"));
        String body = request.getBody().readUtf8();
        // On a POST the common params join the request's own params in the JSON body.
        assertTrue(body, body.contains("\"content\":\"hi\""));
        assertTrue(body, body.contains("\"appVersion\":\"6.4.34\""));
        assertEquals("saved", listener.result.msg);
    }

    @Test
    public void errorStatusAndTimeoutArriveAsBaseException() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        Recorder error = new Recorder();
        NetworkClient.newGet("feed/list").execute(owner, Result.class, error);
        waitFor(() -> error.failure != null);
        // A 500 reply arrives as a failure carrying that code, and no result is delivered.
        assertEquals(500, error.failure.getCode());
        assertNull(error.result);

        // The server takes the request but never answers. The 1 s read timeout then ends it with
        // the client's timeout message.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        Recorder timeout = new Recorder();
        NetworkClient.newGet("feed/list").execute(owner, Result.class, timeout);
        waitFor(() -> timeout.failure != null);
        assertEquals("网络连接超时", timeout.failure.getMessage());
        assertNull(timeout.result);
    }

    @Test
    public void downloadHelperWritesTheFileAndBroadcastsCompletion() throws Exception {
        server.enqueue(new MockResponse().setBody("apk-bytes"));
        Application app = RuntimeEnvironment.getApplication();
        File target = new File(app.getCacheDir(), "update/app.apk");
        final FileInfo[] last = new FileInfo[1];
        // The helper reports by broadcasting the given action with a FileInfo extra. The receiver
        // keeps only the latest one.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                last[0] = (FileInfo) intent.getSerializableExtra(DownloadConstant.EXTRA_INTENT_DOWNLOAD);
            }
        }, new IntentFilter("download_test_action"));

        DownloadHelper.getInstance().addTask(server.url("/app.apk").toString(), target, "download_test_action").submit(app);
        // Earlier broadcasts carry other statuses. Only STATUS_CODE_46 ends the wait.
        waitFor(() -> last[0] != null && last[0].getStatus() == DownloadStatus.STATUS_CODE_46);

        assertEquals("apk-bytes", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        // 9 is the byte length of "apk-bytes".
        assertEquals(9, last[0].getDownloadedSize());
    }
}
