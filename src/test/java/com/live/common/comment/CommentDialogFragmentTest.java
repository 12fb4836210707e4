/*
 * Drives the reply flow end to end against the shared mock server. The comments screen loads one
 * comment from the first queued response, and its more button opens a bottom sheet. The sheet's
 * reply item opens the comment dialog, and sending "hello" there posts a reply that takes the
 * second queued response. The recorded post is then checked for its path, content, source id and
 * reply id.
 */
package com.live.common.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.core.utils.ContextUtils;
import com.core.utils.DataStoreUtil;
import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.live.common.R;
import com.live.common.constant.NetworkConsts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

/** The comment dialog sends a reply to one of my comments. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class CommentDialogFragmentTest {

    /**
     * One comment with id 11 on topic source s1, marked by its loadMoreKey as the last page; the
     * reply must carry both ids.
     */
    private static final String ONE_COMMENT = "{\"code\":0,\"msg\":\"ok\",\"data\":{"
            + "\"loadMoreKey\":\"{\\\"loadMore\\\":false}\",\"comments\":["
            + "{\"id\":11,\"content\":\"first\",\"date\":1700000000000,\"user\":{\"userId\":\"7\",\"userName\":\"A\"},"
            + "\"topic\":{\"sourceId\":\"s1\",\"sourceType\":1}}]}}";

    /**
     * Sleeping first gives background work time to post to the main looper, and idling then runs
     * it; the 250-round loops below therefore wait about 5 s at most.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aReplyWrittenInTheDialogIsPosted() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        // as after startup's store migration, night mode is read from the data store
        DataStoreUtil.INSTANCE.putBoolean("first_migrate", false, RuntimeEnvironment.getApplication());
        MockWebServer server = AppServer.get();
        // another test's dispatcher or unused responses may still be on the shared server
        server.setDispatcher(new QueueDispatcher());
        // Responses are served in queue order: the first answers the list request, the second the
        // reply post.
        server.enqueue(new MockResponse().setBody(ONE_COMMENT));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"id\":99,\"content\":\"hello\"}}"));
        MyCommentActivity activity = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_comment);
        // The adapter stays empty until the list response has been parsed and handed to the main
        // looper.
        for (int i = 0; i < 250 && list.getAdapter().getItemCount() == 0; i++) {
            idle();
        }
        // A measure and layout pass creates view holders for the newly loaded items; without it
        // findViewHolderForAdapterPosition(0) would return null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // the list's own request (MyCommentActivityTest checks it)
        server.takeRequest(5, TimeUnit.SECONDS);

        // the comment's more button, then "reply" in its sheet, opens the comment dialog
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_more).performClick();
        idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("MyCommentBottomSheetDialogFragment");
        sheet.getDialog().findViewById(R.id.tv_reply).performClick();
        idle();
        // The comment dialog is looked up through the framework fragment manager, not the support
        // one that holds the sheet.
        Dialog dialog = ((CommentDialogFragment) activity.getFragmentManager()
                .findFragmentByTag("CommentDialogFragment")).getDialog();
        ((EditText) dialog.findViewById(R.id.edit_comment_top)).setText("hello");
        dialog.findViewById(R.id.btn_send).performClick();

        RecordedRequest request = null;
        // Each round runs pending main-looper work and then waits up to 20 ms for the post to
        // reach the server.
        for (int i = 0; i < 250 && request == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            request = server.takeRequest(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(AppServer.path(NetworkConsts.APP_URL, "comment"), request.getRequestUrl().encodedPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"content\":\"hello\""));
        assertTrue(body, body.contains("\"sourceId\":\"s1\""));
        // The reply id goes out as the string "11", although the loaded comment's id is the number
        // 11.
        assertTrue(body, body.contains("\"replyId\":\"11\""));
    }
}
