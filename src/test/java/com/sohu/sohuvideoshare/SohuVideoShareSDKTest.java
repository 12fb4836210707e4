/*
 * Shares a link through SohuVideoShareSDK in two cases, set up with Robolectric's package manager.
 * setUp builds a plain activity and registers the app with a key and source name. When the partner
 * package is missing, share returns 2, shows a toast and opens the download page. When it is
 * installed, share returns 1 and starts a link whose more parameter carries a token and the source
 * app.
 */
package com.sohu.sohuvideoshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sharing to the partner video app: its link when the app is installed, else the download page. */
@RunWith(RobolectricTestRunner.class)
public class SohuVideoShareSDKTest {
    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SohuVideoShareSDK.registerApp(app, "2", "key", "name", "icon", null);
    }

    @Test
    public void missingAppOpensTheDownloadPage() {
        int result = SohuVideoShareSDK.share(activity, 1, new ShareLinkMessageObject("t", "c", "https://m.news.example/a/1", ""));

        assertEquals(2, result);
        assertEquals("您未安装搜狐视频", ShadowToast.getTextOfLatestToast());
        // The download page is opened as an ACTION_VIEW intent for the fixed download URL.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://tv.sohu.com/s/m/download/index.html?noopenapp=1", intent.getDataString());
    }

    @Test
    public void installedAppGetsTheSignedLink() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.sohu.sohuvideo";
        // Installing a package under this name is what makes share take the installed-app branch.
        shadowOf(app.getPackageManager()).installPackage(info);

        // The title "a b" contains a space, so the more parameter arrives encoded and is read back
        // through Uri.
        int result = SohuVideoShareSDK.share(activity, 2, new ShareLinkMessageObject("a b", "c", "j", ""));

        assertEquals(1, result);
        String link = shadowOf(activity).getNextStartedActivity().getDataString();
        assertTrue(link, link.startsWith("sohuvideo://action.cmd?action=7.0&more="));
        String more = android.net.Uri.parse(link).getQueryParameter("more");
        // The token is the MD5 of the key, source name and type as sorted name=value pairs:
        // appKey=key&sourceName=name&type=2.
        assertTrue(more, more.contains("\"token\":\"" + Md5Util.md5("appKey=key&sourceName=name&type=2") + "\""));
        assertTrue(more, more.contains("\"sourceApp\":\"sohuvideo_" + app.getPackageName() + "\""));
    }
}
