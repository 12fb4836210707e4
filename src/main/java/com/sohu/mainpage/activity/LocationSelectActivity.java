/*
 * City picker that lists a located-city section and an all-cities section taken from resource
 * arrays. The list is first drawn with a retry row, then CitySelectPresenter is asked for the
 * location. Each answer rebuilds the whole list, with the city on success or the retry row again
 * on failure. Tapping the retry row asks again, and only city rows end the screen with a result.
 */
package com.sohu.mainpage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.CityBean;
import com.live.common.bean.usercenter.LocationData;
import com.sohu.mainpage.Presenter.CitySelectPresenter;
import com.sohu.mainpage.R;
import com.sohu.mainpage.adapter.LocationSelectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * City picker of the recommend page: the located city (or a retry row) above all cities; a tapped
 * city goes back as the result extras "name" and "code".
 */
public class LocationSelectActivity extends BaseActivity implements ICitySelectView, LocationSelectAdapter.OnItemClickListener {
    private LocationSelectAdapter adapter;
    private CitySelectPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SPM_B = "city-select";
        setContentView(R.layout.activity_location_select);
        addBackBtn();
        String currentCity = getIntent().getStringExtra("current_city");
        TextView title = findViewById(R.id.header_title);
        // With a current city the title names it through the formatted string; otherwise the plain
        // title is used.
        title.setText(TextUtils.isEmpty(currentCity) ? getString(R.string.location_select_title)
                : getString(R.string.location_select_current, currentCity));
        RecyclerView list = findViewById(R.id.location_select_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LocationSelectAdapter(this, this);
        list.setAdapter(adapter);
        // Built before the location request, so the cities are listed while the location is
        // pending.
        adapter.refreshData(buildList(null));
        presenter = new CitySelectPresenter(this, PV_ID);
        presenter.getLocation();
    }

    /** The located city, or the retry row while there is none, then every city of the array. */
    private List<CityBean> buildList(CityBean located) {
        List<CityBean> list = new ArrayList<>();
        // The layout is fixed: positions 0 and 2 are headers, 1 is the located city or the retry
        // row, and cities start at 3.
        list.add(newBean(getString(R.string.location_select_located), null, LocationSelectAdapter.TYPE_CATEGORY));
        list.add(located != null ? located : newBean(null, null, LocationSelectAdapter.TYPE_RETRY));
        list.add(newBean(getString(R.string.location_select_all), null, LocationSelectAdapter.TYPE_CATEGORY));
        String[] names = getResources().getStringArray(R.array.location_city_names);
        String[] codes = getResources().getStringArray(R.array.location_city_codes);
        for (int i = 0; i < names.length; i++) {
            // names and codes pair up by index, so the codes array must be at least as long as the
            // names array.
            list.add(newBean(names[i], codes[i], LocationSelectAdapter.TYPE_CITY));
        }
        return list;
    }

    private CityBean newBean(String name, String code, int type) {
        CityBean bean = new CityBean();
        bean.name = name;
        bean.code = code;
        bean.type = type;
        return bean;
    }

    @Override
    public void getLocationSuccess(LocationData locationData) {
        // A reply lacking either the city name or the admin code is handled as a failed location.
        if (locationData == null || TextUtils.isEmpty(locationData.city_name) || TextUtils.isEmpty(locationData.china_admin_code)) {
            getLocationFailure("");
            return;
        }
        // A located city X with code C becomes row 1, and tapping it returns name X and code C
        // like any listed city.
        adapter.refreshData(buildList(newBean(locationData.city_name, locationData.china_admin_code, LocationSelectAdapter.TYPE_CITY)));
    }

    @Override
    public void getLocationFailure(String msg) {
        // The message is not shown; the retry row comes back.
        adapter.refreshData(buildList(null));
    }

    @Override
    public void onItemClick(int position) {
        CityBean bean = adapter.getList().get(position);
        // Header and retry rows are ignored here; the retry row acts through onLocationRetry.
        if (bean.type != LocationSelectAdapter.TYPE_CITY) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("name", bean.name);
        data.putExtra("code", bean.code);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onLocationRetry(int position) {
        presenter.getLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the presenter after the base teardown.
        presenter.detachView();
    }

    @Override
    public LifecycleOwner getLifeCycleOwner() {
        return this;
    }
}
