package com.sohu.login;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.core.utils.ContextUtils;
import com.sohu.action_core.Actions;
import com.live.common.AppServer;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.constant.NetworkConsts;
import com.sohu.login.open.configure.SHMPlatformMedia;
import com.sohu.login.utils.SHMUFUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockWebServer;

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
