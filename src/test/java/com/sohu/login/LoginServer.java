package com.sohu.login;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.core.utils.ContextUtils;
import com.sohu.action_core.Actions;
import com.live.common.AppServer;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.constant.NetworkConsts;
import com.sohu.passport.common.ApiSet;
import com.sohu.passport.sdk.PassportSDKUtil;
import com.sohu.login.open.configure.SHMPlatformMedia;
import com.sohu.login.utils.SHMUFUtils;

import org.robolectric.RuntimeEnvironment;

import passport.web.WebViewHelper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The user server of the login tests (the shared test server, which SHMLoginContacts reads from the setting on each call), with the routes loaded as the app does. */
public final class LoginServer {
    private static String before;

    private LoginServer() {
    }

    public static MockWebServer start() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        Actions.init(RuntimeEnvironment.getApplication());
        MockWebServer server = AppServer.get();
        before = System.getProperty(NetworkConsts.SERVER_PROPERTY);
        System.setProperty(NetworkConsts.SERVER_PROPERTY, server.url("/").toString());
        return server;
    }

    public static void stop() {
        if (before == null) {
            System.clearProperty(NetworkConsts.SERVER_PROPERTY);
        } else {
            System.setProperty(NetworkConsts.SERVER_PROPERTY, before);
        }
    }

    /**
     * A passport server that answers each path with status 200 and the data given for it ("" for
     * others, {} for the carrier keys), with the passport SDK registered against it.
     */
    public static MockWebServer startPassport(Map<String, String> data) throws Exception {
        Map<String, String> replies = new HashMap<>(data);
        replies.putIfAbsent("/sapi/login/getinfo", "{}");
        MockWebServer passport = new MockWebServer();
        passport.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String reply = replies.getOrDefault(request.getRequestUrl().encodedPath(), "\"\"");
                return new MockResponse().setBody("{\"status\":200,\"message\":\"ok\",\"data\":" + reply + "}");
            }
        });
        passport.start();
        String host = passport.url("/").toString().replaceAll("/$", "");
        PassportSDKUtil.apiSet = new ApiSet(host, host);
        PassportSDKUtil.getInstance().registerAppIdAndKeySync(RuntimeEnvironment.getApplication(), "app1", "0123456789abcdef-key", "1.0", "gid1");
        // the WebView of an earlier test's activity, with its script and callback, goes
        WebViewHelper.instance = null;
        return passport;
    }

    /**
     * Robolectric's WebView runs no script: once the passport challenge script is in it, this
     * gives the script's value back as a WebView does (JSON-quoted).
     */
    public static void answerChallenge(String script, String value) throws Exception {
        await(() -> WebViewHelper.instance != null && WebViewHelper.instance.webView != null
                && script.equals(shadowOf(WebViewHelper.instance.webView).getLastEvaluatedJavascript()));
        shadowOf(WebViewHelper.instance.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + value + "\"");
    }

    public static SHMUserInfo storeUser() {
        SHMUserInfo user = new SHMUserInfo();
        user.userId = "u1";
        user.access_token = "a1";
        user.refresh_token = "r1";
        user.passport = "p1@passport";
        SHMUserInfoUtils.saveUserInfo(user);
        SHMUFUtils.saveUserInfo(SHMPlatformMedia.SMS, user);
        return user;
    }

    /** Runs the main looper until done holds (5 s at most). */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void awaitToast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
