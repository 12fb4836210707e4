package com.core.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.core.data.bean.DBInsertArticleBean;
import com.core.data.bean.DBQueryArticleBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Articles saved to the collection table are found, updated and deleted by news id. */
@RunWith(RobolectricTestRunner.class)
public class DBControllerTest {

    private static final String TABLE = CommonSQLiteHelper.TABLE_ARTICLE_COLLECTION;

    @Test
    public void articlesAreInsertedQueriedUpdatedAndDeleted() {
        DBController.init(RuntimeEnvironment.getApplication());
        // The table starts empty, so the counts below are exact.
        DBController.deleteAll(TABLE);
        assertTrue(DBController.insertOne(TABLE, article("n1", "first")) > 0);
        assertTrue(DBController.insertOne(TABLE, article("n2", "second")) > 0);

        List<DBQueryArticleBean> found = DBController.queryByNewsId(TABLE, "n1");
        assertEquals(1, found.size());
        assertEquals("first", found.get(0).getInfo());
        assertEquals("a1", found.get(0).getAuthorId());
        // The time is later than any saved row, and the limit of 10 is above the 2 rows, so both
        // come back.
        assertEquals(2, DBController.queryBeforeTime(TABLE, "9999-12-31 00:00:00", 10).size());

        // Once its author is cleared, n1 is the only row the without-author query returns.
        DBController.updateAuthorId(TABLE, "n1", null);
        List<DBQueryArticleBean> withoutAuthor =
                DBController.queryBeforeTimeWithoutAuthor(TABLE, "9999-12-31 00:00:00", 10);
        assertEquals(1, withoutAuthor.size());
        assertEquals("n1", withoutAuthor.get(0).getNewsId());

        DBController.deleteByNewsIds(TABLE, new String[]{"n1"});
        assertEquals(1, DBController.queryAll(TABLE).size());
        assertEquals(0, DBController.queryByNewsId(TABLE, "n1").size());

        DBController.close();
        // After close, the controller answers queries with null rather than an empty list.
        assertNull(DBController.queryAll(TABLE));
    }

    private static DBInsertArticleBean article(String newsId, String info) {
        DBInsertArticleBean bean = new DBInsertArticleBean();
        bean.setNewsId(newsId);
        bean.setType(DBController.ARTICLE_TYPE_1);
        bean.setInfo(info);
        bean.setAuthorId("a1");
        return bean;
    }
}
