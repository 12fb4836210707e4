/*
 * Sends two saveNewsHistory actions through the action SDK into the browse-history table, checks
 * that only the article was stored, then sends a deleteData action and waits for the table to
 * empty. The table is cleared first and the common module's routes are loaded into the warehouse
 * by hand, so the counts start from zero.
 */
package com.live.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.core.data.db.CommonSQLiteHelper;
import com.core.data.db.DBController;
import com.sohu.action_annotation.ActionMeta;
import com.sohu.action_core.Actions;
import com.sohu.action_core.Warehouse;
import com.sohu.actions.ActionSdk_Root_common;
import com.sohu.usercenter.view.activity.DeleteHistoryDataActionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/** The saveNewsHistory route records an article (articleType 2) in the browsing history; the deleteData route takes it out. */
@RunWith(RobolectricTestRunner.class)
public class SaveNewsHistoryActionTest {

    private static final String TABLE = CommonSQLiteHelper.TABLE_HISTORY_BROWSE;
    private static final String DELETE = "sohu://com.sohu.mobile/myHistory/deleteData";

    @Test
    public void articleIsSavedOtherTypesIgnoredAndDeleted() throws Exception {
        DBController.init(RuntimeEnvironment.getApplication());
        // Rows left from earlier runs would break the size checks below.
        DBController.deleteAll(TABLE);
        Actions.init(RuntimeEnvironment.getApplication());
        new ActionSdk_Root_common().loadInto(Warehouse.INSTANCE.getGroupsIndex());

        save("n8", 1);
        save("n7", 2);
        // Saving may finish off the main thread, so this waits up to 200 rounds of 20 ms for n7 to
        // appear.
        for (int i = 0; i < 200 && DBController.queryByNewsId(TABLE, "n7").isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The authorId passed with the route is stored with the row.
        assertEquals("a7", DBController.queryByNewsId(TABLE, "n7").get(0).getAuthorId());
        // A single row in all means n8, saved with articleType 1, was left out.
        assertEquals(1, DBController.queryAll(TABLE).size());

        // the usercenter route table is not in the build yet: its deleteData line, as it stands there
        Warehouse.INSTANCE.getActions().put(DELETE, ActionMeta.build(ActionMeta.Type.SERVICE, DeleteHistoryDataActionUtil.class, DELETE, "default_group"));
        Actions.build(DELETE).withStringArrayList("ids", new ArrayList<>(Collections.singletonList("n7")))
                .withContext(RuntimeEnvironment.getApplication()).navigationWithoutResult();
        // Polls until the table is empty, at most 100 rounds of 20 ms; the assertion after it then
        // catches a delete that never arrived.
        for (int i = 0; i < 100 && !DBController.queryAll(TABLE).isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, DBController.queryAll(TABLE).size());
    }

    private static void save(String newsId, int articleType) {
        Actions.build("sohu://com.sohu.mobile/common/saveNewsHistory")
                .withString("newsId", newsId).withString("authorId", "a7").withInt("articleType", articleType)
                .withContext(RuntimeEnvironment.getApplication()).navigationWithoutResult();
        // Draining after each navigation runs whatever the route posted to the main thread before
        // the next save.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
