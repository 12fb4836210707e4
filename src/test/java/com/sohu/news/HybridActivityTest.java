/*
 * Drives the hybrid web page activity under Robolectric by handing JSON messages straight to the
 * JavaScript interface it registered on its WebView, or by calling its WebChromeClient's file
 * chooser hook, and then checks how the activity answers. Each test gets a fresh, fully started
 * activity that loads page.html from the shared local test server, and tearDown destroys it. A
 * message carries requestId, name and a content field that is itself a JSON string. Posted work
 * runs when the main looper is idled, and replies that arrive later are polled for.
 */
package com.sohu.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.core.utils.ContextUtils;
import com.core.utils.DataStoreUtil;
import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.util.SUVUtils;
import com.live.common.web.jsBridge.BaseJsBridgeOperator;
import com.sohu.action_core.Actions;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The hybrid page's script talks to it through "jsBridgeOperator" (B5). */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class HybridActivityTest {

    /**
     * Kept so tearDown can destroy the same activity that setUp built.
     */
    private ActivityController<HybridActivity> controller;
    private HybridActivity activity;
    /**
     * The object the page's script calls, fetched from the WebView shadow rather than built by the
     * test.
     */
    private BaseJsBridgeOperator bridge;

    @Before
    public void setUp() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        SUVUtils.init(RuntimeEnvironment.getApplication());
        DataStoreUtil.INSTANCE.putBoolean("first_migrate", false);
        // The WebView is pointed at a page on the local test server, so nothing is fetched from
        // outside.
        String page = AppServer.get().url("/page.html").toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HybridActivity.class)
                .putExtra("WEB_URL", page)
                .putExtra("TITLE", "Column");
        // setup() takes the activity through create, start, resume and visible, so the WebView and
        // its interfaces exist once it returns.
        controller = Robolectric.buildActivity(HybridActivity.class, intent).setup();
        activity = controller.get();
        // getJavascriptInterface returns what the activity registered under this name, and the
        // assertion below fails every test early if nothing was registered.
        bridge = (BaseJsBridgeOperator) shadowOf(activity.webView).getJavascriptInterface("jsBridgeOperator");
        assertNotNull(bridge);
    }

    @After
    public void tearDown() {
        // a page left open would act on a later test's login event
        controller.destroy();
    }

    @Test
    public void closePageClosesThePage() {
        // content is a JSON string inside the message, so its braces sit in escaped quotes.
        bridge.messageFromWeb("{\"requestId\":1,\"name\":\"closePage\",\"content\":\"{}\"}");
        // The close request is posted to the main thread, and idling runs it before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void getUserInfoAnswersThePageWithTheStoredUser() throws Exception {
        Actions.init(RuntimeEnvironment.getApplication());
        SHMUserInfo user = new SHMUserInfo();
        user.userId = "u9";
        user.nickname = "Ann";
        // This is the user the reply must describe, and the finally block saves null so later
        // tests start logged out.
        SHMUserInfoUtils.saveUserInfo(user);
        try {
            bridge.messageFromWeb("{\"requestId\":4,\"name\":\"getUserInfo\",\"content\":\"{}\"}");
            // The answer comes back as a script that calls a page function with the reply JSON as
            // its single argument.
            String prefix = "javascript: __inject__native_message__send__new__(";
            String script = null;
            // Polls up to 250 times, 20 ms apart (about 5 seconds), idling the main looper each
            // time, and skips any other script evaluated in the meantime until one starts with the
            // prefix.
            for (int i = 0; i < 250 && (script == null || !script.startsWith(prefix)); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                script = shadowOf(activity.webView).getLastEvaluatedJavascript();
            }
            // Cutting off the prefix and the closing parenthesis leaves only the argument, e.g.
            // "...__new__({\"requestId\":4,...})" becomes "{\"requestId\":4,...}".
            JSONObject reply = new JSONObject(script.substring(prefix.length(), script.length() - 1));
            assertEquals(4, reply.getInt("requestId"));
            assertEquals("getUserInfo", reply.getString("name"));
            JSONObject content = reply.getJSONObject("content");
            // A code of 1 in content is what the test expects for a user that was found.
            assertEquals(1, content.getInt("code"));
            assertEquals("Ann", content.getJSONObject("userInfo").getString("nickname"));
        } finally {
            SHMUserInfoUtils.saveUserInfo(null);
        }
    }

    @Test
    public void aFileInputWithBothPermissionsGrantedOpensOneChooser() throws Exception {
        // Both permissions are granted beforehand, so the chooser opens without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // A camera activity is registered for ACTION_IMAGE_CAPTURE so that resolving a capture
        // intent finds a match.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(
                camera, new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));
        // Earlier launches are cleared, so the next started activity can only come from the file
        // chooser.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity.webView).getWebChromeClient()
                .onShowFileChooser(activity.webView, uris -> { }, null);
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one activity is launched, and it must be the system chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The camera gets a content URI it may write (FileProvider keeps its first roots, so
        // only this case in the JVM opens the chooser).
        Intent capture = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // Only the write-grant bit is tested, so other flags on the capture intent do not matter.
        assertTrue((capture.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
    }

    @Test
    public void aFileInputWithBothPermissionsDeniedIsAnsweredSoItCanOpenAgain() {
        // A one-element array lets the lambda store its argument, and it starts as an empty array
        // so that a later null proves the callback ran.
        Uri[][] answer = {new Uri[0]};
        shadowOf(activity.webView).getWebChromeClient()
                .onShowFileChooser(activity.webView, uris -> answer[0] = uris, null);
        shadowOf(Looper.getMainLooper()).idle();
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // The permission fragment is found by its tag, and both denials are delivered to it
        // directly under an arbitrary request code.
        activity.getSupportFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(
                42, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        // Answering the WebView callback with null ends the pending request, so the page can open
        // its file input again.
        assertNull(answer[0]);
    }

    @Test
    public void contentThatIsNoJsonIsIgnored() {
        // The outer message is valid, but content is not JSON, so the activity must stay open.
        bridge.messageFromWeb("{\"requestId\":1,\"name\":\"closePage\",\"content\":\"not json\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }
}
