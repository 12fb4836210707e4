/*
 * Checks how ArticleCollectionAdapter lays out collected articles, using plain beans and no bound
 * rows. The day() helper gives timestamps a set number of days and hours from one fixed calendar
 * day. article() and header() wrap those timestamps in beans that are either ordinary entries or
 * the adapter's date headers. The first test loads one page and then appends another, checking
 * where date headers end up. The second enters edit mode, unticks one bean directly and deletes
 * the selection.
 */
package com.sohu.usercenter;

import static org.junit.Assert.assertEquals;

import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.live.common.bean.usercenter.ArticleCollectionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Collected articles: a loaded page joins the list under the right day, and select-all deletes every entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class ArticleCollectionAdapterTest {

    /**
     * Pins the clock to one fixed day at the given hour, with minute and second at zero, then
     * steps back daysAgo days; day(2, 18) is 18:00 two days before that day.
     */
    private static long day(int daysAgo, int hour) {
        Calendar c = Calendar.getInstance();
        c.set(2026, Calendar.MARCH, 20, hour, 0, 0);
        c.add(Calendar.DAY_OF_YEAR, -daysAgo);
        return c.getTimeInMillis();
    }

    /**
     * Category 1 stands for an ordinary entry here; only its date matters to these tests.
     */
    private static ArticleCollectionBean article(long date) {
        ArticleCollectionBean bean = new ArticleCollectionBean();
        bean.setCategory(1);
        bean.setDate(date);
        return bean;
    }

    /**
     * A header carries the date of the day it heads, as a page built by the model would.
     */
    private static ArticleCollectionBean header(long date) {
        ArticleCollectionBean bean = new ArticleCollectionBean();
        bean.setCategory(ArticleCollectionAdapter.TYPE_DATE);
        bean.setDate(date);
        return bean;
    }

    @Test
    public void aPageThatGoesOnWithTheSameDayGetsNoHeaderAboveIt() {
        ArticleCollectionAdapter adapter = new ArticleCollectionAdapter(RuntimeEnvironment.getApplication(), null);
        ArticleCollectionBean first = article(day(0, 12));
        adapter.refreshData(new ArrayList<>(Arrays.asList(first)));
        // a page as the model builds it: the rest of the same day, then a header and an older day
        ArticleCollectionBean sameDay = article(day(0, 9));
        ArticleCollectionBean olderHeader = header(day(2, 18));
        ArticleCollectionBean older = article(day(2, 18));
        // The appended page opens on the same day as the last loaded entry (day 0 at 9:00 after
        // day 0 at 12:00), so no header may go between them.
        adapter.appendItems(new ArrayList<>(Arrays.asList(sameDay, olderHeader, older)));

        List<ArticleCollectionBean> list = adapter.getList();
        // Five rows: the header the adapter puts above the first page, first, and the three
        // appended rows, with no second header for day 0.
        assertEquals(5, list.size());
        assertEquals(ArticleCollectionAdapter.TYPE_DATE, list.get(0).getCategory());
        assertEquals(first, list.get(1));
        assertEquals(sameDay, list.get(2));
        assertEquals(olderHeader, list.get(3));
        assertEquals(older, list.get(4));
    }

    @Test
    public void selectAllThenUntickingOneDeletesAllTheOthers() {
        ArticleCollectionAdapter adapter = new ArticleCollectionAdapter(RuntimeEnvironment.getApplication(), null);
        ArticleCollectionBean a = article(day(0, 12));
        ArticleCollectionBean b = article(day(0, 11));
        ArticleCollectionBean c = article(day(0, 10));
        adapter.refreshData(new ArrayList<>(Arrays.asList(a, b, c)));
        // Both calls are made; after them every entry counts as selected, so unticking a alone
        // leaves b and c to delete.
        adapter.setEditMode(true);
        adapter.enterEditMode();

        // the user unticks the first entry, as the list's edit click does; no row has been bound
        a.setSelected(false);
        // The bean was changed directly, so the select-all state is recomputed from the beans, as
        // no bound row reported the click.
        adapter.updateAllSelected();
        adapter.deleteSelectedItems();

        List<ArticleCollectionBean> list = adapter.getList();
        // Only the day's header and a remain; the header stays because its day still has an entry.
        assertEquals(2, list.size());
        assertEquals(ArticleCollectionAdapter.TYPE_DATE, list.get(0).getCategory());
        assertEquals(a, list.get(1));
    }
}
