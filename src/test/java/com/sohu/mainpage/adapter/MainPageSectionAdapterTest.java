package com.sohu.mainpage.adapter;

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

import java.util.List;

/** The native home page's sections, as the home page answer lists them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class MainPageSectionAdapterTest {

    @Test
    public void aPartySectionWithoutItemsAddsNoRows() throws Exception {
        MainpageServer.start(RuntimeEnvironment.getApplication());
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.theme_day);
        AppCompatActivity host = controller.setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        MainPageSectionAdapter adapter = new MainPageSectionAdapter(host);
        list.setAdapter(adapter);
        host.setContentView(list);

        adapter.refreshDate(sections("[{\"type\":\"section\",\"id\":\"news\",\"title\":\"News\",\"option\":1,\"item\":["
                + "{\"id\":1,\"title\":\"Harbour opens\",\"viewType\":1001}]},"
                + "{\"type\":\"party\",\"id\":\"party\",\"title\":\"Party\"}]"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, adapter.getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Harbour opens", ((TextView) first.itemView.findViewById(R.id.news_title_tv)).getText().toString());
    }

    private static List<MainPageSectionBean> sections(String json) {
        return GSON.getInstance().fromJson(json, new TypeToken<List<MainPageSectionBean>>() {
        }.getType());
    }
}
