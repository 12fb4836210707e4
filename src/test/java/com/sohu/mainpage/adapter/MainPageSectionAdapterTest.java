/*
 * Checks how MainPageSectionAdapter turns sections, parsed from JSON with the app's Gson instance,
 * into rows: sections without items, first-scene lookup and refresh, a world cup answer without a
 * game, and rebinding a subject row. Each test calls show() first to attach the adapter to a
 * RecyclerView in a day-themed AppCompatActivity. It idles the main looper after each data change,
 * so rows are laid out before titleAt or getChildCount reads them.
 */
package com.sohu.mainpage.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.live.common.bean.mainpage.MainPageSectionBean;
import com.live.common.manager.GSON;
import com.sohu.mainpage.MainpageServer;
import com.sohu.mainpage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The native home page's sections, as the home page answer lists them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class MainPageSectionAdapterTest {

    /**
     * A video section with two items; shown alone it gives three rows, as the world cup test
     * counts.
     */
    private static final String VIDEO = "{\"type\":\"section\",\"id\":\"fd-video\",\"title\":\"Video\",\"option\":0,\"item\":["
            + "{\"id\":1,\"viewType\":1001},{\"id\":2,\"viewType\":1001}]}";

    private MainPageSectionAdapter adapter;
    private RecyclerView list;

    private void show() throws Exception {
        MainpageServer.start(RuntimeEnvironment.getApplication());
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme goes on the activity before setup, so rows inflated later resolve their themed
        // attributes.
        controller.get().setTheme(R.style.theme_day);
        AppCompatActivity host = controller.setup().get();
        list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        adapter = new MainPageSectionAdapter(host);
        list.setAdapter(adapter);
        host.setContentView(list);
    }

    private String titleAt(int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // reads only laid-out rows.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return ((TextView) row.itemView.findViewById(R.id.news_title_tv)).getText().toString();
    }

    @Test
    public void aPartySectionWithoutItemsAddsNoRows() throws Exception {
        show();
        adapter.refreshDate(sections("[{\"type\":\"section\",\"id\":\"news\",\"title\":\"News\",\"option\":1,\"item\":["
                + "{\"id\":1,\"title\":\"Harbour opens\",\"viewType\":1001}]},"
                + "{\"type\":\"party\",\"id\":\"party\",\"title\":\"Party\"}]"));
        shadowOf(Looper.getMainLooper()).idle();

        // One row in total: the news section's single item, with nothing added for the party
        // section, which has no items.
        assertEquals(1, adapter.getItemCount());
        assertEquals("Harbour opens", titleAt(0));
    }

    @Test
    public void aFirstSceneRefreshWithMoreRowsKeepsTheRowsAfterIt() throws Exception {
        show();
        adapter.refreshDate(sections("[" + VIDEO + ",{\"type\":\"section\",\"id\":\"news\",\"option\":1,\"item\":["
                + "{\"id\":3,\"title\":\"Harbour opens\",\"viewType\":1001},{\"id\":4,\"title\":\"Bridge shuts\",\"viewType\":1001}]}]"));
        shadowOf(Looper.getMainLooper()).idle();
        // The two ints are passed, in order, as the last two arguments of refreshFirstScene below.
        int[] scene = adapter.getFirstSceneIndex();

        adapter.refreshFirstScene(sections("[{\"type\":\"section\",\"id\":\"fd-video\",\"item\":[{\"id\":5,\"viewType\":1001},"
                + "{\"id\":6,\"viewType\":1001},{\"id\":7,\"viewType\":1001}]}]").get(0), scene[0], scene[1]);
        shadowOf(Looper.getMainLooper()).idle();

        // Video alone gives three rows, and an option-1 news section adds only its items, so
        // "Harbour opens" starts at 3; one more video item must move it to 4.
        assertEquals("Harbour opens", titleAt(4));
    }

    @Test
    public void theFirstSceneIsTheVideoSectionEvenAfterASectionWithoutId() throws Exception {
        show();
        adapter.refreshDate(sections("[{\"type\":\"section\",\"title\":\"Top\",\"option\":0,\"item\":[{\"id\":9,\"viewType\":1001}]}," + VIDEO + "]"));

        // Read without idling, so the index is set as soon as refreshDate returns, even though the
        // section before the video has no id.
        assertArrayEquals(new int[]{3, 4}, adapter.getFirstSceneIndex());
    }

    @Test
    public void aWorldCupAnswerWithoutGameAddsNoRowAndBreaksNothing() throws Exception {
        show();
        adapter.refreshDate(sections("[" + VIDEO + "]"));
        shadowOf(Looper.getMainLooper()).idle();

        adapter.loadWorldCupDate(sections("[{\"type\":\"world_cup\"}]"));
        shadowOf(Looper.getMainLooper()).idle();

        // Still only the video section's three rows.
        assertEquals(3, list.getChildCount());
    }

    @Test
    public void aReboundSubjectRowReportsEachShownChildOnce() throws Exception {
        show();
        // Without an item animator, notifyItemChanged rebinds the existing holder instead of
        // creating a second holder for a change animation.
        list.setItemAnimator(null);
        List<String> shown = new ArrayList<>();
        adapter.setOnItemClickListener(new MainPageSectionAdapter.OnItemClickListener() {
            public void onItemClick(boolean b, int parentPos, int index) {
            }

            public void onItemEV(int parentPos, int childPos) {
                shown.add(parentPos + ":" + childPos);
            }

            public void onNewsFlashClick(int position) {
            }

            public void onRefreshClick(int[] indices) {
            }
        });
        adapter.refreshDate(sections("[{\"type\":\"subject\",\"id\":\"s\",\"item\":[{\"id\":3,\"title\":\"A\"},{\"id\":4,\"title\":\"B\"}]}]"));
        shadowOf(Looper.getMainLooper()).idle();
        // Reports from the first display are cleared, so only the rebind below counts.
        shown.clear();

        adapter.notifyItemChanged(0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("0:0"), shown);
    }

    /**
     * The anonymous TypeToken subclass keeps the generic element type, which a plain List class
     * would lose to erasure.
     */
    private static List<MainPageSectionBean> sections(String json) {
        return GSON.getInstance().fromJson(json, new TypeToken<List<MainPageSectionBean>>() {
        }.getType());
    }
}
