/*
 * Runs the passport SDK's synchronous calls against a local MockWebServer that serves both
 * passport hosts. setUp points the SDK's API set at the server and installs a dispatcher that
 * answers getinfo itself and every other path from the replies queue, then registers the app. Each
 * test queues its replies in call order and makes the call. It then takes the recorded request
 * with lastRequest and decodes its form body with form. The cases are captcha and SMS login,
 * password login, the request signature, a missing parameter and an HTTP error.
 */
package com.sohu.passport.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.net.Uri;

import com.sohu.passport.common.ApiSet;
import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.core.beans.GetImageVCodeData;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.exception.ParamsException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import crypto.Digests;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import com.live.common.AppServer;
import com.live.common.CommonApplication;
import org.robolectric.annotation.Config;

/** The passport requests of SMS and password login against a MockWebServer passport host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.PART_SANDBOX)
public class PassportSDKUtilTest {
    /**
     * The key registered in setUp; the signature test appends it to the sorted query to recompute
     * sig.
     */
    private static final String APP_KEY = "0123456789abcdef-key";
    /** One pixel PNG as the captcha image. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /**
     * One server per test instance; setUp starts it and tearDown shuts it down.
     */
    private final MockWebServer server = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();
    private final PassportSDKUtil sdk = PassportSDKUtil.getInstance();
    /**
     * Served in order to every path except getinfo. A request that arrives while the queue is
     * empty makes remove() throw a NoSuchElementException inside the dispatcher.
     */
    private final Queue<MockResponse> replies = new ArrayDeque<>();

    @Before
    public void setUp() throws Exception {
        server.start();
        String host = server.url("/").toString().replaceAll("/$", "");
        // Both hosts of the static API set point at this one server, so requests to either reach
        // the dispatcher.
        PassportSDKUtil.apiSet = new ApiSet(host, host);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The carrier keys asked for at registration (once per process) get an empty reply.
                return request.getPath().equals("/sapi/login/getinfo") ? reply("{}") : replies.remove();
            }
        });
        // A gid given at registration is used as is.
        sdk.registerAppIdAndKeySync(context, "app1", APP_KEY, "1.0", "gid1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void smsLoginFetchesAndChecksTheCaptchaSendsTheCodeAndLogsIn() throws Exception {
        // The captcha data is wrapped in the status-200 envelope from reply(), with the PNG
        // constant as its content.
        replies.add(reply("{\"mime\":\"image/png\",\"content\":\"" + PNG + "\"}"));
        GetImageVCodeData image = sdk.getImageVCodeSync(context, "ct1");
        assertNotNull(image.getImageData());
        // lastRequest drains every request recorded so far and keeps only the last, so a getinfo
        // request from registration does not count.
        RecordedRequest captcha = lastRequest("/sapi/captcha");
        // The ctoken travels in the form body, and the gid given at registration travels in the
        // PP-GID header.
        assertEquals("ct1", form(captcha).getQueryParameter("ctoken"));
        assertEquals("gid1", captcha.getHeader("PP-GID"));

        // Status 40105 comes without the envelope helper. The call reports failure, and
        // getSuggestTextByStatus maps that status to the captcha error text.
        replies.add(new MockResponse().setBody("{\"status\":40105,\"message\":\"captcha error\"}"));
        DefaultData wrong = sdk.checkImgVCodeSync(context, "xxxx", "ct1");
        assertFalse(wrong.isSuccessful());
        assertEquals("图片验证码错误", sdk.getSuggestTextByStatus(context, wrong.getStatus()));
        // Called to drain the recorded requests and check that the captcha check went to its path.
        lastRequest("/sapi/captcha/check");

        // sendcode needs only the status-200 envelope; its data is not read by the checks.
        replies.add(reply("\"\""));
        assertTrue(sdk.getVCodeSync(context, "86", "13800000000", "signin", false, "abcd", "ct1").isSuccessful());
        // The number, biz and captcha passed to getVCodeSync come back as the mobile, biz and
        // captcha form fields.
        Uri sent = form(lastRequest("/sapi/mobile/sendcode"));
        assertEquals("13800000000", sent.getQueryParameter("mobile"));
        assertEquals("signin", sent.getQueryParameter("biz"));
        assertEquals("abcd", sent.getQueryParameter("captcha"));

        replies.add(reply("{\"passport\":\"u1@passport\",\"appSessionToken\":\"tok1\",\"nick\":\"N\"}"));
        PassportLoginData login = sdk.loginByMobileSync(context, "86", "13800000000", "123456", "js1");
        PassportLoginData.PassportLoginBean bean = login.getData();
        assertEquals("u1@passport", bean.passport);
        assertEquals("tok1", bean.appSessionToken);
        // The SMS code goes in the mcode form field, and the last argument of loginByMobileSync
        // goes in the PP-JV header.
        RecordedRequest mcode = lastRequest("/sapi/login/mcode");
        assertEquals("123456", form(mcode).getQueryParameter("mcode"));
        assertEquals("js1", mcode.getHeader("PP-JV"));
    }

    @Test
    public void passwordLoginSendsOnlyTheDigestAndReportsAWrongPassword() throws Exception {
        // Status 40501 makes the login report failure, and the status maps to the password error
        // text.
        replies.add(new MockResponse().setBody("{\"status\":40501,\"message\":\"password error\"}"));
        PassportLoginData login = sdk.loginByPwdSync(context, "user@x", "secret", null, null, null, null, null, "js1");
        assertFalse(login.isSuccessful());
        assertEquals("密码错误", sdk.getSuggestTextByStatus(context, login.getStatus()));
        Uri sent = form(lastRequest("/sapi/login/pwd"));
        assertEquals("user@x", sent.getQueryParameter("acc"));
        // The pwd field holds Digests.hashFunction of the password, not the password itself.
        assertEquals(Digests.hashFunction.apply("secret"), sent.getQueryParameter("pwd"));
    }

    @Test
    public void everyRequestIsSignedWithTheAppKeyOverItsSortedParameters() throws Exception {
        replies.add(reply("\"\""));
        sdk.getVCodeSync(context, "86", "13800000000", "signin", false, "abcd", "ct1");
        Uri sent = form(lastRequest("/sapi/mobile/sendcode"));
        // The signature is recomputed here: every form field except sig, sorted by name, joined as
        // name=value with "&", with the app key appended, then hashed. For example, appid=app1 and
        // biz=signin give "appid=app1&biz=signin" followed by the key. Values come back decoded
        // through Uri.
        List<String> names = new ArrayList<>(sent.getQueryParameterNames());
        names.remove("sig");
        Collections.sort(names);
        StringBuilder query = new StringBuilder();
        for (String name : names) {
            query.append(query.length() == 0 ? "" : "&").append(name).append('=').append(sent.getQueryParameter(name));
        }
        assertEquals("app1", sent.getQueryParameter("appid"));
        assertEquals(Digests.hashFunction.apply(query + APP_KEY), sent.getQueryParameter("sig"));
    }

    @Test
    public void aMissingRequiredParameterStopsTheRequestBeforeItIsSent() throws Exception {
        // Comparing the request count before and after shows that nothing was sent for the empty
        // mobile.
        int before = server.getRequestCount();
        try {
            // An empty mobile fails the parameter check before sending, and the exception message
            // names the mobile field.
            sdk.getVCodeSync(context, "86", "", "signin", false, null, null);
            fail();
        } catch (ParamsException expected) {
            assertTrue(expected.getMessage().contains("mobile"));
        }
        assertEquals(before, server.getRequestCount());
    }

    @Test
    public void anHttpErrorFailsTheCall() throws Exception {
        // A 500 status with a JSON body makes the call throw rather than return a result.
        replies.add(new MockResponse().setResponseCode(500).setBody("{}"));
        try {
            sdk.getImageVCodeSync(context, "ct1");
            fail();
        } catch (Exception expected) {
            // the status is not 200
        }
    }

    /**
     * Wraps data in the success envelope with status 200 and message ok. data is inserted as is,
     * so it must already be valid JSON.
     */
    private static MockResponse reply(String data) {
        return new MockResponse().setBody("{\"status\":200,\"message\":\"ok\",\"data\":" + data + "}");
    }

    /** The request that last reached the server, checked to be for the path. */
    private RecordedRequest lastRequest(String path) throws InterruptedException {
        RecordedRequest request = null;
        // With a zero timeout, takeRequest returns null once nothing is left, so the loop takes
        // every request recorded so far and ends on the latest.
        for (RecordedRequest next; (next = server.takeRequest(0, TimeUnit.SECONDS)) != null; ) {
            request = next;
        }
        assertNotNull(request);
        assertEquals(path, request.getPath());
        return request;
    }

    private static Uri form(RecordedRequest request) {
        // The body is form-encoded. Putting a fixed URL in front of it lets Uri parse it as a
        // query and decode each field.
        return Uri.parse("http://form/?" + request.getBody().readUtf8());
    }
}
