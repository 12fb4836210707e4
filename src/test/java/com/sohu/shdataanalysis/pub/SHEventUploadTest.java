/*
 * Tracks two events, then makes one upload fail and one succeed against a local MockWebServer,
 * checking the stored events after each. setUp points the upload base URL at the server, and
 * tearDown destroys the event configuration before shutting the server down. waitForEvents polls
 * the action store until it holds an exact count. The rows have to survive the failed upload and
 * be gone after the successful one.
 */
package com.sohu.shdataanalysis.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sohu.shdataanalysis.bean.SQLiteBean;
import com.sohu.shdataanalysis.db.DBManager;
import com.sohu.shdataanalysis.net.NetUrlConstants;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import com.live.common.AppServer;
import com.live.common.CommonApplication;
import org.robolectric.annotation.Config;

/** Events tracked through SHEvent are stored, then uploaded in one batch and removed only after a success. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.PART_SANDBOX)
public class SHEventUploadTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        NetUrlConstants.setBaseUrl(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        SHEventConfigure.destroy();
        server.shutdown();
    }

    @Test
    public void storesEventsAndUploadsThemAsOneBatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new SHEventConfigure.Builder(app).spmA("smshwap").start(); // also tracks the "open" event
        SHEvent.sendActionEventSimple("10312", BuryUtils.createBean("b", "c", "d", "pv1"), "{}");
        // Two rows are expected: the open event from start and action 10312. Storing is
        // asynchronous, hence the poll.
        waitForEvents(2);

        // A 500 reply. The request is still recorded, and both rows must remain afterwards.
        server.enqueue(new MockResponse().setResponseCode(500));
        SHPushTask.push(app);
        RecordedRequest failed = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(failed);
        // The pause lets the failed upload's handling finish before the rows are counted.
        Thread.sleep(300);
        assertEquals(2, DBManager.queryByType(DBManager.TYPE_ACTION).size());

        // A body whose message is success is the successful reply, after which the rows are
        // removed.
        server.enqueue(new MockResponse().setBody("{\"message\":\"success\"}"));
        SHPushTask.push(app);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // The batch goes to /sa/backup as JSON whose action_info array holds both stored events.
        assertEquals("/sa/backup", request.getPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals(2, body.getJSONArray("action_info").length());
        assertTrue(body.getJSONArray("action_info").toString().contains("\"acode\":\"10312\""));
        // Removal is asynchronous, so the poll waits until the store is empty.
        waitForEvents(0);
    }

    private static List<SQLiteBean> waitForEvents(int count) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            List<SQLiteBean> rows = DBManager.queryByType(DBManager.TYPE_ACTION);
            // A null list counts as not yet matching.
            if (rows != null && rows.size() == count) return rows;
            Thread.sleep(50);
        }
        // The test fails after 100 rounds of 50 ms, or 5 s.
        throw new AssertionError("store never held " + count + " events");
    }
}
