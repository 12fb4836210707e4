/*
 * Opens the topic container screen straight from an intent, picks the first report reason in its
 * dialog, and checks the report request that reaches AppServer's shared test server. It runs in
 * the SANDBOX config so that NetworkConsts' base urls point at that server.
 */
package com.live.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.core.utils.ContextUtils;
import com.core.utils.DataStoreUtil;
import com.live.common.constant.NetworkConsts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The report dialog of a shared video sends the picked reason to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class FakeTopicContainerActivityTest {

    @Test
    public void thePickedReasonIsReported() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        DataStoreUtil.INSTANCE.putBoolean("first_migrate", false, RuntimeEnvironment.getApplication());
        // AppServer.get drains requests left by earlier tests and resets the queue, so the reply
        // enqueued next goes to this test's request.
        MockWebServer server = AppServer.get();
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FakeTopicContainerActivity.class)
                .putExtra("sourceFrom", 3).putExtra("newsId", "n5").putExtra("authorId", "a7");
        // the route hands on every extra of the topic (TopicPosterAction)
        for (String key : new String[]{"topicId", "base64topicId", "imageUrl", "descSeo", "title", "desc", "list",
                "authorIcon", "authorName"}) {
            // Every topic extra is set to an empty string rather than left out.
            intent.putExtra(key, "");
        }
        FakeTopicContainerActivity activity = Robolectric.buildActivity(FakeTopicContainerActivity.class, intent)
                .setup().get();

        // The click handler is called directly with a null view; once the looper has run, the
        // dialog it opens is taken as the latest dialog.
        activity.onReportBtnClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.crl_report_group)).getChildAt(0).performClick();
        // A reason is picked first, then the report button sends it.
        dialog.findViewById(R.id.crl_report).performClick();

        RecordedRequest request = null;
        // Each round drains the main looper and then waits 20 ms for a request, for up to 250
        // rounds; if the request is still null after that, getRequestUrl fails.
        for (int i = 0; i < 250 && request == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            request = server.takeRequest(20, TimeUnit.MILLISECONDS);
        }
        HttpUrl url = request.getRequestUrl();
        assertEquals(AppServer.path(NetworkConsts.BASE_URL, "article/report"), url.encodedPath());
        assertEquals("n5", url.queryParameter("articleId"));
        assertEquals("a7", url.queryParameter("accountId"));
        // the first reason of the dialog, "广告软文", has id 1
        assertEquals("1", url.queryParameter("feedbackType"));
    }
}
