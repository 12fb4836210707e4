/*
 * Checks that a comment response parsed by Gson survives writing to and reading from a Parcel,
 * keeping the total count and the first comment's content.
 */
package com.live.common.comment.bean;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An article's comment response kept in a parcel, as an intent or saved state keeps it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleCommentTest {

    @Test
    public void theCommentsComeBackFromAParcel() {
        // loadMoreKey holds a JSON object as an escaped string; totalCount is 3 while the list
        // holds one comment, so the count is its own field and not the list's size.
        ArticleCommentResponse response = new Gson().fromJson("{\"code\":0,\"msg\":\"ok\",\"data\":{"
                + "\"loadMoreKey\":\"{\\\"loadMore\\\":false}\",\"comments\":{\"totalCount\":3,\"comments\":["
                + "{\"id\":11,\"content\":\"first\",\"user\":{\"userId\":\"7\",\"userName\":\"A\"}}]}}}",
                ArticleCommentResponse.class);
        Parcel parcel = Parcel.obtain();
        response.writeToParcel(parcel, 0);
        // Rewinds so that reading starts where writing began.
        parcel.setDataPosition(0);

        ArticleComment.Comments comments = ArticleCommentResponse.CREATOR.createFromParcel(parcel).data.getComments();

        assertEquals(3, comments.getTotalCount());
        assertEquals("first", comments.getComments().get(0).getContent());
    }
}
