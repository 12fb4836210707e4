/*
 * Sends two navigations to the image-share route through the action router, one with an empty path
 * and one with a real file. It checks that exactly one intent is started from the current screen,
 * addressed to the package installed on the shadow package manager and carrying the file as its
 * stream. Routes run on the router's pool and then post to the main thread. So the test waits on
 * the pool's completed-task count and on a started activity, then idles the main looper.
 */
package com.sohu.mobile.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.sohu.action_core.Actions;
import com.sohu.action_core.thread.DefaultPoolExecutor;
import com.sohu.login.LoginServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The image share route that Flutter pages call: the image goes to WeChat from the last screen; an empty path is ignored. */
@RunWith(RobolectricTestRunner.class)
public class ShareImageUtilTest {
    private static final String SHARE_IMAGE = "sohu://com.telvira.home/share_image";

    @Test
    public void theImageGoesToWeChatAndAnEmptyPathIsIgnored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installed so that the share has a target package to address.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        File image = new File(app.getFilesDir(), "poster.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // One byte is enough, because only the file's name is checked in the shared URI.
            out.write(new byte[]{1});
        }

        DefaultPoolExecutor router = DefaultPoolExecutor.Companion.getInstance();
        // The baseline is taken before routing because the pool instance comes from getInstance
        // and its count can include earlier work; two more completed tasks mean both navigations
        // have run.
        long routed = router.getCompletedTaskCount();
        Actions.build(SHARE_IMAGE).withString("imagePath", "").navigationWithoutResult();
        Actions.build(SHARE_IMAGE).withString("imagePath", image.getPath()).withInt("type", 2).navigationWithoutResult();
        // both routes have left the router's pool; what they post to the main thread has run
        LoginServer.await(() -> router.getCompletedTaskCount() >= routed + 2 && shadowOf(screen).peekNextStartedActivity() != null);
        shadowOf(Looper.getMainLooper()).idle();

        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("poster.png", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        // A second started intent would mean the empty-path navigation also shared something.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
