/*
 * Drives PushDispatcher.dispatch with launch intents and checks what it routes and what it
 * records. setUp registers a route group in the action router's warehouse that maps the article
 * page address to a local stub activity, then starts the event reporter. tearDown deletes the
 * reporter's stored rows and destroys it. Two helpers poll: nextStarted runs the main looper and
 * looks for an activity started on the application, and clickEvent scans stored action rows for
 * the click code. The first test also shows that the URL-encoded extra is decoded and that the
 * article id is taken from the URL path.
 */
package com.sohu.mobile.push.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sohu.action_annotation.ActionMeta;
import com.sohu.action_core.Actions;
import com.sohu.action_core.Warehouse;
import com.sohu.action_core.template.IActionGroup;
import com.sohu.shdataanalysis.bean.SQLiteBean;
import com.sohu.shdataanalysis.db.DBManager;
import com.sohu.shdataanalysis.pub.SHEventConfigure;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A push launch of the main screen opens the pushed article and reports the click (event 8141). */
@RunWith(RobolectricTestRunner.class)
public class PushDispatcherTest {
    /**
     * The route address that TestGroup binds to ArticleScreen, so a navigation to it starts the
     * stub.
     */
    private static final String ARTICLE_PAGE = "sohu://com.sohu.mobile/news/article_page";
    /**
     * Its last path segment, 123_456, is where the expected articleId 123 comes from.
     */
    private static final String URL = "https://m.news.example/a/123_456?scm=1";

    /**
     * Empty stub that gives the route a concrete class to start. Only its name is checked in the
     * started intent.
     */
    public static class ArticleScreen extends Activity {
    }

    public static class TestGroup implements IActionGroup {
        @Override
        public void loadInto(Map<String, ActionMeta> atlas) {
            atlas.put(ARTICLE_PAGE, ActionMeta.build(ActionMeta.Type.ACTIVITY, ArticleScreen.class, ARTICLE_PAGE, "default_group"));
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Actions.init(app);
        // The group list may already exist from an earlier test in the same JVM, so it is created
        // only when absent, and the stub group is then appended.
        if (Warehouse.INSTANCE.getGroupsIndex().get("default_group") == null) {
            Warehouse.INSTANCE.getGroupsIndex().put("default_group", new ArrayList<>());
        }
        Warehouse.INSTANCE.getGroupsIndex().get("default_group").add(TestGroup.class);
        // The reporter must be running before dispatch, so that the click event is stored where
        // clickEvent reads it.
        new SHEventConfigure.Builder(app).spmA("smshwap").start();
    }

    @After
    public void tearDown() {
        // Stored rows are deleted first, so a later test's clickEvent cannot find an old click.
        DBManager.deleteAll();
        SHEventConfigure.destroy();
    }

    @Test
    public void pushUrlOpensTheArticleAndReportsTheUrlAsTitle() throws Exception {
        // The URL goes in encoded, so the equality with URL below shows that the dispatcher
        // decodes it.
        Intent launch = new Intent()
                .putExtra("EXTRA_IS_PUSH_INTENT", true)
                .putExtra("EXTRA_PUSH_EXTRA_URL", URLEncoder.encode(URL, "utf-8"));

        new PushDispatcher().dispatch(app, launch);

        Intent article = nextStarted();
        assertEquals(ArticleScreen.class.getName(), article.getComponent().getClassName());
        assertEquals(URL, article.getStringExtra("WEB_URL"));
        assertEquals("123", article.getStringExtra("articleId"));
        assertTrue(article.getBooleanExtra("fromPush", false));
        JSONObject click = new JSONObject(clickEvent()).getJSONObject("aext");
        assertEquals(URL, click.getString("title"));
        assertEquals("1", click.getString("ContentType"));
    }

    @Test
    public void launchWithoutPushFlagOpensNothing() {
        new PushDispatcher().dispatch(app, new Intent().putExtra("EXTRA_PUSH_EXTRA_URL", URL));
        // A URL is present but EXTRA_IS_PUSH_INTENT is not. nextStarted gives up after its 25
        // tries and returns null.
        assertNull(nextStarted());
    }

    private String clickEvent() throws Exception {
        // Up to 100 polls 50 ms apart, about 5 s in all, because the event is written off the test
        // thread; rows can be null before any exist.
        for (int i = 0; i < 100; i++) {
            List<SQLiteBean> rows = DBManager.queryByType(DBManager.TYPE_ACTION);
            if (rows != null) {
                for (SQLiteBean row : rows) {
                    if ("8141".equals(new JSONObject(row.getEventInfo()).optString("acode"))) {
                        return row.getEventInfo();
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no click event stored");
    }

    private Intent nextStarted() {
        for (int i = 0; i < 25; i++) {
            // Idling first lets work posted to the main looper start the activity before the
            // check.
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }
}
