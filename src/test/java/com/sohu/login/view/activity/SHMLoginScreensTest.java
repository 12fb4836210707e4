package com.sohu.login.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.sohu.login.LoginServer;
import com.sohu.login.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The login screens against the user server: SMS login's rules (D1), bind phone (D7), account cancellation (D8). */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class SHMLoginScreensTest {

    @After
    public void tearDown() {
        LoginServer.stop();
    }

    @Test
    public void smsLoginNeedsTenDigitsForTheCodeAndTheTickedAgreement() throws Exception {
        MockWebServer server = LoginServer.start();
        SHMLoginPhoneActivity activity = Robolectric.buildActivity(SHMLoginPhoneActivity.class,
                new Intent().putExtra("listener_token", "t1")).setup().get();
        EditText phone = activity.findViewById(R.id.login_by_mobile_number);

        phone.setText("138000000");
        assertFalse(activity.findViewById(R.id.login_by_mobile_get_code).isEnabled());
        phone.setText("13800000000");
        assertTrue(activity.findViewById(R.id.login_by_mobile_get_code).isEnabled());

        ((EditText) activity.findViewById(R.id.login_by_mobile_verification_code)).setText("123456");
        activity.findViewById(R.id.login_by_mobile_login_btn).performClick();
        assertEquals("需要先同意服务协议和示例网隐私政策", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.takeRequest(100, TimeUnit.MILLISECONDS));
    }

    @Test
    public void bindPhoneShowsTheRefusalOfAnAlreadyBoundNumberAndStays() throws Exception {
        MockWebServer server = LoginServer.start();
        LoginServer.storeUser();
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"success\":false,\"msg\":\"手机号已经绑定\"}"));
        SHMBindMobileActivity activity = Robolectric.buildActivity(SHMBindMobileActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.shm_bind_mobile_number)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.shm_bind_mobile_verification_code)).setText("123456");
        activity.findViewById(R.id.shm_bind_mobile_login_btn).performClick();
        LoginServer.awaitToast("手机号已经绑定");

        assertEquals("手机号已经绑定", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/uc/phone/bind", request.getRequestUrl().encodedPath());
        assertEquals("a1", request.getHeader("Authorization"));
        assertTrue(request.getBody().readUtf8().contains("13800000000"));
    }

    @Test
    public void cancellationRefusesAWrongCodeAndKeepsTheUser() throws Exception {
        MockWebServer server = LoginServer.start();
        LoginServer.storeUser();
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"captcha error\"}"));
        SHMCancellationByPhoneActivity activity = Robolectric.buildActivity(SHMCancellationByPhoneActivity.class,
                new Intent().putExtra("phoneNum", "13800000000")).setup().get();

        ((EditText) activity.findViewById(R.id.cancellation_by_mobile_verification_code)).setText("000000");
        activity.findViewById(R.id.cancellation_by_mobile_cancellation_btn).performClick();
        LoginServer.awaitToast("验证码错误或失效");

        assertEquals("验证码错误或失效", ShadowToast.getTextOfLatestToast());
        assertNotNull(SHMUserInfoUtils.getUserInfo());
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/uc/annul/user", request.getRequestUrl().encodedPath());
        String sent = request.getRequestUrl() + " " + request.getBody().readUtf8();
        assertTrue(sent, sent.contains("000000") && sent.contains("13800000000"));
    }
}
