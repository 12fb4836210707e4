/*
 * Launches MainActivity under Robolectric and checks the privacy consent gate, tab switching, the
 * tab chosen by a route and the reporting of wake-up links. setUp resets the stored consent to a
 * first launch, turns device info off, installs an Actions extend handler that records and at once
 * answers every route it receives, and registers an option that counts runs at the first-page
 * timing. The tests read that route list and counter, the stored analytics rows for event 8030,
 * and the fragment manager for the pop-up tagged common.
 */
package com.sohu.mobile.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.core.utils.DataStoreUtil;
import com.core.utils.SPUtils;
import com.live.common.bean.mainpage.response.PopUpVO;
import com.live.common.init.AbsInitOption;
import com.live.common.init.InitManager;
import com.sohu.action_core.Actions;
import com.sohu.action_core.Postcard;
import com.sohu.login.LoginServer;
import com.sohu.mobile.R;
import com.sohu.shdataanalysis.bean.SQLiteBean;
import com.sohu.shdataanalysis.db.DBManager;
import com.sohu.shdataanalysis.pub.SHEventConfigure;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Routes that no native table holds, as the Flutter side would receive them. */
    private final List<Postcard> flutterRoutes = new CopyOnWriteArrayList<>();

    /**
     * One-element array counted by the option registered in setUp; the consent test expects 0
     * before agreement and 1 after.
     */
    private final int[] firstPageRuns = new int[1];

    @Before
    public void setUp() {
        // the consent is kept for the process; start from a first launch
        SPUtils.put2("agree_privacy", false);
        // A last-shown time of 0 lies far in the past, so the consent dialog is due on launch.
        SPUtils.put2("app_privacy_show_time", 0L);
        SHEventConfigure.setDeviceInfoEnabled(false);
        recordFlutterRoutes();
        // Registered at the first-page timing, which the consent test shows runs only after
        // agreement.
        InitManager.INSTANCE.registerOption(InitManager.TIMING_FIRST_PAGE, false, new AbsInitOption() {
            @Override
            public void init(Application application) {
                firstPageRuns[0]++;
            }

            @Override
            public String getName() {
                return "count";
            }
        });
    }

    private void recordFlutterRoutes() {
        Actions.INSTANCE.setExtendHandler(new Actions.ExtendHandler() {
            @Override
            public void navigate(Context context, Postcard postcard, Function2<? super Integer, ? super Map<String, ?>, Unit> callback) {
                flutterRoutes.add(postcard);
                // Answers each route at once with code 0 and an empty result map.
                callback.invoke(0, new HashMap<String, Object>());
            }

            @Override
            public void checkAction(String action, Function1<? super Boolean, Unit> callback) {
                callback.invoke(true);
            }
        });
    }

    private MainActivity launch(Intent intent) {
        // setup() drives the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private List<String> routePaths() {
        List<String> paths = new ArrayList<>();
        for (Postcard postcard : flutterRoutes) {
            paths.add(postcard.getPath());
        }
        return paths;
    }

    @Test
    public void refusingConsentKeepsTheConsentBoundOptionsOffAndAgreeingRunsThemOnce() {
        MainActivity refused = launch(new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel is tapped twice on the same dialog before checking that nothing consent-bound
        // started.
        dialog.findViewById(R.id.dialog_privacy_cancel).performClick();
        dialog.findViewById(R.id.dialog_privacy_cancel).performClick();
        assertEquals(0, firstPageRuns[0]);
        assertFalse(SHEventConfigure.isDeviceInfoEnabled());
        refused.finish();

        // the dialog comes back once the last answer is more than 30 days old
        SPUtils.put2("app_privacy_show_time", 0L);
        launch(new Intent());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_privacy_ensure).performClick();
        // Runs the work posted by the agree tap before counting.
        ShadowLooper.idleMainLooper();
        assertEquals(1, firstPageRuns[0]);
        assertTrue(SHEventConfigure.isDeviceInfoEnabled());
    }

    @Test
    public void tabsSwitchPagesAndTappingTheCurrentTabSendsItsRefresh() throws Exception {
        MainActivity activity = launch(new Intent());
        ViewPager2 pager = activity.findViewById(R.id.main_activity_view_pager);

        activity.findViewById(R.id.tab_focus_container).performClick();
        // A first tap on another tab only switches to page 1 and sends no refresh route.
        assertEquals(1, pager.getCurrentItem());
        assertFalse(routePaths().contains("sohu://com.telvira.video/refresh"));

        // A second tap on the tab already shown sends its refresh route and leaves the page
        // unchanged.
        activity.findViewById(R.id.tab_focus_container).performClick();
        LoginServer.await(() -> routePaths().contains("sohu://com.telvira.video/refresh"));  // routed off the main thread
        assertEquals(1, pager.getCurrentItem());
        assertTrue(routePaths().contains("sohu://com.telvira.video/refresh"));

        activity.findViewById(R.id.tab_home_container).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aRouteWithATargetTabShowsThatTabAndSendsItsScroll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Actions.build("sohu://com.sohu.mobile/mainpage/main_page")
                .withInt("targetTabIndex", 3).withInt("scrollTo", 2).navigationWithoutResult();
        LoginServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // MainActivity is built from the recorded intent, so its extras carry the tab and the
        // scroll.
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        LoginServer.await(() -> routePaths().contains("sohu://com.telvira.mobile/user_center/scroll"));

        assertEquals(3, ((ViewPager2) controller.get().findViewById(R.id.main_activity_view_pager)).getCurrentItem());
        // Finds the scroll route by its position in the recorded list to read the parameter it was
        // sent with.
        Postcard scroll = flutterRoutes.get(routePaths().indexOf("sohu://com.telvira.mobile/user_center/scroll"));
        assertEquals(2, scroll.getParams().getInt("scrollTo"));
        controller.destroy();
    }

    @Test
    public void aWakeUpLinkReachesItsHandler() throws InterruptedException {
        // After the launch the loop polls up to 100 rounds with 50 ms sleeps, about 5 s, idling
        // the main looper each round so posted work can store the event.
        launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("sohu://com.sohu.mobile/open?wake_up=mobile_sohu&path=essays/12")));
        // the start is reported as one from the web (event 8030, type web)
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (wakeUpReports() > 0) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no wake-up event stored");
    }

    private static int wakeUpReports() {
        int count = 0;
        // A null result from the query counts as no rows.
        List<SQLiteBean> rows = DBManager.queryByType(DBManager.TYPE_ACTION);
        if (rows != null) {
            for (SQLiteBean row : rows) {
                // A row counts when its acode is 8030 and its event info mentions web.
                if (isEvent(row, "8030") && row.getEventInfo().contains("web")) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Matches the event code itself, not a timestamp or id that happens to hold its digits. */
    private static boolean isEvent(SQLiteBean row, String code) {
        try {
            // A row without acode gives no match, and event info that is no JSON returns false
            // through the catch.
            return code.equals(new JSONObject(row.getEventInfo()).optString("acode"));
        } catch (JSONException e) {
            return false;
        }
    }

    @Test
    public void aWakeUpLinkIsReportedOnce() throws Exception {
        // Counts from the rows already stored, so earlier launches in the same database do not
        // skew the check.
        int before = wakeUpReports();
        launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("sohu://com.sohu.mobile/open?wake_up=mobile_sohu&path=essays/12")));
        LoginServer.await(() -> wakeUpReports() > before);
        // About 500 ms more, 25 rounds of 20 ms with the main looper idled, gives a second report
        // time to appear before the exact count is checked.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(before + 1, wakeUpReports());
    }

    @Test
    public void aWakeUpLinkWhoseIdIsNoNumberStillStartsAndIsReported() throws Exception {
        int before = wakeUpReports();
        // The id 123_456 holds an underscore, so it cannot parse as a number.
        launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("sohu://com.sohu.mobile/open?wake_up=mobile_sohu&id=123_456&type=1")));
        LoginServer.await(() -> wakeUpReports() > before);
        assertTrue("no wake-up event stored", wakeUpReports() > before);
    }

    @Test
    public void aPopUpLimitedToOneShowIsNotShownAgainOnALaterLaunch() throws Exception {
        // Resets dialog_show_time to 0 before the launch, so the first call starts from no
        // recorded show.
        DataStoreUtil.INSTANCE.putLong("dialog_show_time", 0L);
        MainActivity activity = launch(new Intent());
        FragmentManager fragments = activity.getSupportFragmentManager();
        PopUpVO popUp = new PopUpVO();
        popUp.data = new PopUpVO.Data();
        popUp.data.times = 1;
        // The pop-up is offered directly, with times set to 1.
        activity.getCommonDialogSucceeded(popUp);
        // Commits the pending show so the fragment can be found by its tag.
        fragments.executePendingTransactions();
        DialogFragment shown = (DialogFragment) fragments.findFragmentByTag("common");
        assertNotNull(shown);
        // Removed at once, so the null check below can only pass if the second offer shows
        // nothing.
        shown.dismissNow();

        Thread.sleep(1100);  // the next launch comes in a later second
        activity.getCommonDialogSucceeded(popUp);
        fragments.executePendingTransactions();
        // The same pop-up offered a second time leaves no fragment tagged common.
        assertNull(fragments.findFragmentByTag("common"));
    }
}
