package com.live.common;

import com.core.network.newer.net.NetworkModule;
import com.live.common.constant.NetworkConsts;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;

/**
 * The app's servers in tests: one MockWebServer on localhost that every base URL of NetworkConsts
 * points at. NetworkConsts reads the setting once, when it loads, so the test classes that use this
 * run with {@code @Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)}:
 * that gives them a sandbox of their own, where NetworkConsts first loads here, after the setting is
 * made (the app's own Application would load it at its start).
 */
public final class AppServer {

    public static final String SANDBOX = "com.live.common.constant";

    /**
     * A sandbox for tests that set a part up once a process on their own (NetworkModule, the passport
     * SDK, the analytics store), away from the app's start in other tests; it names no class.
     */
    public static final String PART_SANDBOX = "com.live.common.sandbox";

    private static MockWebServer server;

    private AppServer() {
    }

    public static synchronized MockWebServer get() throws IOException, InterruptedException {
        if (server == null) {
            server = new MockWebServer();
            server.start();
            String url = server.url("/").toString();
            String before = System.getProperty(NetworkConsts.SERVER_PROPERTY);
            System.setProperty(NetworkConsts.SERVER_PROPERTY, url);
            try {
                if (!NetworkConsts.APP_URL.startsWith(url)) {
                    throw new IllegalStateException("NetworkConsts was loaded before the test server was set");
                }
            } finally {
                if (before == null) {
                    System.clearProperty(NetworkConsts.SERVER_PROPERTY);
                } else {
                    System.setProperty(NetworkConsts.SERVER_PROPERTY, before);
                }
            }
            NetworkModule.INSTANCE.withApplication(RuntimeEnvironment.getApplication()).baseUrl(url);
        }
        // requests left over from an earlier test
        while (server.takeRequest(10, TimeUnit.MILLISECONDS) != null) {
        }
        // and their answers: a request of an earlier test still waiting stays on the old queue
        server.setDispatcher(new QueueDispatcher());
        return server;
    }

    /** The path on the test server of a request to path under one of NetworkConsts' base URLs. */
    public static String path(String baseUrl, String path) {
        return HttpUrl.get(baseUrl).encodedPath() + path;
    }
}
