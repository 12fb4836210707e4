/*
 * Checks that ArticleCommonAdapter, given two text articles and then weather data, shows three
 * rows with the articles at positions 1 and 2. The adapter is attached to a RecyclerView in a
 * day-themed AppCompatActivity, and the main looper is idled after each data change so the list
 * lays out the new rows.
 */
package com.sohu.mainpage.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.live.common.bean.Album.ArticleCommonBean;
import com.live.common.bean.usercenter.WeatherData;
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
import java.util.List;

/** The recommend and city news lists of the home page's bottom sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class ArticleCommonAdapterTest {

    @Test
    public void weatherAfterTheNewsGoesOnTopOfTheCityList() throws Exception {
        MainpageServer.start(RuntimeEnvironment.getApplication());
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the activity before setup creates it, so views inflated later
        // resolve their themed attributes from it.
        controller.get().setTheme(R.style.theme_day);
        AppCompatActivity host = controller.setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        ArticleCommonAdapter adapter = new ArticleCommonAdapter(host, 2);
        list.setAdapter(adapter);
        host.setContentView(list);
        // Wrapped in an ArrayList, so the adapter receives a mutable list rather than the
        // immutable one List.of returns.
        adapter.refreshDate(new ArrayList<>(List.of(article(1, "Harbour opens"), article(2, "Rain at noon"))), false);
        shadowOf(Looper.getMainLooper()).idle();

        WeatherData weather = new WeatherData();
        weather.weather = "Sunny";
        weather.temperature = "21";
        weather.low = "15";
        weather.high = "24";
        adapter.refreshWeather(weather);
        shadowOf(Looper.getMainLooper()).idle();

        // Three rows: the weather row plus the two articles, which keep their order at positions 1
        // and 2.
        assertEquals(3, list.getChildCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(1);
        assertEquals("Harbour opens", ((TextView) first.itemView.findViewById(R.id.news_title_tv)).getText().toString());
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(2);
        assertEquals("Rain at noon", ((TextView) second.itemView.findViewById(R.id.news_title_tv)).getText().toString());
    }

    private static ArticleCommonBean article(long id, String title) {
        ArticleCommonBean bean = new ArticleCommonBean();
        bean.id = id;
        // The text-article type gives rows that have news_title_tv, the view the test reads titles
        // from.
        bean.contentType = ArticleCommonAdapter.TYPE_TEXT_ARTICLE;
        bean.mobileTitle = title;
        return bean;
    }
}
