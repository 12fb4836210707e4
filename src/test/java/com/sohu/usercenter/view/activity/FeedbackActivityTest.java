/*
 * Drives FeedbackActivity under Robolectric against the MockWebServer shared through AppServer.
 * setUp drains leftover requests and installs a fresh QueueDispatcher, so each test's queued
 * answers are served in order. addPicture clicks the add button, confirms that a pick intent was
 * started, and returns a real JPEG file URI made by picture() as the result. The upload runs off
 * the main thread and its result comes back through the main looper, so the submit tests alternate
 * between idling the looper and polling the server. The other tests cover slot shifting on delete,
 * the three-picture limit and the submit button's link to the text.
 */
package com.sohu.usercenter.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.core.utils.ContextUtils;
import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.sohu.usercenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

/** Feedback with screenshots: at most three pictures, no empty text, upload to user/feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class FeedbackActivityTest {

    private MockWebServer server;
    private FeedbackActivity activity;

    @Before
    public void setUp() throws Exception {
        // Set up with the test application before the activity is built.
        ContextUtils.init(RuntimeEnvironment.getApplication());
        server = AppServer.get();
        // the server is shared with other test classes: drop what they left behind
        while (server.takeRequest(10, TimeUnit.MILLISECONDS) != null) {
        }
        // Replaces any custom dispatcher left by another class, such as those in UCFragmentTest
        // and VideoDetailActivityTest, so enqueue() answers requests first in, first out.
        server.setDispatcher(new QueueDispatcher());
        // setup() takes the activity through create, start and resume, so its views and listeners
        // are live.
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    private Uri picture(int i) throws Exception {
        // Each index gets its own file in the cache directory, so every added picture is a
        // distinct file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot" + i + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8×8 bitmap saved as JPEG at quality 90 gives a small image that can actually be
            // decoded.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    private void addPicture(int i) throws Exception {
        activity.findViewById(R.id.feedback_add).performClick();
        // Takes the intent that the add click started for a result; ACTION_PICK shows a picker was
        // asked for.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Hands back RESULT_OK with the file URI as data, as a picker would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(i)));
    }

    @Test
    public void textWithPicturesIsPostedToTheServer() throws Exception {
        // Only one answer is queued; code 200 is the success case the activity reports with its
        // toast.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\"}"));
        ((EditText) activity.findViewById(R.id.feedback_edit_text)).setText("页面打不开");
        addPicture(1);
        addPicture(2);

        activity.findViewById(R.id.feedback_submit).performClick();
        RecordedRequest request = null;
        // Up to 250 rounds of 20 ms, about 5 s; if nothing arrives, request stays null and the
        // next line fails.
        for (int i = 0; i < 250 && request == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            request = server.takeRequest(20, TimeUnit.MILLISECONDS);
        }

        assertEquals("/user/feedback", request.getRequestUrl().encodedPath());
        String body = request.getBody().readUtf8();
        assertTrue(body.contains("页面打不开"));
        // Pictures become multipart parts named file1, file2 and so on, in the order they were
        // added.
        assertTrue(body.contains("name=\"file1\""));
        assertTrue(body.contains("name=\"file2\""));
        // The activity finishes only after the answer's callback runs on the main looper, so the
        // test sleeps and idles until then.
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("意见反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /**
     * Same polling as the inline loop above; returns null after about 5 s without a request.
     */
    private RecordedRequest nextRequest() throws Exception {
        RecordedRequest request = null;
        for (int i = 0; i < 250 && request == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            request = server.takeRequest(20, TimeUnit.MILLISECONDS);
        }
        return request;
    }

    @Test
    public void aSubmitAfterAFailedOneUploadsEachPictureOnce() throws Exception {
        // Two answers in order: the first submit gets code 500, the retry gets 200.
        server.enqueue(new MockResponse().setBody("{\"code\":500,\"msg\":\"busy\"}"));
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\"}"));
        ((EditText) activity.findViewById(R.id.feedback_edit_text)).setText("页面打不开");
        addPicture(1);

        activity.findViewById(R.id.feedback_submit).performClick();
        assertTrue(nextRequest().getBody().readUtf8().contains("name=\"file1\""));
        // The submit button comes back enabled once the failure has been handled, so waiting on it
        // makes sure the failure toast has been shown.
        for (int i = 0; i < 250 && !activity.findViewById(R.id.feedback_submit).isEnabled(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.feedback_submit).performClick();
        String body = nextRequest().getBody().readUtf8();
        assertTrue(body.contains("name=\"file1\""));
        // A picture added again on retry would show up as a second part named file2.
        assertFalse(body.contains("name=\"file2\""));
    }

    @Test
    public void deletingTheFirstPictureMovesTheOthersUp() throws Exception {
        addPicture(1);
        addPicture(2);
        addPicture(3);

        // With three pictures, deleting slot 1 moves pictures 2 and 3 into slots 1 and 2 and
        // leaves slot 3 hidden.
        activity.findViewById(R.id.feedback_delete_1).performClick();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.feedback_holder_1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.feedback_holder_2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.feedback_holder_3).getVisibility());
        // the second slot now holds the last picture; deleting it leaves one
        activity.findViewById(R.id.feedback_delete_2).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.feedback_holder_1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.feedback_holder_2).getVisibility());
    }

    @Test
    public void aFourthPictureIsRefused() throws Exception {
        addPicture(1);
        addPicture(2);
        addPicture(3);

        activity.findViewById(R.id.feedback_add).performClick();

        // Null means no picker was started for a fourth picture.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("最多只能添加三张图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyTextCannotBeSubmitted() {
        EditText text = activity.findViewById(R.id.feedback_edit_text);
        // With the field still empty after setup, submit starts out disabled; the next lines show
        // it following each text change.
        assertFalse(activity.findViewById(R.id.feedback_submit).isEnabled());
        text.setText("x");
        assertTrue(activity.findViewById(R.id.feedback_submit).isEnabled());
        text.setText("");
        assertFalse(activity.findViewById(R.id.feedback_submit).isEnabled());
    }
}
