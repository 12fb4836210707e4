/*
 * Opens ArticleCommentActivity for article 123 with one queued comment reply and taps that
 * comment's reply area. It checks that the comment detail page is started for a result and carries
 * the comment and the article id. Feeding a result back then updates the first comment's like
 * count and like status in the adapter. The server gets a fresh QueueDispatcher first, so the
 * queued reply is served whatever dispatcher a previous test installed.
 */
package com.sohu.news.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.core.utils.ContextUtils;
import com.core.utils.DataStoreUtil;
import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.live.common.R;
import com.live.common.comment.adapter.ArticleCommentAdapter;
import com.live.common.comment.bean.CommentsBean;
import com.live.common.util.SUVUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;

/** An article's comment list opens a comment's replies in the comment detail page and takes back its like. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class ArticleCommentActivityTest {

    /**
     * One comment, id 11, with one embedded reply; loadMoreKey carries loadMore false, so this
     * single page fills the list.
     */
    private static final String ONE_COMMENT = "{\"code\":0,\"msg\":\"ok\",\"data\":{"
            + "\"loadMoreKey\":\"{\\\"loadMore\\\":false}\",\"comments\":{\"comments\":["
            + "{\"id\":11,\"content\":\"first\",\"date\":1700000000000,\"replyCount\":1,\"user\":{\"userId\":\"7\",\"userName\":\"A\"},"
            + "\"replyComments\":[{\"id\":12,\"content\":\"re\",\"date\":1700000000000,\"user\":{\"userId\":\"8\",\"userName\":\"B\"}}]}]}}}";

    @Test
    public void theReplyAreaOpensTheCommentDetailPage() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        SUVUtils.init(RuntimeEnvironment.getApplication());
        // This is the same data store flag the article page test sets before opening a page.
        DataStoreUtil.INSTANCE.putBoolean("first_migrate", false);
        MockWebServer server = AppServer.get();
        server.setDispatcher(new QueueDispatcher());
        server.enqueue(new MockResponse().setBody(ONE_COMMENT));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleCommentActivity.class)
                .putExtra("articleId", "123");
        ArticleCommentActivity activity = Robolectric.buildActivity(ArticleCommentActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_comment);
        // Up to 250 rounds of 20 ms, about 5 s, for the reply to arrive and be posted to the main
        // thread.
        for (int i = 0; i < 250 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The list is measured and laid out by hand so that it creates a view holder for position
        // 0.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_reply_area).performClick();
        // The page starts the detail page for a result, so the intent is read from the for-result
        // record.
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CommentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(11, ((CommentsBean) detail.getParcelableExtra("comment")).getId());
        assertEquals("123", detail.getStringExtra("articleId"));

        // The result names position 0 with count 5 and status true; the page writes these into
        // that comment's likeCount and likeStatus.
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK,
                new Intent().putExtra("position", 0).putExtra("count", 5).putExtra("status", true));
        CommentsBean comment = ((ArticleCommentAdapter) list.getAdapter()).getData().get(0);
        assertEquals(5, comment.likeCount);
        assertTrue(comment.likeStatus);
    }
}
