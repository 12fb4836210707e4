/*
 * Runs login calls against LoginServer's mock servers. Each refresh test queues one response on
 * the user server, calls refreshToken with an activity as owner, and waits for the listener. The
 * SMS test points the passport SDK at a second server that answers every path with status 200,
 * then reads back the requests it received.
 */
package com.sohu.login.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.net.Uri;

import androidx.activity.ComponentActivity;

import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.live.common.bean.login.SHMUserInfo;
import com.sohu.login.LoginServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The SMS code of SMS login against a passport server, and token refresh: the refreshed user keeps the stored session; a refused refresh fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class SHMLoginUtilsTest {

    @After
    public void tearDown() {
        // Restores the server system property and puts back a queue dispatcher, so later queued
        // responses are served in order.
        LoginServer.stop();
    }

    @Test
    public void refreshSendsTheRefreshTokenAndKeepsTheStoredPassport() throws Exception {
        MockWebServer server = LoginServer.start();
        // Stores user u1 with tokens a1 and r1 and passport "p1@passport".
        LoginServer.storeUser();
        // The refreshed user carries new tokens but no passport field.
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"success\":true,\"data\":"
                + "{\"userId\":\"u1\",\"access_token\":\"a2\",\"refresh_token\":\"r2\"}}"));
        AtomicReference<SHMUserInfo> refreshed = new AtomicReference<>();
        // An activity built through its lifecycle setup is passed as the owner of the refresh
        // call.
        ComponentActivity owner = Robolectric.buildActivity(ComponentActivity.class).setup().get();

        SHMLoginUtils.refreshToken(owner, "r1", new SHMLoginUtils.SHMRefreshTokenListener() {
            @Override
            public void onRefreshed(SHMUserInfo userInfo) {
                refreshed.set(userInfo);
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
        // Runs the main looper in 20 ms rounds, up to about 10 s, until the listener fires.
        LoginServer.await(() -> refreshed.get() != null);

        assertEquals("a2", refreshed.get().access_token);
        // The response has no passport, so this value must come from the stored user.
        assertEquals("p1@passport", refreshed.get().passport);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/uc/refresh/token", request.getRequestUrl().encodedPath());
        // The refresh token goes out as given, "r1", as the whole Authorization header with no
        // scheme before it.
        assertEquals("r1", request.getHeader("Authorization"));
    }

    @Test
    public void aRefusedRefreshFails() throws Exception {
        MockWebServer server = LoginServer.start();
        // A 401 response must reach onFailure; onRefreshed fails the test if it is called.
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{\"code\":401,\"success\":false}"));
        AtomicReference<Throwable> failure = new AtomicReference<>();
        ComponentActivity owner = Robolectric.buildActivity(ComponentActivity.class).setup().get();

        SHMLoginUtils.refreshToken(owner, "r1", new SHMLoginUtils.SHMRefreshTokenListener() {
            @Override
            public void onRefreshed(SHMUserInfo userInfo) {
                fail();
            }

            @Override
            public void onFailure(Throwable throwable) {
                failure.set(throwable);
            }
        });
        LoginServer.await(() -> failure.get() != null);

        assertNotNull(failure.get());
    }

    @Test
    public void theSmsCodeIsSentToThePhoneOnceThePictureCaptchaPasses() throws Exception {
        LoginServer.start();
        // With no data given, each passport path answers with data "", except the getinfo path,
        // which answers {}.
        MockWebServer passport = LoginServer.startPassport(Collections.emptyMap());
        AtomicReference<String> sent = new AtomicReference<>();

        SHMLoginUtils.requestMobileCode("ct1", "13800000000", "abcd", new SHMLoginUtils.SHMGetMobileCodeListener() {
            @Override
            public void onSuccess(String msg) {
                sent.set("sent");
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A failure stores its text, so the assertion below shows the error instead of
                // only a missing "sent".
                sent.set(String.valueOf(throwable));
            }
        });
        LoginServer.await(() -> sent.get() != null);
        List<RecordedRequest> requests = new ArrayList<>();
        // Drains every request already received; a zero wait returns null once the queue is empty.
        for (RecordedRequest next; (next = passport.takeRequest(0, TimeUnit.SECONDS)) != null; ) {
            requests.add(next);
        }
        passport.shutdown();

        assertEquals("sent", sent.get());
        // The captcha check and the code request must be the last two requests, in that order; any
        // earlier ones are not checked.
        RecordedRequest check = requests.get(requests.size() - 2);
        RecordedRequest code = requests.get(requests.size() - 1);
        assertEquals("/sapi/captcha/check", check.getPath());
        assertEquals("/sapi/mobile/sendcode", code.getPath());
        // The form-encoded body is parsed by putting a dummy URL before it and letting Uri read it
        // as a query string.
        Uri form = Uri.parse("http://form/?" + code.getBody().readUtf8());
        assertEquals("13800000000", form.getQueryParameter("mobile"));
        assertEquals("abcd", form.getQueryParameter("captcha"));
    }
}
