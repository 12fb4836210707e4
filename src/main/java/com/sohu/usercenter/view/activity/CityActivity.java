/*
 * Shows a list of cities passed in by the caller and returns the one the user taps. The list
 * arrives as a serializable intent extra and is handed to a RegionAdapter. A click looks the city
 * up by id and returns it with result code 102 before finishing. Swipe-back and a back button are
 * enabled on creation.
 */
package com.sohu.usercenter.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.usercenter.City;
import com.sohu.usercenter.R;
import com.sohu.usercenter.RegionAdapter;

import java.util.ArrayList;

public class CityActivity extends BaseActivity implements RegionAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    private RegionAdapter regionAdapter;
    /**
     * Read from the "city_list" extra in onCreate; null when that extra is missing.
     */
    public ArrayList<City> cityList;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);


        //add the swipe back function
        setSwipeBackEnable(true);
        addBackBtn();

        recyclerView = findViewById(R.id.recycler_activity_city);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        regionAdapter = new RegionAdapter(this, 2);
        regionAdapter.setOnItemClickListener(this);

        cityList = (ArrayList<City>) getIntent().getSerializableExtra("city_list");
        // The adapter is attached only when a list arrived, so item clicks, and with them
        // onItemClick, can only happen once cityList is set.
        if (cityList != null) {
            regionAdapter.setCities(cityList);
            recyclerView.setAdapter(regionAdapter);
        }

        initStatusBar();
    }

    @Override
    public String getPageName() {
        return "城市选择页";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onItemClick(Integer cityId, int position) {
        City city1 = null;
        // Linear search for the first city whose id equals cityId; if none matches, city1 stays
        // null and a null "city" extra is returned.
        for (int i = 0; i < cityList.size(); i++) {
            if (cityId == cityList.get(i).id) {
                city1 = cityList.get(i);
                break;
            }
        }

        Intent intent = new Intent(CityActivity.this, ProvinceActivity.class);
        intent.putExtra("city", city1);
        // The caller receives result code 102; the intent's target class starts nothing here, it
        // only carries the extra.
        setResult(102, intent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
