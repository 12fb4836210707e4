/*
 * Drives the share dialog of a plain BaseActivity under Robolectric. Each test taps one platform's
 * button, then checks the toast, whether the dialog closed and which intent, if any, was started.
 * Before each test, setUp prepares the context, the privacy consent and the share platforms, and
 * only then builds the activity, so the dialog opens on a ready share setup.
 */
package com.core.umshare.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.core.umshare.R;
import com.core.umshare.bean.ShareItem;
import com.core.umshare.manager.ShareManger;
import com.core.utils.ContextUtils;
import com.core.utils.PrivacyUtils;
import com.live.common.CommonApplication;
import com.live.common.basemodule.activity.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The share dialog of every screen: a link goes to the picked platform's app, and the result is shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class ShareDialogUtilsTest {
    private BaseActivity activity;
    /**
     * One item is used by both tests; setUp fills in its url and title.
     */
    private final ShareItem item = new ShareItem();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
        PrivacyUtils.agreePrivacy();
        ShareManger.initPlatforms(app);
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        item.url = "https://m.news.example/a/1";
        item.title = "T";
    }

    @Test
    public void aLinkSharedToWeChatGoesToItsAppAndReportsSuccess() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering the package with the shadow package manager makes the app count as
        // installed; without it the dialog takes the not-installed branch, as the second test
        // shows.
        shadowOf(activity.getPackageManager()).installPackage(weChat);

        Dialog dialog = activity.showShareDialog(item, null);
        dialog.findViewById(R.id.share_pop_wechat).performClick();
        // The click handling and the toast are posted to the main looper, so it is drained before
        // anything is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        // The shared text is the item url with the platform's tracking parameter appended after
        // "?&".
        assertEquals("https://m.news.example/a/1?&_trans_=010005_appwxfx_appwxfx",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutQqTheNotInstalledMessageShows() {
        // No QQ package is installed here, so the tap ends in the not-installed toast and no
        // activity starts.
        Dialog dialog = activity.showShareDialog(item, null);
        dialog.findViewById(R.id.share_pop_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("抱歉，您未安装QQ客户端，无法进行分享", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
