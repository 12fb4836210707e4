/*
 * Opens the personal zone activity for a given user id against the shared MockWebServer. Its
 * dispatcher records every request path and answers each endpoint, matched by path suffix, with
 * canned JSON. Tests make a user logged in by saving a stored user, then poll the main looper
 * until the page shows the expected text or has sent the expected request. For deletion, the tests
 * build edit sheets around an adapter over a list they own. They press Compose buttons by walking
 * the semantics tree under each dialog's window. manageFails turns blog/manage into a 500 partway
 * through a test, and tearDown waits for requests to stop before restoring a queue dispatcher.
 */
package com.sohu.usercenter.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.DialogFragment;

import com.core.utils.ContextUtils;
import com.core.utils.DataStoreUtil;
import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.util.SUVUtils;
import com.sohu.usercenter.R;
import com.sohu.usercenter.adapter.PersonalZoneAdapter;
import com.sohu.usercenter.bean.HomePageVO;
import com.sohu.usercenter.holder.EditBottomSheet;
import com.sohu.usercenter.holder.EditBottomSheetPost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.Supplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

/** Another user's personal zone: profile, counts and stream load; follow posts follow/v2. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class PersonalZoneActivityTest {

    private MockWebServer server;
    /**
     * The dispatcher runs on the server's thread while tests read the list, hence a copy-on-write
     * list.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    /**
     * volatile because the test thread sets it and the server thread reads it.
     */
    private volatile boolean manageFails;

    @Before
    public void setUp() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        SUVUtils.init(RuntimeEnvironment.getApplication());
        server = AppServer.get();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // encodedPath leaves out the query string, so the suffix checks see the bare path.
                String path = request.getRequestUrl().encodedPath();
                paths.add(path);
                // Checked before any body is chosen, so only blog/manage fails while the flag is
                // set, and every other endpoint still answers normally.
                if (manageFails && path.endsWith("blog/manage")) {
                    return new MockResponse().setResponseCode(500);
                }
                // Any path not listed below gets this bare success body.
                String body = "{\"code\":200}";
                if (path.endsWith("personal/userInfo")) {
                    body = "{\"code\":200,\"data\":{\"nickname\":\"小狐\",\"address\":\"北京\",\"status\":true}}";
                } else if (path.endsWith("follow/count")) {
                    // fansCnt 12 is the count the first test expects to see shown as "12".
                    body = "{\"code\":200,\"data\":{\"followCnt\":3,\"fansCnt\":12}}";
                } else if (path.endsWith("follow/check/v2")) {
                    // followStatus 0 is the state the first test waits for as "关注", and the
                    // follow/v2 answer of 1 as "已关注".
                    body = "{\"code\":200,\"data\":{\"followStatus\":0}}";
                } else if (path.endsWith("follow/v2")) {
                    body = "{\"code\":200,\"data\":{\"followStatus\":1}}";
                } else if (path.endsWith("personal/v2/stream")) {
                    body = "{\"code\":200,\"data\":[]}";
                }
                return new MockResponse().setBody(body);
            }
        });
        DataStoreUtil.instance.putBoolean("first_migrate", false);
    }

    /**
     * The stored user's id "me" matches the page opened in the owner tests, so the page belongs to
     * the logged-in user.
     */
    private static void logIn() {
        SHMUserInfo me = new SHMUserInfo();
        me.userId = "me";
        me.access_token = "token-me";
        SHMUserInfoUtils.saveUserInfo(me);
    }

    @After
    public void tearDown() throws Exception {
        // the page's last requests reach the server before the next test queues its answers
        int seen;
        // Sleeps 300 ms and idles until no new request arrives during one interval, so a late
        // request cannot hit the next test's queue.
        do {
            seen = server.getRequestCount();
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        } while (seen != server.getRequestCount());
        // A queue dispatcher is put back so that tests relying on enqueue get the answers they
        // queue.
        server.setDispatcher(new QueueDispatcher());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times, 20 ms apart (about 5 seconds), idling the main looper so posted
        // callbacks run; the final assertion fails if the condition never came true.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private PersonalZoneActivity open(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalZoneActivity.class)
                .putExtra("userId", userId);
        return Robolectric.buildActivity(PersonalZoneActivity.class, intent).setup().get();
    }

    @Test
    public void profileAndStreamLoadAndFollowIsPosted() throws Exception {
        logIn();
        PersonalZoneActivity activity = open("other");
        TextView name = activity.findViewById(R.id.detail_name);
        TextView follow = activity.findViewById(R.id.tv_edit);
        // Three conditions must all hold: the nickname from userInfo, the follow label from
        // follow/check/v2, and a request to the stream endpoint.
        await(() -> "小狐".equals(name.getText().toString()) && "关注".contentEquals(follow.getText())
                && paths.stream().anyMatch(p -> p.endsWith("personal/v2/stream")));
        assertEquals("12", ((TextView) activity.findViewById(R.id.fans_count)).getText().toString());

        // On another user's page this container sends the follow, and the label changes only after
        // the follow/v2 answer.
        activity.findViewById(R.id.edit_container).performClick();

        await(() -> "已关注".contentEquals(follow.getText()));
        assertTrue(paths.stream().anyMatch(p -> p.endsWith("follow/v2")));
    }

    @Test
    public void followingOneselfIsRefused() throws Exception {
        // opened as a guest; the user then logs in as the owner of this page
        PersonalZoneActivity activity = open("me");
        logIn();
        activity.findViewById(R.id.follow_container).performClick();

        // The refusal shows a toast and sends no follow request.
        assertEquals("不可以关注自己噢", ShadowToast.getTextOfLatestToast());
        assertTrue(paths.stream().noneMatch(p -> p.endsWith("follow/v2")));
    }

    @Test
    public void aDiaryLeavesTheListOnlyWhenTheServerDeletesIt() throws Exception {
        // The factory is applied once per attempt, so each deletion shows a sheet of its own.
        leavesTheListOnlyWhenTheServerDeletesIt(adapter -> {
            EditBottomSheet sheet = new EditBottomSheet();
            sheet.setAdapter(adapter);
            sheet.setBlogId("b1");
            return sheet;
        });
    }

    @Test
    public void aPostLeavesTheListOnlyWhenTheServerDeletesIt() throws Exception {
        leavesTheListOnlyWhenTheServerDeletesIt(adapter -> {
            EditBottomSheetPost sheet = new EditBottomSheetPost();
            sheet.setAdapter(adapter);
            sheet.setMomentId("m1");
            return sheet;
        });
    }

    private void leavesTheListOnlyWhenTheServerDeletesIt(Function<PersonalZoneAdapter, DialogFragment> sheets) throws Exception {
        logIn();
        PersonalZoneActivity activity = open("me");
        ArrayList<HomePageVO> items = new ArrayList<>();
        // The list holds one item, so a successful delete shows up as the list becoming empty.
        items.add(new HomePageVO(4, null, null, null, false, 0));
        PersonalZoneAdapter adapter = new PersonalZoneAdapter(activity, items, true, 0);

        // The first attempt meets a 500. Once the request reaches the server, the 300 ms sleep and
        // idle let the failure be handled before checking that the item is still there.
        manageFails = true;
        confirmDeletion(activity, sheets.apply(adapter));
        await(() -> paths.stream().anyMatch(p -> p.endsWith("blog/manage")));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, items.size());

        manageFails = false;
        // The second attempt succeeds, and the item must leave the same list the adapter was
        // given.
        confirmDeletion(activity, sheets.apply(adapter));
        await(items::isEmpty);
    }

    /** The edit sheet: "删除", then "确定" in its confirmation dialog. */
    private static void confirmDeletion(PersonalZoneActivity activity, DialogFragment sheet) throws Exception {
        sheet.show(activity.getSupportFragmentManager(), "edit");
        // "删除" is looked for in the sheet's own dialog, and "确定" in the most recently shown
        // dialog, which is the confirmation.
        clickOnceShown(sheet::getDialog, "删除");
        clickOnceShown(ShadowDialog::getLatestDialog, "确定");
    }

    private static void clickOnceShown(Supplier<Dialog> dialog, String text) throws InterruptedException {
        // Tries up to 250 times, about 5 seconds; idling comes first so a dialog whose showing was
        // posted can appear before it is searched.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (dialog.get() != null && click(dialog.get().getWindow().getDecorView(), text)) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("\"" + text + "\" not shown");
    }

    /**
     * Searches depth first. A Compose root is searched through its unmerged semantics tree instead
     * of its child views, a ViewGroup through its children, and any other view never matches.
     */
    private static boolean click(View view, String text) {
        if (view instanceof RootForTest) {
            return click(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean click(SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        // The click action is invoked directly, with no touch event. The search is pre-order, so
        // the outermost clickable node that contains the text wins.
        if (config.contains(SemanticsActions.INSTANCE.getOnClick()) && shows(node, text)) {
            config.get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
            return true;
        }
        for (SemanticsNode child : node.getChildren()) {
            if (click(child, text)) {
                return true;
            }
        }
        return false;
    }

    /** The node or one inside it shows the text, as a clickable row around its label does. */
    private static boolean shows(SemanticsNode node, String text) {
        // Returns null when the node has no text property; only the first string is compared, and
        // it must match exactly.
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null && texts.get(0).getText().equals(text)) {
            return true;
        }
        for (SemanticsNode child : node.getChildren()) {
            if (shows(child, text)) {
                return true;
            }
        }
        return false;
    }
}
