/*
 * Checks that sharing one link message to the video client twice gives the same link both times,
 * and that the message's title is left as it was. A package with the client's name is installed in
 * the shadow package manager, and the share class is registered before any share call.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sharing a link to the partner video app through the plugin's share class. */
@RunWith(RobolectricTestRunner.class)
public class SohuVideoShareTest {
    @Test
    public void sharingTheSameMessageTwiceOpensTheSameLink() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.sohu.sohuvideo";
        shadowOf(app.getPackageManager()).installPackage(info);
        SohuVideoShare.register(app, "2", "key", "name", "icon", null);
        ShareLinkMessage message = new ShareLinkMessage("a b", "c", "j", "");

        SohuVideoShare.shareToVideoClient(activity, 1, message);
        // getNextStartedActivity removes the intent it returns, so the read after the second share
        // sees that share's intent.
        String first = shadowOf(activity).getNextStartedActivity().getDataString();
        SohuVideoShare.shareToVideoClient(activity, 1, message);
        String second = shadowOf(activity).getNextStartedActivity().getDataString();

        assertEquals(first, second);
        assertEquals("a b", message.getLinkTitle());
    }
}
