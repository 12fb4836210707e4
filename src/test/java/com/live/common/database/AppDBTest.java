/*
 * Exercises two stores over the app's database. The like store is reached only through router
 * routes whose action parameter selects the operation, and navigate collects each route's result.
 * The article cache is driven directly through ArticleDetailDBManager's companion: two articles
 * are saved, then trimmed to one.
 */
package com.live.common.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.core.utils.ContextUtils;
import com.live.common.bean.news.ArticleDetail;
import com.sohu.action_core.Actions;
import com.sohu.action_core.Warehouse;
import com.sohu.action_core.result.PostResult;
import com.sohu.actions.ActionSdk_Root_common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** The like store (route likeStatus) and the article cache, on the app's Room database. */
@RunWith(RobolectricTestRunner.class)
public class AppDBTest {

    /**
     * The action value is appended per call. After action 1, a query with action 2 reports
     * likeStatus true; after action 3, the same query reports false.
     */
    private static final String LIKE = "sohu://com.telvira.follow/likeStatus?sourceId=42&pageSource=3&action=";

    @Test
    public void likeRouteSavesQueriesAndDeletesALike() {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        Actions.init(RuntimeEnvironment.getApplication());
        // Actions.init stops at the first route table not yet in the build; the common one is loaded here.
        new ActionSdk_Root_common().loadInto(Warehouse.INSTANCE.getGroupsIndex());

        navigate(LIKE + 1, 10);
        // The same like is saved twice; the query still reports it, and a single action 3 clears
        // it.
        navigate(LIKE + 1, 10);
        assertTrue(navigate(LIKE + 2, 100).getExtras().getBoolean("likeStatus"));
        // Same source id but page source 1 reports no like, so stored likes are matched on page
        // source as well as source id.
        assertFalse(navigate("sohu://com.telvira.follow/likeStatus?sourceId=42&pageSource=1&action=2", 100)
                .getExtras().getBoolean("likeStatus"));
        navigate(LIKE + 3, 10);
        assertFalse(navigate(LIKE + 2, 100).getExtras().getBoolean("likeStatus"));
    }

    @Test
    public void articleCacheIsTrimmedOldestFirst() {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        ArticleDetailDBManager.Companion.saveArticle(article("old", "2024-01-01 08:00:00", "Tom"));
        ArticleDetailDBManager.Companion.saveArticle(article("new", "2025-01-01 08:00:00", "Ann"));
        assertEquals("Ann", ArticleDetailDBManager.Companion.getArticleById("new").author.name);
        // With a limit of 1, only "new" is kept: the article saved second, with the later publish
        // time.
        ArticleDetailDBManager.Companion.trimCache(1);
        assertEquals(1, ArticleDetailDBManager.Companion.getAllArticles().size());
        assertEquals("new", ArticleDetailDBManager.Companion.getAllArticles().get(0).id);
    }

    /** Routes run on the router's pool; save and delete set no result, so they get a short wait. */
    private static PostResult navigate(String path, int waits) {
        // The subscriber may be called from the router's pool thread, hence an atomic reference.
        AtomicReference<PostResult> result = new AtomicReference<>();
        Actions.build(path).navigationWithRx().subscribe(result::set);
        // Each round idles the main looper and sleeps 20 ms, so 10 rounds is about 0.2 s and 100
        // about 2 s; null comes back if nothing was set.
        for (int i = 0; i < waits && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return result.get();
    }

    /**
     * Sets only id, publish time and author name, the fields the cache test needs.
     */
    private static ArticleDetail article(String id, String publishDateTime, String authorName) {
        ArticleDetail detail = new ArticleDetail();
        detail.id = id;
        detail.publishDateTime = publishDateTime;
        detail.author = new ArticleDetail.AuthorBean();
        detail.author.name = authorName;
        return detail;
    }
}
