/*
 * Lets the user pick a province, and then a city when the province has one. getData loads the
 * region list from "api/test/city/list" into provinceMap and hands it to RegionAdapter. A click on
 * one of three specific province ids returns at once with result code 102. Any other click copies
 * that province's cities into a list and starts CityActivity with request 1005. When CityActivity
 * answers with 102, the selected province is added to its intent and the result is passed on to
 * this screen's caller.
 */
package com.sohu.usercenter.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.core.network.newer.net.NetworkClient;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.usercenter.City;
import com.live.common.bean.usercenter.Province;
import com.live.common.bean.usercenter.Region;
import com.sohu.usercenter.R;
import com.sohu.usercenter.RegionAdapter;
import com.live.common.manager.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * <b>功能描述：</b> 省份列表页<br>
 */

public class ProvinceActivity extends BaseActivity implements RegionAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    private RegionAdapter adapter;
    //所有省份信息
    private Map<Integer, Province> provinceMap;
    /**
     * Set on every click and attached as the "province" extra when CityActivity returns result
     * 102.
     */
    private Province selectedProvince;

    @Override
    public String getPageName() {
        return "省份选择页";
    }


    @Override
    public void stateViewOnRetryClick() {
        super.stateViewOnRetryClick();
        // The retry view reloads the whole list through getData.
        getData();
    }


    // 请求省市列表
    private void getData() {
        showLoading();

        // A fresh map per request, so a retry replaces earlier data instead of merging with it.
        provinceMap = new HashMap<>();
        NetworkClient.newGet("api/test/city/list")
                .execute(this, Region.class, new RequestListener<Region>() {
                    @Override
                    public void onSuccess(Region region) {
                        hideLoading();
                        showStateViewContent();//显示成功状态页
                        // Only code 200 with non-null data fills the list; otherwise the content
                        // state shows but no adapter is attached.
                        if (region != null && region.code == 200 && region.data != null) {
                            provinceMap.putAll(region.data);
                            adapter.loadProvinces(provinceMap);
                            // The adapter is attached to the RecyclerView only after a successful
                            // load, not in onCreate.
                            recyclerView.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull BaseException e) {
                        hideLoading();
                        showStateViewRetry(); //显示重试状态页
                    }
                });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);
        setSwipeBackEnable(true);

        addBackBtn();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_activity_province);
        initStateView(recyclerView);  //添加异常占位


        WrapContentLinearLayoutManager llm = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        // The click listener is set before getData, so items are clickable as soon as the first
        // load attaches the adapter.
        adapter = new RegionAdapter(this, 1);
        adapter.setOnItemClickListener(this);
        getData();

        initStatusBar();
    }


    @Override
    public void onItemClick(Integer id, int position) {
        selectedProvince = provinceMap.get(id);
        // For these three ids the city step is skipped: a City carrying the province's own id and
        // name is returned with result code 102.
        if (id == 710000 || id == 810000 || id == 820000) {
            Intent intent = new Intent(this, ProfileEditActivity.class);
            City city = new City();
            city.id = id;
            city.name = selectedProvince.name;
            intent.putExtra("city", city);
            setResult(102, intent);
            finish();
            return;
        }
        // position indexes adapter.getProvinces(), not provinceMap; the guard skips clicks outside
        // that list.
        if (position > -1 && adapter != null && adapter.getProvinces() != null && adapter.getProvinces().size() > position) {
            ArrayList<City> cityList = new ArrayList<>();
            Map<Integer, City> cityMap = adapter.getProvinces().get(position).child;
            Set<Integer> cityIds = cityMap.keySet();
            // Each city is copied into a new City whose id is the map key; null entries are
            // skipped.
            for (Integer cid : cityIds) {
                City city = cityMap.get(cid);
                if (city == null) continue;
                City cityItem = new City();
                cityItem.id = cid;
                cityItem.name = city.name;
                cityList.add(cityItem);
            }
            Intent intent = new Intent(this, CityActivity.class);
            intent.putExtra("city_list", cityList);
            startActivityForResult(intent, 1005);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with result 102 is forwarded with the province added; other results
        // leave this screen open.
        if (resultCode == 102) {
            data.putExtra("province", selectedProvince);
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the loading indicator whenever the screen loses focus, including while
        // CityActivity is in front.
        hideLoading();
    }
}
