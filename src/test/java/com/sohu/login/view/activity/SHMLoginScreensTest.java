/*
 * Drives the login module's screens under Robolectric against two mock servers: LoginServer's user
 * server, where each test queues replies per path and later takes back the requests it received,
 * and a passport server started from a path-to-reply map. The SMS and password tests go from typed
 * input through the passport session and its challenge to a user-server login, then check what was
 * sent and what got stored. The bind-phone and cancellation tests start from a stored user and
 * check that a refusal is shown and nothing is lost. Each test starts LoginServer itself, and
 * tearDown stops it.
 */
package com.sohu.login.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.sohu.action_core.Actions;
import com.sohu.login.LoginServer;
import com.sohu.login.R;
import com.sohu.login.open.configure.SHMPlatformMedia;
import com.sohu.login.utils.SHMUFUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The login screens against the passport and user servers: SMS login, password login, bind phone, account cancellation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class SHMLoginScreensTest {

    /**
     * Runs after every test. JUnit gives each test a fresh instance, so passport stays null in the
     * tests that never start a passport server, and the null check covers them.
     */
    @After
    public void tearDown() throws Exception {
        LoginServer.stop();
        if (passport != null) {
            passport.shutdown();
        }
    }

    /** The passport replies of a login: the challenge script, the passport session, then the H5 cookies. */
    private static final Map<String, String> PASSPORT = Map.of(
            "/sapi/login/mcode", "{\"passport\":\"u1@passport\",\"appSessionToken\":\"tok1\"}",
            "/sapi/login/pwd", "{\"passport\":\"u1@passport\",\"appSessionToken\":\"tok1\"}",
            "/sapi/exchange/c", "{\"passport\":\"u1@passport\",\"ppinf\":\"inf1\",\"pprdig\":\"dig1\",\"ppsmu\":\"smu1\"}",
            "/sapi/jf/code", "\"challenge()\"");
    /**
     * The user server's login reply. assertStored expects its userId "u1" and access_token "a1" in
     * the stored user, next to "u1@passport" and "inf1" from the passport replies.
     */
    private static final String USER = "{\"code\":1,\"success\":true,\"data\":{\"userId\":\"u1\",\"access_token\":\"a1\"}}";

    private MockWebServer passport;

    @Test
    public void smsLoginNeedsTenDigitsForTheCodeAndTheTickedAgreementAndStoresTheUser() throws Exception {
        LoginServer.start();
        passport = LoginServer.startPassport(PASSPORT);
        SHMLoginPhoneActivity activity = Robolectric.buildActivity(SHMLoginPhoneActivity.class,
                new Intent().putExtra("listener_token", "t1")).setup().get();
        EditText phone = activity.findViewById(R.id.login_by_mobile_number);

        // Nine digits keep the get-code button disabled and eleven enable it, so the button
        // follows the length of the typed number.
        phone.setText("138000000");
        assertFalse(activity.findViewById(R.id.login_by_mobile_get_code).isEnabled());
        phone.setText("13800000000");
        assertTrue(activity.findViewById(R.id.login_by_mobile_get_code).isEnabled());

        ((EditText) activity.findViewById(R.id.login_by_mobile_verification_code)).setText("123456");
        // The agreement box is still unticked here, so the click should only raise a toast.
        activity.findViewById(R.id.login_by_mobile_login_btn).performClick();
        assertEquals("需要先同意服务协议和示例网隐私政策", ShadowToast.getTextOfLatestToast());
        // A 100 ms take that returns null shows that no login request reached the user server
        // before the agreement was ticked.
        assertEquals(null, LoginServer.take("/uc/login", 100));

        // The reply is queued before the click so it is already waiting when the login request
        // arrives.
        LoginServer.reply("/uc/login", USER);
        activity.findViewById(R.id.login_agree_protocol_check_box).performClick();
        activity.findViewById(R.id.login_by_mobile_login_btn).performClick();
        // The passport's /sapi/jf/code reply hands the screen the script "challenge()";
        // LoginServer supplies its result "js1" here so the login can continue.
        LoginServer.answerChallenge("challenge()", "js1");
        // A successful login finishes the activity, so waiting on isFinishing marks the end of the
        // whole flow before the stored user is read.
        LoginServer.await(activity::isFinishing);

        // The SMS screen is expected to send loginSide "4"; the password test expects "3" on the
        // same request.
        assertStored(SHMPlatformMedia.SMS, LoginServer.take("/uc/login", 5000), "4");
    }

    @Test
    public void passwordLoginStoresTheUser() throws Exception {
        LoginServer.start();
        passport = LoginServer.startPassport(PASSPORT);
        // No refused click comes first here, so the user reply can be queued before the screen is
        // built.
        LoginServer.reply("/uc/login", USER);
        SHMLoginAccountActivity activity = Robolectric.buildActivity(SHMLoginAccountActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.login_by_mobile_number)).setText("user@x");
        ((EditText) activity.findViewById(R.id.login_by_mobile_verification_code)).setText("secret");
        activity.findViewById(R.id.login_agree_protocol_check_box).performClick();
        activity.findViewById(R.id.login_by_mobile_login_btn).performClick();
        LoginServer.answerChallenge("challenge()", "js1");
        LoginServer.await(activity::isFinishing);

        assertStored(SHMPlatformMedia.ACCOUNT, LoginServer.take("/uc/login", 5000), "3");
    }

    /** The user server got the passport session; the stored user joins its reply with the session and cookies. */
    private static void assertStored(SHMPlatformMedia media, RecordedRequest login, String loginSide) throws Exception {
        assertEquals("/uc/login", login.getRequestUrl().encodedPath());
        // The login body is JSON, and its passport and appSessionToken must match the /sapi/login
        // reply, so the passport session is forwarded unchanged.
        JSONObject sent = new JSONObject(login.getBody().readUtf8());
        assertEquals("u1@passport", sent.getString("passport"));
        assertEquals("tok1", sent.getString("appSessionToken"));
        assertEquals(loginSide, sent.getString("loginSide"));
        // The stored user merges both servers: userId and access_token come from USER, and
        // passport and ppinf come from the /sapi/exchange/c reply.
        SHMUserInfo user = SHMUFUtils.getUserInfo();
        assertEquals("u1", user.userId);
        assertEquals("a1", user.access_token);
        assertEquals("u1@passport", user.passport);
        assertEquals("inf1", user.ppinf);
        assertEquals(media, SHMUFUtils.getUserMedia());
    }

    @Test
    public void bindPhoneShowsTheRefusalOfAnAlreadyBoundNumberAndStays() throws Exception {
        LoginServer.start();
        // Stores a signed-in user first; the bind request is later expected to carry its token
        // "a1" as the Authorization header.
        LoginServer.storeUser();
        // A refusal with success false; its msg is the text the screen is expected to show as a
        // toast.
        LoginServer.reply("/uc/phone/bind", "{\"code\":0,\"success\":false,\"msg\":\"手机号已经绑定\"}");
        SHMBindMobileActivity activity = Robolectric.buildActivity(SHMBindMobileActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.shm_bind_mobile_number)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.shm_bind_mobile_verification_code)).setText("123456");
        activity.findViewById(R.id.shm_bind_mobile_login_btn).performClick();
        // The reply comes back off the main thread, so the test waits for the toast instead of
        // checking at once.
        LoginServer.awaitToast("手机号已经绑定");

        assertEquals("手机号已经绑定", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        RecordedRequest request = LoginServer.take("/uc/phone/bind", 5000);
        assertEquals("a1", request.getHeader("Authorization"));
        // The number only has to appear somewhere in the body; its field name and encoding are not
        // pinned.
        assertTrue(request.getBody().readUtf8().contains("13800000000"));
    }

    @Test
    public void theCancellationRouteOpensTheNoticeUnderAHeaderWithItsBackButton() throws Exception {
        LoginServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Opens the cancellation screen through the router's URI, the way a caller of that route
        // would, rather than by class.
        Actions.build("sohu://com.sohu.mobile/user/cancellation").navigation(app);
        Intent[] started = new Intent[1];
        // The router may start the activity later, so the next started intent is polled; the
        // one-element array lets the lambda keep what it found.
        LoginServer.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        ActivityController<SHMCancellationAccountActivity> controller =
                Robolectric.buildActivity(SHMCancellationAccountActivity.class, started[0]).setup();
        SHMCancellationAccountActivity activity = controller.get();

        assertEquals("账号注销", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        activity.findViewById(R.id.header_left_btn).performClick();
        assertTrue(activity.isFinishing());
        controller.destroy();
    }

    @Test
    public void cancellationRefusesAWrongCodeAndKeepsTheUser() throws Exception {
        LoginServer.start();
        LoginServer.storeUser();
        // The server's own msg is "captcha error", yet the toast expected below is different text,
        // so the screen shows its own message for this reply.
        LoginServer.reply("/uc/annul/user", "{\"code\":0,\"msg\":\"captcha error\"}");
        // The phone number arrives as the phoneNum extra, not from a field on the screen.
        SHMCancellationByPhoneActivity activity = Robolectric.buildActivity(SHMCancellationByPhoneActivity.class,
                new Intent().putExtra("phoneNum", "13800000000")).setup().get();

        ((EditText) activity.findViewById(R.id.cancellation_by_mobile_verification_code)).setText("000000");
        activity.findViewById(R.id.cancellation_by_mobile_cancellation_btn).performClick();
        LoginServer.awaitToast("验证码错误或失效");

        assertEquals("验证码错误或失效", ShadowToast.getTextOfLatestToast());
        assertNotNull(SHMUserInfoUtils.getUserInfo());
        RecordedRequest request = LoginServer.take("/uc/annul/user", 5000);
        // URL and body are joined because the code and the number may travel in either the query
        // or the body; the assert message prints what was sent if the check fails.
        String sent = request.getRequestUrl() + " " + request.getBody().readUtf8();
        assertTrue(sent, sent.contains("000000") && sent.contains("13800000000"));
    }
}
