/*
 * Opens CommentDetailActivity with the intent that ArticleCommentContract builds for a comment
 * parsed with Gson. It serves the page one queued page of two replies from the app server and
 * checks what the list shows. The first test reads the user name line of the reply that has
 * parentComment set, and also the reply count header. The second test sends the intent through a
 * Parcel and checks that the comment's location survives into the header's description line. Both
 * tests wait until the adapter holds three rows, then measure and lay out the list by hand so that
 * view holders exist.
 */
package com.sohu.news.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.core.utils.ContextUtils;
import com.google.gson.Gson;
import com.core.utils.DataStoreUtil;
import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.live.common.R;
import com.live.common.comment.bean.CommentsBean;
import com.live.common.util.SUVUtils;
import com.sohu.news.ArticleCommentContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The comment detail page lists a comment's replies; a reply to another reply names whom it answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class CommentDetailActivityTest {

    /**
     * Two replies: id 12 answers comment 11, and id 13 answers reply 12 and carries a
     * parentComment naming user B, the name its line is expected to show.
     */
    private static final String REPLIES = "{\"code\":0,\"msg\":\"ok\",\"data\":{"
            + "\"loadMoreKey\":\"{\\\"loadMore\\\":false}\",\"comments\":{\"totalCount\":2,\"comments\":["
            + "{\"id\":12,\"content\":\"re\",\"date\":1700000000000,\"replyId\":11,\"user\":{\"userId\":\"8\",\"userName\":\"B\"}},"
            + "{\"id\":13,\"content\":\"re re\",\"date\":1700000000000,\"replyId\":12,\"user\":{\"userId\":\"9\",\"userName\":\"C\"},"
            + "\"parentComment\":{\"id\":12,\"user\":{\"userId\":\"8\",\"userName\":\"B\"}}}]}}}";

    @Test
    public void aReplyToAReplyShowsWhomItAnswers() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        SUVUtils.init(RuntimeEnvironment.getApplication());
        DataStoreUtil.INSTANCE.putBoolean("first_migrate", false);
        MockWebServer server = AppServer.get();
        // This test keeps whatever dispatcher the server has, so it relies on that dispatcher
        // serving queued replies.
        server.enqueue(new MockResponse().setBody(REPLIES));
        // the comment as the article's comment list has it from the server
        CommentsBean comment = new Gson().fromJson("{\"id\":11,\"replyCount\":2,\"user\":{\"userName\":\"A\"}}", CommentsBean.class);
        // The intent comes from the same contract the comment list uses. The comment holds only an
        // id, a reply count and a user name, and the replies come from the queued page.
        CommentDetailActivity activity = Robolectric.buildActivity(CommentDetailActivity.class,
                new ArticleCommentContract().createIntent(RuntimeEnvironment.getApplication(),
                        new ArticleCommentContract.ArticleCommentInfo(comment, "123", 0, ""))).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_comment);
        // Three rows means the header plus both replies are in the adapter; the wait is capped at
        // 250 rounds of 20 ms.
        for (int i = 0; i < 250 && list.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        // position 0 is the header, 1 the reply to the comment, 2 the reply to that reply
        TextView name = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_user_name);
        // The expected text joins the replier C from reply 13, a fixed word, and B from its
        // parentComment.
        assertEquals("C 回复 B:", name.getText().toString());
        // Both replyCount in the passed comment and totalCount in the reply page are 2, so this
        // check cannot tell which of the two the header uses.
        assertEquals("2条回复", ((TextView) activity.findViewById(R.id.tv_reply_count)).getText().toString());
    }

    @Test
    public void theCommentKeepsItsLocationWhenItReachesTheScreen() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        SUVUtils.init(RuntimeEnvironment.getApplication());
        DataStoreUtil.INSTANCE.putBoolean("first_migrate", false);
        MockWebServer server = AppServer.get();
        server.enqueue(new MockResponse().setBody(REPLIES));
        // This comment also carries a location, the value the header's description should start
        // with.
        CommentsBean comment = new Gson().fromJson("{\"id\":11,\"replyCount\":2,\"location\":\"北京\",\"user\":{\"userName\":\"A\"}}", CommentsBean.class);
        Intent intent = new ArticleCommentContract().createIntent(RuntimeEnvironment.getApplication(),
                new ArticleCommentContract.ArticleCommentInfo(comment, "123", 0, ""));
        // the system hands the intent to the new screen through a Parcel
        Parcel parcel = Parcel.obtain();
        // A write and read-back keeps only what the comment writes to the Parcel, so location
        // survives only if CommentsBean writes and reads it.
        intent.writeToParcel(parcel, 0);
        // Rewind to the start before reading; otherwise createFromParcel would read from the end
        // of the written data.
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Reading the comment extra back needs a class loader that can load CommentsBean.
        delivered.setExtrasClassLoader(CommentsBean.class.getClassLoader());
        CommentDetailActivity activity = Robolectric.buildActivity(CommentDetailActivity.class, delivered).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_comment);
        for (int i = 0; i < 250 && list.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        // position 0 is the header with the comment itself
        TextView desc = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_desc);
        // The rendered text is passed as the failure message, so a mismatch shows what the line
        // held.
        assertTrue(desc.getText().toString(), desc.getText().toString().startsWith("北京 · "));
    }
}
