package app.passport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.sohu.passport.common.ApiSet;
import com.sohu.passport.sdk.PassportSDKUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.DartCall;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import com.live.common.AppServer;
import com.live.common.CommonApplication;
import org.robolectric.annotation.Config;

/** Dart's login page gets the picture captcha over "flutter_passport", with the token it must send back, or the SDK's error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.PART_SANDBOX)
public class PassportPluginTest {
    /**
     * Base64 text the server sends as the captcha content. The test compares its decoded bytes
     * with the reply's imageData.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void getImageVCodeAnswersTheImageAndTheTokenItAskedWith() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every other request the SDK makes gets status 200 with empty data.
                String data = request.getPath().equals("/sapi/captcha")
                        ? "{\"mime\":\"image/png\",\"content\":\"" + PNG + "\"}" : "{}";
                return new MockResponse().setBody("{\"status\":200,\"message\":\"ok\",\"data\":" + data + "}");
            }
        });
        DartCall call = askForTheCaptcha();

        assertTrue("no reply", call.answered);
        Map<?, ?> reply = (Map<?, ?>) call.value;
        assertArrayEquals(Base64.decode(PNG, Base64.DEFAULT), (byte[]) reply.get("imageData"));
        RecordedRequest captcha;
        // The captcha request need not be the first one the server saw, so earlier requests are
        // skipped.
        do {
            captcha = server.takeRequest();
        } while (!captcha.getPath().equals("/sapi/captcha"));
        String form = captcha.getBody().readUtf8();
        // The form body is parsed as a query string under a throwaway URL. The ctoken it sent must
        // equal the cToken handed to Dart.
        assertEquals(reply.get("cToken"), HttpUrl.get("http://form/?" + form).queryParameter("ctoken"));
    }

    @Test
    public void aFailedCaptchaRequestAnswersDartWithTheError() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the captcha call fails and the other requests still succeed, so the error
                // can come only from the captcha step.
                return request.getPath().equals("/sapi/captcha") ? new MockResponse().setResponseCode(500)
                        : new MockResponse().setBody("{\"status\":200,\"message\":\"ok\",\"data\":{}}");
            }
        });
        DartCall call = askForTheCaptcha();

        assertTrue("no reply", call.answered);
        // The SDK's failure reaches Dart as code "-1", with the exception text as the message and
        // details that contain "Exception: " followed by that message.
        assertEquals("-1", call.errorCode);
        assertTrue(call.errorMessage, call.errorMessage.endsWith("HTTP response code: 500 for URL: " + server.url("/sapi/captcha")));
        assertTrue(String.valueOf(call.errorDetails), ((String) call.errorDetails).contains("Exception: " + call.errorMessage));
    }

    /** Dart's call of getImageVCode against the test server, and its reply once it is in. */
    private DartCall askForTheCaptcha() throws Exception {
        // The server belongs to the test instance, so each test starts it here before its URL is
        // read.
        server.start();
        // server.url("/") ends in a slash. The host is passed without it, so request paths come
        // out as "/sapi/captcha", which is what the dispatchers compare against.
        String host = server.url("/").toString().replaceAll("/$", "");
        // Set before registering, so the SDK's requests go to the test server.
        PassportSDKUtil.apiSet = new ApiSet(host, host);
        PassportSDKUtil.getInstance().registerAppIdAndKeySync(RuntimeEnvironment.getApplication(), "app1", "0123456789abcdef-key", "1.0", "gid1");
        // false turns off automatic plugin registration, so only PassportPlugin answers on the
        // channel.
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication(), null, false);
        engine.getPlugins().add(new PassportPlugin());

        DartCall call = DartCall.invoke(engine, "flutter_passport", "getImageVCode", null);
        // Up to 250 rounds of 20 ms, about five seconds. The reply is posted to the main looper,
        // which Robolectric runs only when it is idled here.
        for (int i = 0; i < 250 && !call.answered; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return call;
    }
}
