/*
 * Drives the comment dialog of a hybrid article page under Robolectric. setUp readies the app's
 * shared utilities, and openDialog starts the page for article "a1", taps its bottom comment field
 * and returns the dialog that the tap opened. One test checks that text over the length limit is
 * trimmed and a tip toast is shown. The other stores a logged-in user, sends a comment, and polls
 * the shared mock server for the publish request and the main looper for the success toast. The
 * controller field carries the started activity from openDialog to tearDown.
 */
package com.sohu.news.comment.commentdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.core.utils.ContextUtils;
import com.core.utils.DataStoreUtil;
import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.live.common.R;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.constant.NetworkConsts;
import com.live.common.util.SUVUtils;
import com.sohu.news.HybridActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The article's comment dialog does not take a comment over 1000 characters and publishes one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class CommentDialogFragmentTest {

    /**
     * Set only by openDialog, and tearDown destroys it, so every test must call openDialog or
     * tearDown meets a null controller.
     */
    private ActivityController<HybridActivity> controller;

    @Before
    public void setUp() {
        // Runs before openDialog, so the page built there finds these utilities already holding
        // the test application and the stored flag already false.
        ContextUtils.init(RuntimeEnvironment.getApplication());
        SUVUtils.init(RuntimeEnvironment.getApplication());
        DataStoreUtil.INSTANCE.putBoolean("first_migrate", false);
    }

    @After
    public void tearDown() {
        // a page left open would act on a later test's login event
        controller.destroy();
    }

    /** The hybrid page of article "a1", its bottom bar's comment field tapped: the dialog it opens. */
    private Dialog openDialog() throws Exception {
        // The page URL points at the shared mock server, so the page load stays local. Article id
        // "a1" is the value the publish test later expects as sourceId in the request body.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HybridActivity.class)
                .putExtra("WEB_URL", AppServer.get().url("/page.html").toString())
                .putExtra("articleId", "a1");
        // setup() takes the activity through create, start and resume, so its views exist for the
        // click below.
        controller = Robolectric.buildActivity(HybridActivity.class, intent).setup();
        HybridActivity activity = controller.get();
        activity.findViewById(R.id.edit_comment).performClick();
        // Fragment transactions run on the main looper, so it is idled before the lookup by tag;
        // without this the lookup can return null and the cast below fails.
        shadowOf(Looper.getMainLooper()).idle();
        return ((CommentDialogFragment) activity.getFragmentManager().findFragmentByTag("CommentDialogFragment")).getDialog();
    }

    @Test
    public void aCommentOverAThousandCharactersIsCutWithATip() throws Exception {
        EditText edit = openDialog().findViewById(R.id.edit_comment_top);
        // 1001 characters is one over the limit. The field keeps the first 1000 and raises the tip
        // toast, and the two asserts check both.
        edit.setText("字".repeat(1001));

        assertEquals(1000, edit.getText().length());
        assertEquals("字数超限，最多输入1000字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLoggedInUsersCommentIsPublishedOnTheArticle() throws Exception {
        // The user is saved before the page opens, so the page starts logged in; the finally block
        // clears it so later tests start logged out.
        SHMUserInfo user = new SHMUserInfo();
        user.userId = "u9";
        SHMUserInfoUtils.saveUserInfo(user);
        try {
            Dialog dialog = openDialog();
            MockWebServer server = AppServer.get();
            // Publish path on the shared server, built from the app URL constant and "comment".
            String publish = AppServer.path(NetworkConsts.APP_URL, "comment");
            // Only the publish path gets the success body with the new comment; every other
            // request gets an empty object, so other calls the page makes still receive a reply.
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return new MockResponse().setBody(request.getRequestUrl().encodedPath().equals(publish)
                            ? "{\"code\":0,\"msg\":\"ok\",\"data\":{\"id\":99,\"content\":\"hello\"}}" : "{}");
                }
            });
            ((EditText) dialog.findViewById(R.id.edit_comment_top)).setText("hello");
            // The publish request is not sent at once, so the loops below poll for it and for its
            // outcome.
            dialog.findViewById(R.id.btn_send).performClick();

            RecordedRequest request = null;
            // Up to 250 rounds, each idling the main looper and then waiting up to 20 ms for a
            // request, for about 5 s in all. Requests to other paths are skipped. If the publish
            // request never comes, request is left null or not the publish call, and the checks
            // below fail.
            for (int i = 0; i < 250 && (request == null || !request.getRequestUrl().encodedPath().equals(publish)); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                request = server.takeRequest(20, TimeUnit.MILLISECONDS);
            }
            String body = request.getBody().readUtf8();
            // The body is JSON carrying the article id as sourceId and the typed text as content;
            // the body itself serves as the failure message.
            assertTrue(body, body.contains("\"sourceId\":\"a1\""));
            assertTrue(body, body.contains("\"content\":\"hello\""));
            // The success toast only appears after the reply is handled on the main looper, so the
            // loop sleeps and idles until it shows or 250 rounds pass.
            for (int i = 0; i < 250 && !"评论成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        } finally {
            SHMUserInfoUtils.saveUserInfo(null);
        }
    }
}
