package com.live.common.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.core.utils.ContextUtils;
import com.live.common.bean.news.ArticleDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The like store (job C2) and the article cache, on the app's Room database. */
@RunWith(RobolectricTestRunner.class)
public class AppDBTest {

    @Test
    public void likeIsSavedQueriedAndDeletedAndArticlesAreTrimmedOldestFirst() {
        ContextUtils.init(RuntimeEnvironment.getApplication());

        SHMLikeModelDBManager.Companion.saveLike("42", 3);
        SHMLikeModelDBManager.Companion.saveLike("42", 3);
        assertNotNull(SHMLikeModelDBManager.Companion.queryLike("42", 3));
        assertNull(SHMLikeModelDBManager.Companion.queryLike("42", 1));
        SHMLikeModelDBManager.Companion.deleteLike("42", 3);
        assertNull(SHMLikeModelDBManager.Companion.queryLike("42", 3));

        ArticleDetailDBManager.Companion.saveArticle(article("old", "2024-01-01 08:00:00", "Tom"));
        ArticleDetailDBManager.Companion.saveArticle(article("new", "2025-01-01 08:00:00", "Ann"));
        assertEquals("Ann", ArticleDetailDBManager.Companion.getArticleById("new").author.name);
        ArticleDetailDBManager.Companion.trimCache(1);
        assertEquals("new", ArticleDetailDBManager.Companion.getAllArticles().get(0).id);
        assertEquals(1, ArticleDetailDBManager.Companion.getAllArticles().size());
    }

    private static ArticleDetail article(String id, String publishDateTime, String authorName) {
        ArticleDetail detail = new ArticleDetail();
        detail.id = id;
        detail.publishDateTime = publishDateTime;
        detail.author = new ArticleDetail.AuthorBean();
        detail.author.name = authorName;
        return detail;
    }
}
